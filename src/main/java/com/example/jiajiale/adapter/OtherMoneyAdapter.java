/*
 * Binds LeaseBean.BillsBean entries to rows of name, amount with a 元 suffix and an optional
 * remark, with no click handling. The bills list is read by reference, and null is treated as
 * empty.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.LeaseBean;

import java.util.List;

/**
 * A lease's other charges or periodic charges: the charge's name, its amount and its note.
 */
public class OtherMoneyAdapter extends RecyclerView.Adapter<OtherMoneyAdapter.MyViewHolder> {

    public Context context;
    public List<LeaseBean.BillsBean> bills;

    public OtherMoneyAdapter(Context context, List<LeaseBean.BillsBean> bills) {
        this.context = context;
        this.bills = bills;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.othermoney_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        LeaseBean.BillsBean bill = bills.get(position);
        holder.nameView.setText(bill.getBills_type_name());
        // The amount is concatenated as its default string form, so 200 shows as 200元.
        holder.amountView.setText(bill.getAmount() + "元");
        holder.remarkView.setText(bill.getRemark());
        // Visibility is set both ways on every bind, so a recycled row never keeps a stale remark
        // line. A null and an empty remark both hide it.
        holder.remarkView.setVisibility(TextUtils.isEmpty(bill.getRemark()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return bills == null ? 0 : bills.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;
        public final TextView amountView;
        public final TextView remarkView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.othermoney_name);
            amountView = itemView.findViewById(R.id.othermoney_amount);
            remarkView = itemView.findViewById(R.id.othermoney_remark);
        }
    }
}
