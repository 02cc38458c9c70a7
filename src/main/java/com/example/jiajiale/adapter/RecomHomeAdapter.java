/*
 * Shows one recommended house per shared list row: landlord name and phone on top, address and
 * status label below, with the row's phone icon hidden. A tap reports the row's position.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.View;

import com.example.jiajiale.R;
import com.example.jiajiale.activity.PlainDetailActivity;
import com.example.jiajiale.activity.RecomendDetailActivity;
import com.example.jiajiale.bean.UserRecomBean;

import java.util.List;

/**
 * 推荐房源适配器
 */
public class RecomHomeAdapter extends ListRowAdapter<UserRecomBean, RecomHomeAdapter.OnRecomClickListener> {

    public RecomHomeAdapter(Context context, List<UserRecomBean> list) {
        super(context, list, R.layout.item_list_row);
    }

    public void setOnItemClickListener(OnRecomClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindRow(RowHolder holder, UserRecomBean bean, int position) {
        holder.titleText.setText(bean.landlord_name + "  " + bean.landlord_phone);
        // The status label is looked up by PlainDetailActivity.name in
        // RecomendDetailActivity.STATUSES, and the two parts are joined by two spaces.
        holder.subText.setText(bean.address + "  " + PlainDetailActivity.name(RecomendDetailActivity.STATUSES, bean.status));
        // Set on every bind because the shared row layout carries a phone icon that other adapters
        // show.
        holder.phoneImage.setVisibility(View.GONE);
    }

    @Override
    protected void onRowClick(OnRecomClickListener listener, int position) {
        listener.onItemClick(position);
    }

    public interface OnRecomClickListener {
        void onItemClick(int position);
    }
}
