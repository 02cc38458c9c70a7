/*
 * Binds unpaid BillBean.ListBean entries to rows of nopay_adapter_layout, one bill per row. The
 * isReceivable flag, fixed at construction, switches each row between a receivable view without a
 * checkbox and a payable view with one, and picks which amount fields fill the price texts. Taps
 * are not handled here: a tap on the checkbox area or on the row is forwarded by position to the
 * OnPayActionListener given to setListener, which must be set before the first tap. The checkbox
 * only mirrors the ischeck flag of each bean, so a change shows once the row is bound again.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.BillBean;

import java.util.List;

/**
 * 没有支付的账单适配器
 */
public class NoPayAdapter extends RecyclerView.Adapter<NoPayAdapter.MyViewHolder> {

    public Context context;
    public List<BillBean.ListBean> bills;
    public boolean isReceivable;

    public NoPayAdapter(Context context, List<BillBean.ListBean> bills, boolean isReceivable) {
        this.context = context;
        this.bills = bills;
        this.isReceivable = isReceivable;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.nopay_adapter_layout,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.payTimeText.setText("应付款日：" + bills.get(position).getDefray_time());
        holder.payMessText.setText(bills.get(position).getBills_type_name());
        holder.payPriceText.setText(bills.get(position).getActual_amount()+"元");
        holder.payTotalText.setText(bills.get(position).getTotalAmount());
        // Receivable rows show the amount on the price line and the actual amount as the total, so
        // amount 1000 and actual 950 give 1000元 and 950; payable rows show the actual amount on
        // both.
        if (isReceivable){
            holder.payListText.setText("应收金额");
            holder.allCheck.setVisibility(View.GONE);
            holder.payPriceText.setText(bills.get(position).getAmount()+"元");
            holder.payTotalText.setText(bills.get(position).getActual_amount());
        }else {
            holder.payListText.setText("应付金额");
            holder.allCheck.setVisibility(View.VISIBLE);
            holder.payPriceText.setText(bills.get(position).getActual_amount()+"元");
            holder.payTotalText.setText(bills.get(position).getActual_amount());
        }
        // Set on every bind, because a recycled row would otherwise keep the check state of the
        // bill it showed before.
        if (bills.get(position).isIscheck()){
            holder.allCheck.setChecked(true);
        }else {
            holder.allCheck.setChecked(false);
        }
        // The click handler captures the position from bind time and is replaced on every bind;
        // the adapter never toggles ischeck itself.
        holder.allCheckLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCheckChanged(position);
            }
        });
        // Status 2 shows payOutTimeText and any other status hides it; the else branch keeps
        // recycled rows from carrying the label over.
        if (bills.get(position).getStatus() == 2){
            holder.payOutTimeText.setVisibility(View.VISIBLE);
        }else {
            holder.payOutTimeText.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty covers both null and "", so either hides the carry-over line.
        if (TextUtils.isEmpty(bills.get(position).carry_over_amount)){
            holder.payCoverText.setVisibility(View.GONE);
        }else {
            holder.payCoverText.setVisibility(View.VISIBLE);
            holder.payCoverText.setText("转结金额:" + bills.get(position).carry_over_amount + "元");
        }
        // The period is shown as (start至end) only when bills_start has text; otherwise the line is
        // hidden.
        if (bills.get(position).getBills_start() != null && !TextUtils.isEmpty(bills.get(position).getBills_start())){
            holder.payDetailText.setVisibility(View.VISIBLE);
            holder.payDetailText.setText("(" + bills.get(position).getBills_start() + "至" + bills.get(position).getBills_end() + ")");
        }else {
            holder.payDetailText.setVisibility(View.GONE);
        }
        // A tap anywhere else on the row reports onItemClick; taps on the checkbox layout go to
        // its own listener instead.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return bills.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public final LinearLayout allCheckLayout;
        public final CheckBox allCheck;
        public final TextView payTimeText,payMessText,payDetailText,payPriceText,payOutTimeText,payTotalText,payListText,payCoverText;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            allCheckLayout = itemView.findViewById(R.id.allcheck_layout);
            allCheck = itemView.findViewById(R.id.all_check);
            payTimeText = itemView.findViewById(R.id.paytime_tv);
            payMessText = itemView.findViewById(R.id.paymess_tv);
            payPriceText = itemView.findViewById(R.id.payprice_tv);
            payTotalText = itemView.findViewById(R.id.pay_price);
            payOutTimeText = itemView.findViewById(R.id.payouttime_tv);
            payDetailText = itemView.findViewById(R.id.payprice_detail);
            payListText = itemView.findViewById(R.id.pay_listv);
            payCoverText = itemView.findViewById(R.id.pay_cover);
        }
    }

    /**
     * Both callbacks receive adapter positions: onCheckChanged comes from the checkbox area,
     * onItemClick from the rest of the row.
     */
    public interface OnPayActionListener {

        void onItemClick(int position);

        void onCheckChanged(int position);
    }

    public OnPayActionListener listener;

    public void setListener(OnPayActionListener listener) {
        this.listener = listener;
    }
}
