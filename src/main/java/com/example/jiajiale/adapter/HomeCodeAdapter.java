/*
 * Binds each area's name into homecode_item and styles it by its ischeck flag. A chosen area gets
 * white text on login_botton_bg; the others get grey text on hometyoe_nor_bg. A tap only reports
 * the position. The adapter never changes ischeck itself, so the listener has to flip the flag and
 * refresh the row for the look to change.
 */
package com.example.jiajiale.adapter;

import android.app.Activity;
import android.graphics.Color;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.HomeCodeBean;

import java.util.List;

/**
 * The areas of a house to clean, as chips; a chosen one (ischeck) is highlighted. A tap reports
 * the area's position.
 */
public class HomeCodeAdapter extends ListRowAdapter<HomeCodeBean, HomeCodeAdapter.OnCodeClickListener> {

    public HomeCodeAdapter(Activity context, List<HomeCodeBean> list) {
        super(context, list, R.layout.homecode_item);
    }

    @Override
    protected void bindRow(RowHolder holder, HomeCodeBean code, int position) {
        holder.titleText.setText(code.name);
        // Both branches set the text colour and the background, because a recycled holder would
        // otherwise keep the last row's style.
        if (code.ischeck) {
            holder.titleText.setTextColor(Color.parseColor("#FFFFFF"));
            holder.titleText.setBackgroundResource(R.drawable.login_botton_bg);
        } else {
            holder.titleText.setTextColor(Color.parseColor("#BBBBBB"));
            holder.titleText.setBackgroundResource(R.drawable.hometyoe_nor_bg);
        }
    }

    @Override
    protected void onRowClick(OnCodeClickListener listener, int position) {
        listener.onCodeClick(position);
    }

    public void setOnCodeClickListener(OnCodeClickListener listener) {
        this.listener = listener;
    }

    public interface OnCodeClickListener {
        void onCodeClick(int pos);
    }
}
