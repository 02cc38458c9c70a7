/*
 * Shows one repair order per shared row: customer name above, house info below, with the phone
 * icon visible. Row taps and phone-icon taps go to the one listener, as onItemClick or
 * onCallClick, with the row's position.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.View;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.WxClientBean;

import java.util.List;

/**
 * 维修订单适配器
 */
public class WxClientAdapter extends ListRowAdapter<WxClientBean, WxClientAdapter.OnWxClientActionListener> {

    public WxClientAdapter(Context context, List<WxClientBean> list) {
        super(context, list, R.layout.item_list_row);
    }

    public void setOnActionListener(OnWxClientActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindRow(RowHolder holder, WxClientBean bean, int position) {
        holder.titleText.setText(bean.getCustoms_name());
        holder.subText.setText(bean.getHouse_info());
        // Set visible on every bind, since the shared row layout is also used by adapters that
        // hide the icon.
        holder.phoneImage.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onRowClick(OnWxClientActionListener listener, int position) {
        listener.onItemClick(position);
    }

    @Override
    protected void onPhoneClick(OnWxClientActionListener listener, int position) {
        listener.onCallClick(position);
    }

    public interface OnWxClientActionListener {
        void onItemClick(int position);
        void onCallClick(int position);
    }
}
