package app.day.xxjz.bean;

/**
 * The request of a log-in (UpdateOrderByJson, channel 10); an unknown mobile is registered.
 */
public class LoginBean {

    private int channelId;
    private String userMobile;
    private String password;

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
