/*
 * Shows managed bills as rows of item_list_row and passes a row tap to the listener with its
 * position. The row layout lives in showBill so that ManageNoPayAdapter draws bills the same way.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.View;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.ManageBillBean;

import java.util.List;

/**
 * 已管理账单适配器
 */
public class ManagePayAdapter extends ListRowAdapter<ManageBillBean, ManagePayAdapter.BillItemClickListener> {

    public ManagePayAdapter(Context context, List<ManageBillBean> list) {
        super(context, list, R.layout.item_list_row);
    }

    public void setOnItemClickListener(BillItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindRow(RowHolder holder, ManageBillBean bean, int position) {
        showBill(holder, bean);
    }

    /**
     * A bill's row (here and in ManageNoPayAdapter): its type and amount, its status below.
     */
    static void showBill(RowHolder holder, ManageBillBean bean) {
        // Two spaces separate the type name from the amount text, so a type 水费 with amount text
        // 50.00 shows as 水费  50.00.
        holder.titleText.setText(bean.getBills_type_name() + "  " + bean.getAmount_str());
        holder.subText.setText(bean.getStatus_str());
        // Bills have no call action, so the icon is hidden here for both adapters that use this
        // method.
        holder.phoneImage.setVisibility(View.GONE);
    }

    @Override
    protected void onRowClick(BillItemClickListener listener, int position) {
        listener.onItemClick(position);
    }

    public interface BillItemClickListener {
        void onItemClick(int position);
    }
}
