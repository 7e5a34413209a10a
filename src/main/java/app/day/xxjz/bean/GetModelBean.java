package app.day.xxjz.bean;

/**
 * The answer of GetModelByChannelIdJson channel 3: {"data":[job]}, or {"data":[]} for no such job;
 * the same form as a page of jobs.
 */
public class GetModelBean extends workListBean {
}
