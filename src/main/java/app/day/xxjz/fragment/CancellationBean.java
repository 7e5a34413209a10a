package app.day.xxjz.fragment;

/**
 * The request of an account cancellation (UpdateOrderByJson, channel 11); id is the user's.
 */
public class CancellationBean {

    private int channelId;
    private int id;

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setId(int id) {
        this.id = id;
    }
}
