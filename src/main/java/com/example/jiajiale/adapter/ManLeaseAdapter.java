/*
 * Lists a house's leases as rows of item_list_row titled by their rent period, for example a begin
 * date, then 至, then an end date. The second line depends on showBills and the lease's own
 * show_bills flag. A row tap reaches the listener with its position, and the listener decides what
 * the tap opens.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.View;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.ManLeaseBean;

import java.util.List;

/**
 * 房源租约适配器
 */
public class ManLeaseAdapter extends ListRowAdapter<ManLeaseBean, ManLeaseAdapter.OnManLeaseClickListener> {

    /**
     * Whether a row offers the lease's bills (the bill tab of a house) rather than the lease itself.
     */
    private final boolean showBills;

    /**
     * showBills is fixed for the adapter, so every row of one list follows the same rule.
     */
    public ManLeaseAdapter(Context context, List<ManLeaseBean> list, boolean showBills) {
        super(context, list, R.layout.item_list_row);
        this.showBills = showBills;
    }

    public void setOnItemClickListener(OnManLeaseClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindRow(RowHolder holder, ManLeaseBean bean, int position) {
        holder.titleText.setText(bean.getRent_begin() + " 至 " + bean.getRent_end());
        // 查看账单 only for a lease that has bills (a row without answers 该租约暂无账单)
        holder.subText.setText(showBills && bean.isShow_bills() ? "查看账单" : "");
        holder.phoneImage.setVisibility(View.GONE);
    }

    @Override
    protected void onRowClick(OnManLeaseClickListener listener, int position) {
        listener.onItemClick(position);
    }

    public interface OnManLeaseClickListener {
        void onItemClick(int position);
    }
}
