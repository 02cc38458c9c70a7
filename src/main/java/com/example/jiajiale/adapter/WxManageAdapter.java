/*
 * Shows one repair order of a house per shared row: customer name above, creation time below, with
 * the phone icon visible. Row taps reach onItemClick and phone-icon taps reach onPhoneClick of the
 * listener given to setActionListener, both with the position.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.View;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.WbListBean;

import java.util.List;

/**
 * 房源维修单适配器
 */
public class WxManageAdapter extends ListRowAdapter<WbListBean, WxManageAdapter.OnWxManageClickListener> {

    public WxManageAdapter(Context context, List<WbListBean> list) {
        super(context, list, R.layout.item_list_row);
    }

    public void setActionListener(OnWxManageClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindRow(RowHolder holder, WbListBean bean, int position) {
        holder.titleText.setText(bean.getCustoms_name());
        holder.subText.setText(bean.getCreate_time());
        // Made visible on each bind because the same row layout is shared with adapters that hide
        // the icon.
        holder.phoneImage.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onRowClick(OnWxManageClickListener listener, int position) {
        listener.onItemClick(position);
    }

    @Override
    protected void onPhoneClick(OnWxManageClickListener listener, int position) {
        listener.onPhoneClick(position);
    }

    public interface OnWxManageClickListener {
        void onItemClick(int position);
        void onPhoneClick(int position);
    }
}
