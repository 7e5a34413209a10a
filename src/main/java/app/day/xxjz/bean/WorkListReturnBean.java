package app.day.xxjz.bean;

/**
 * The request of GetCommonListByJson: channel 1 pages the jobs of a type (0 = all),
 * channel 2 the user's favourites, channel 3 the user's sign-ups of a status (0 = all).
 */
public class WorkListReturnBean {

    private int channelId;
    private int page;
    private int limit;
    private int type;
    private int userId;
    private int status;

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
