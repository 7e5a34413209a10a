package app.day.xxjz.bean;

/**
 * The answer of UpdateOrderByJson: code 1 when done, and a message.
 */
public class ShouCangReturnBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
