/*
 * Shows jobs in rows of the given layout. BaseQuickAdapter calls convert for each job in the list
 * it was given, and convert sets four text views.
 */
package app.day.xxjz.adpater;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.day.xxjz.R;
import app.day.xxjz.bean.workListBean;

/**
 * A list of jobs: title, pay, place and company of each.
 */
public class TypeWorkAdpater extends BaseQuickAdapter<workListBean.DataBean, BaseViewHolder> {

    public TypeWorkAdpater(int layoutResId, List<workListBean.DataBean> data, Context context, int type) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, workListBean.DataBean item) {
        // Pay joins salary and unit as text; for example, "150" and "元/天" give "150元/天". An empty
        // address shows 任何地点.
        helper.setText(R.id.item_title, item.getTitle())
                .setText(R.id.item_price, item.getSalary() + item.getPayUnit())
                .setText(R.id.item_address, item.getAddress().equals("") ? "任何地点" : item.getAddress())
                .setText(R.id.item_company, item.getCompany());
    }
}
