/*
 * Shows each cleaning order as a row of item_list_row, with the customer's name over the house.
 * Taps are routed through ListRowAdapter: a tap on the phone icon goes to onCallClick, and any
 * other tap on the row goes to onItemClick, both with the row's position.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.View;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.ClearCoverBean;

import java.util.List;

/**
 * 保洁订单适配器
 */
public class CleanOrderAdapter extends ListRowAdapter<ClearCoverBean, CleanOrderAdapter.OnCleanOrderActionListener> {

    public CleanOrderAdapter(Context context, List<ClearCoverBean> list) {
        super(context, list, R.layout.item_list_row);
    }

    public void setOnActionListener(OnCleanOrderActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindRow(RowHolder holder, ClearCoverBean bean, int position) {
        holder.titleText.setText(bean.customs_name);
        holder.subText.setText(bean.getHouse_info());
        // The phone icon is the call action, so it is shown on every row.
        holder.phoneImage.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onRowClick(OnCleanOrderActionListener listener, int position) {
        listener.onItemClick(position);
    }

    @Override
    protected void onPhoneClick(OnCleanOrderActionListener listener, int position) {
        listener.onCallClick(position);
    }

    public interface OnCleanOrderActionListener {
        void onItemClick(int position);
        void onCallClick(int position);
    }
}
