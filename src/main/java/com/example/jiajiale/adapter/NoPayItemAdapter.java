/*
 * Binds the detail lines of one bill, as BillBean.ListBean.DetailsBean entries, to rows of
 * nopay_item_adapter_layout; NoPaysAdapter builds one of these for each bill row. showAmount
 * decides on every bind whether the price shows amount or actual_amount, while isGrayed picks the
 * text colours once, when each holder is created. Row taps go to the OnPayItemClickListener by
 * position.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.BillBean;

import java.util.List;

/**
 * 未支付账单详情列表适配器
 */
public class NoPayItemAdapter extends RecyclerView.Adapter<NoPayItemAdapter.MyViewHolder> {

    public Context context;
    public List<BillBean.ListBean.DetailsBean> details;
    /**
     * showAmount is read on every bind, isGrayed only in the holder constructor, so a later change
     * to isGrayed affects only rows inflated after it.
     */
    public boolean isGrayed,showAmount;

    public NoPayItemAdapter(Context context, List<BillBean.ListBean.DetailsBean> details, boolean isGrayed, boolean showAmount) {
        this.context = context;
        this.details = details;
        this.isGrayed = isGrayed;
        this.showAmount = showAmount;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.nopay_item_adapter_layout,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.nameText.setText(details.get(position).getName());
        // With amount 500 and actual_amount 480 the row shows 500元 when showAmount is true and
        // 480元 otherwise.
        if (showAmount){
            holder.priceText.setText(details.get(position).getAmount()+"元");
        }else {
            holder.priceText.setText(details.get(position).actual_amount+"元");
        }
        // A split value of 1 shows the paymess_img icon; any other value hides it, which also
        // clears it on recycled rows.
        if (details.get(position).getSplit() == 1){
            holder.imageView.setVisibility(View.VISIBLE);
        }else {
            holder.imageView.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(details.get(position).carry_over_amount)){
            holder.coverMoneyText.setVisibility(View.GONE);
        }else {
            holder.coverMoneyText.setVisibility(View.VISIBLE);
            holder.coverMoneyText.setText("转结金额:" + details.get(position).carry_over_amount + "元");
        }
        // A range such as abc is shown as (abc); a null or empty range hides the view.
        if (details.get(position).getRange_str() != null && !TextUtils.isEmpty(details.get(position).getRange_str())){
            holder.detailText.setVisibility(View.VISIBLE);
            holder.detailText.setText("(" + details.get(position).getRange_str() + ")");
        }else {
            holder.detailText.setVisibility(View.GONE);
        }
        // Only the last row hides priceView: with three details, positions 0 and 1 show it and
        // position 2 does not.
        if (position == details.size()-1){
            holder.priceView.setVisibility(View.GONE);
        }else {
            holder.priceView.setVisibility(View.VISIBLE);
        }
        // Reports the position from bind time; the listener must be set through setListener before
        // any tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameText,priceText,detailText,coverMoneyText;
        public final View priceView;
        public final ImageView imageView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.paymess_tv);
            priceText = itemView.findViewById(R.id.payprice_tv);
            detailText = itemView.findViewById(R.id.payprice_detail);
            priceView = itemView.findViewById(R.id.payprice_view);
            imageView = itemView.findViewById(R.id.paymess_img);
            coverMoneyText = itemView.findViewById(R.id.pay_covermoney);
            // Colours are chosen once per holder rather than per bind, since isGrayed is the same
            // for every row of this adapter.
            if (isGrayed){
                nameText.setTextColor(Color.parseColor("#BBBBBB"));
                detailText.setTextColor(Color.parseColor("#BBBBBB"));
                priceText.setTextColor(Color.parseColor("#BBBBBB"));
            }else {
                nameText.setTextColor(Color.parseColor("#666666"));
                detailText.setTextColor(Color.parseColor("#999999"));
                priceText.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    public interface OnPayItemClickListener {

        void onItemClick(int position);
    }

    public OnPayItemClickListener listener;

    public void setListener(OnPayItemClickListener listener) {
        this.listener = listener;
    }
}
