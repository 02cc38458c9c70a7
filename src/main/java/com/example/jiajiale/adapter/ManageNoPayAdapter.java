/*
 * Shows unpaid bills in the same row form as ManagePayAdapter, plus a check box bound to each
 * bill's ischeck flag. A tap on the box reaches onCheckClick, and a tap elsewhere on the row
 * reaches onItemClick.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.View;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.ManageBillBean;

import java.util.List;

/**
 * 未付账单适配器 (勾选核销)
 */
public class ManageNoPayAdapter extends ListRowAdapter<ManageBillBean, ManageNoPayAdapter.ItemActionListener> {

    public ManageNoPayAdapter(Context context, List<ManageBillBean> list) {
        super(context, list, R.layout.item_list_row);
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindRow(RowHolder holder, ManageBillBean bean, int position) {
        ManagePayAdapter.showBill(holder, bean);
        holder.checkBox.setVisibility(View.VISIBLE);
        // A CheckBox flips its own state when tapped. The listener must therefore update ischeck
        // and refresh the row, or the next bind resets the box to the old value.
        holder.checkBox.setChecked(bean.isIscheck());
    }

    @Override
    protected void onRowClick(ItemActionListener listener, int position) {
        listener.onItemClick(position);
    }

    @Override
    protected void onCheckClick(ItemActionListener listener, int position) {
        listener.onCheckClick(position);
    }

    public interface ItemActionListener {
        void onItemClick(int position);
        void onCheckClick(int position);
    }
}
