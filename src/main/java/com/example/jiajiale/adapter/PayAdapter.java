/*
 * Binds bills to rows of type name, due date, actual amount and status. A flag fixed at
 * construction decides whether the date is labelled receivable or payable, so the same bills read
 * as income on one screen and expense on another. Row taps go to the OnPayItemListener given
 * through setListener.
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
 * 已支付的账单适配器
 */
public class PayAdapter extends RecyclerView.Adapter<PayAdapter.MyViewHolder> {

    public Context context;
    public List<BillBean.ListBean> bills;
    /**
     * True labels the date 应收款日 and false 应付款日. It is read on every bind, so changing it affects
     * only rows bound afterwards unless the adapter is notified.
     */
    public boolean isReceivable;
    public OnPayItemListener listener;

    public PayAdapter(Context context, List<BillBean.ListBean> bills, boolean isReceivable) {
        this.context = context;
        this.bills = bills;
        this.isReceivable = isReceivable;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pay_adapter_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        BillBean.ListBean bill = bills.get(position);
        holder.payMessText.setText(bill.getBills_type_name());
        holder.payTimeText.setText((isReceivable ? "应收款日：" : "应付款日：") + bill.getDefray_time());
        // Shows actual_amount rather than amount.
        holder.payPriceText.setText(bill.getActual_amount() + "元");
        holder.payStatusText.setText(bill.getStatus_str());
        // The click reports the position the row was bound with. It calls the listener without a
        // null check, so setListener must be called before any row can be tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // bills must not be null.
        return bills.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public final TextView payMessText, payTimeText, payPriceText, payStatusText;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            payMessText = itemView.findViewById(R.id.payed_mess_tv);
            payTimeText = itemView.findViewById(R.id.payed_time_tv);
            payPriceText = itemView.findViewById(R.id.payed_price_tv);
            payStatusText = itemView.findViewById(R.id.payed_status_tv);
        }
    }

    public interface OnPayItemListener {

        void onItemClick(int position);
    }

    public void setListener(OnPayItemListener listener) {
        this.listener = listener;
    }
}
