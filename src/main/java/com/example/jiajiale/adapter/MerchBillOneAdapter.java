/*
 * Binds each BillBean.ListBean to a row of four texts with no click handling: the amount gets a 元
 * suffix and the dates are shown as "start 至 end". The list is held by reference, so the owner
 * changes it and notifies the adapter. A null list shows nothing.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.BillBean;

import java.util.List;

/**
 * A lease's bills one by one: the bill's name, amount, dates and state.
 */
public class MerchBillOneAdapter extends RecyclerView.Adapter<MerchBillOneAdapter.MyViewHolder> {

    public Context context;
    public List<BillBean.ListBean> list;

    public MerchBillOneAdapter(Context context, List<BillBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.merchbillone_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        BillBean.ListBean bean = list.get(position);
        holder.nameView.setText(bean.bills_type_name);
        // The amount is turned into text by string concatenation, so it appears in its field
        // type's default form; for example, 1500 becomes 1500元.
        holder.amountView.setText(bean.amount + "元");
        // Both ends are shown as stored and joined by 至; no parsing or reformatting happens here.
        holder.timeView.setText(bean.bills_start + " 至 " + bean.bills_end);
        holder.statusView.setText(bean.status_str);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return list == null ? 0 : list.size();
    }

    /**
     * Caches the row's four text views once per holder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;
        public final TextView amountView;
        public final TextView timeView;
        public final TextView statusView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.billone_name);
            amountView = itemView.findViewById(R.id.billone_amount);
            timeView = itemView.findViewById(R.id.billone_time);
            statusView = itemView.findViewById(R.id.billone_status);
        }
    }
}
