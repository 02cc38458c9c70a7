/*
 * Lists viewing records as rows of item_list_row titled with the manager's phone number, with the
 * phone icon shown. A tap on the icon reaches onCallClick and any other tap on the row reaches
 * onItemClick, each with the row's position.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.View;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.LookLogBean;

import java.util.List;

/**
 * 查看记录适配器
 */
public class LookLogAdapter extends ListRowAdapter<LookLogBean, LookLogAdapter.OnLookLogActionListener> {

    public LookLogAdapter(Context context, List<LookLogBean> list) {
        super(context, list, R.layout.item_list_row);
    }

    public void setOnLookLogActionListener(OnLookLogActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindRow(RowHolder holder, LookLogBean bean, int position) {
        holder.titleText.setText(bean.getManager_phone());
        // These records have no second line, so it is blanked.
        holder.subText.setText("");
        holder.phoneImage.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onRowClick(OnLookLogActionListener listener, int position) {
        listener.onItemClick(position);
    }

    @Override
    protected void onPhoneClick(OnLookLogActionListener listener, int position) {
        listener.onCallClick(position);
    }

    public interface OnLookLogActionListener {
        void onItemClick(int position);
        void onCallClick(int position);
    }
}
