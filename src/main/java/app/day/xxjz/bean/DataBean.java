/*
 * An immutable banner item that pairs a drawable resource id with a caption, plus a fixed set of
 * three items to fill the banner.
 */
package app.day.xxjz.bean;

import java.util.ArrayList;
import java.util.List;

import app.day.xxjz.R;

/**
 * A banner item: an image and its title.
 */
public class DataBean {

    private final int imageRes;
    private final String title;

    public DataBean(int imageRes, String title) {
        this.imageRes = imageRes;
        this.title = title;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Builds a new list on each call, in banner display order.
     */
    public static List<DataBean> getTestData() {
        List<DataBean> list = new ArrayList<>();
        list.add(new DataBean(R.mipmap.banner1, "精选兼职 靠谱好工作"));
        list.add(new DataBean(R.mipmap.banner2, "校园招聘 开学季"));
        list.add(new DataBean(R.mipmap.banner3, "日结兼职 轻松赚"));
        return list;
    }
}
