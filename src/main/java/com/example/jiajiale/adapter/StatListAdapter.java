/*
 * Puts each StatListBean's manager_name on the title line of the shared row and shows nothing else
 * of the bean. Row taps go, as positions, to the listener set by setOnItemClickListener.
 */
package com.example.jiajiale.adapter;

import android.app.Activity;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.StatListBean;

import java.util.List;

/**
 * The managers of the statistics screen; a tap reports the row's position.
 */
public class StatListAdapter extends ListRowAdapter<StatListBean, StatListAdapter.OnItemClickListener> {

    public StatListAdapter(Activity context, List<StatListBean> list) {
        super(context, list, R.layout.statlist_adapter_layout);
    }

    @Override
    protected void bindRow(RowHolder holder, StatListBean manager, int position) {
        holder.titleText.setText(manager.manager_name);
    }

    @Override
    protected void onRowClick(OnItemClickListener listener, int position) {
        // Only a position is passed, so the caller looks up the manager in its own list.
        listener.onItemClick(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
