/*
 * Fills the shared list row with a landlord wallet entry: the title is its flow project, the
 * subtitle its collection year and month-day, and the phone icon is hidden. Taps are passed on by
 * position.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.View;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.LandWallBean;

import java.util.List;

/**
 * 房东账单明细适配器
 */
public class MoneyListThreeAdapter extends ListRowAdapter<LandWallBean, MoneyListThreeAdapter.OnMoneyItemClickListener> {

    public MoneyListThreeAdapter(Context context, List<LandWallBean> list) {
        super(context, list, R.layout.item_list_row);
    }

    public void setOnItemClickListener(OnMoneyItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindRow(RowHolder holder, LandWallBean bean, int position) {
        holder.titleText.setText(bean.getFlow_project_str());
        // Year and month-day are joined with a hyphen as stored.
        holder.subText.setText(bean.getCollect_time_y() + "-" + bean.getCollect_time_md());
        holder.phoneImage.setVisibility(View.GONE);
    }

    /**
     * ListRowAdapter calls this with its stored listener; this override only forwards the
     * position.
     */
    @Override
    protected void onRowClick(OnMoneyItemClickListener listener, int position) {
        listener.onItemClick(position);
    }

    public interface OnMoneyItemClickListener {
        void onItemClick(int position);
    }
}
