/*
 * Lists a landlord's leases as rows of item_list_row titled by lease id, for example 租约编号:12. A
 * row tap goes to the listener with its position.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.View;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.LandLeaseBean;

import java.util.List;

/**
 * 房东租约适配器
 */
public class LandLeaseAdapter extends ListRowAdapter<LandLeaseBean, LandLeaseAdapter.OnLandLeaseClickListener> {

    public LandLeaseAdapter(Context context, List<LandLeaseBean> list) {
        super(context, list, R.layout.item_list_row);
    }

    public void setOnItemClickListener(OnLandLeaseClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindRow(RowHolder holder, LandLeaseBean bean, int position) {
        holder.titleText.setText("租约编号:" + bean.getId());
        // There is nothing else to show, so the second line is blanked and the call icon hidden.
        holder.subText.setText("");
        holder.phoneImage.setVisibility(View.GONE);
    }

    @Override
    protected void onRowClick(OnLandLeaseClickListener listener, int position) {
        listener.onItemClick(position);
    }

    public interface OnLandLeaseClickListener {
        void onItemClick(int position);
    }
}
