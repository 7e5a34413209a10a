package app.day.xxjz.bean;

/**
 * The answer of a log-in or an account cancellation, with the user's id.
 */
public class LoginReturnBean extends ShouCangReturnBean {

    private int userId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
