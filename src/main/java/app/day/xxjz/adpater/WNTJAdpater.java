package app.day.xxjz.adpater;

import android.content.Context;

import java.util.List;

import app.day.xxjz.bean.workListBean;

/**
 * The home tab's list of jobs recommended for you.
 */
public class WNTJAdpater extends TypeWorkAdpater {

    public WNTJAdpater(int layoutResId, List<workListBean.DataBean> data, Context context) {
        super(layoutResId, data, context, 0);
    }
}
