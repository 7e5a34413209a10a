package app.day.xxjz.bean;

/**
 * The request of a click record on a job (UpdateOrderByJson, channel 4 or 5); id is the user's.
 */
public class SpeacClickBean {

    private int channelId;
    private int id;
    private int jobId;

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }
}
