package app.day.xxjz.bean;

/**
 * The request of a job (GetModelByChannelIdJson): channel 3 its record as seen by the user, channel 800 its content.
 */
public class JzxqBean {

    private int channelId;
    private int id;
    private int userId;

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
