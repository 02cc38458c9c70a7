/*
 * Binds each merged-period bill to a row whose fixed texts come from the bean and whose detail
 * lines are inflated into a LinearLayout on every bind. Holders are recycled, so the detail
 * container is cleared first, and its child count then always equals the current bean's detail
 * count. Unlike the per-bill adapter, the row shows totalAmount rather than amount.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.BillBean;

import java.util.List;

/**
 * A lease's bills merged per period: the period, its dates, total and state, and one line per bill
 * of the period (its name, range and amount).
 */
public class MerchBillgeAdapter extends RecyclerView.Adapter<MerchBillgeAdapter.MyViewHolder> {

    public Context context;
    public List<BillBean.ListBean> list;

    public MerchBillgeAdapter(Context context, List<BillBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.merchbillge_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        BillBean.ListBean bean = list.get(position);
        holder.periodView.setText(bean.period);
        holder.timeView.setText(bean.bills_start + " 至 " + bean.bills_end);
        // Shows the period's summed totalAmount, not a single bill's amount.
        holder.amountView.setText(bean.totalAmount + "元");
        holder.statusView.setText(bean.status_str);
        // Without this, a recycled holder would keep the previous period's lines and append new
        // ones. For example, a row that showed 3 details and is rebound to a 2-detail period would
        // show 5 lines.
        holder.detailLayout.removeAllViews();
        // A null details list leaves the container empty instead of failing.
        if (bean.getDetails() != null) {
            for (BillBean.ListBean.DetailsBean detail : bean.getDetails()) {
                // Inflated against the container with attachToRoot false, so the line gets the
                // container's layout params and is added explicitly below.
                View row = LayoutInflater.from(context).inflate(R.layout.merchbillge_detail_item, holder.detailLayout, false);
                ((TextView) row.findViewById(R.id.billdetail_name)).setText(detail.name);
                ((TextView) row.findViewById(R.id.billdetail_range)).setText(detail.range_str);
                ((TextView) row.findViewById(R.id.billdetail_amount)).setText(detail.amount + "元");
                // Lines are added in the order of the details list.
                holder.detailLayout.addView(row);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public final TextView periodView;
        public final TextView timeView;
        public final TextView amountView;
        public final TextView statusView;
        public final LinearLayout detailLayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            periodView = itemView.findViewById(R.id.billge_period);
            timeView = itemView.findViewById(R.id.billge_time);
            amountView = itemView.findViewById(R.id.billge_amount);
            statusView = itemView.findViewById(R.id.billge_status);
            detailLayout = itemView.findViewById(R.id.billge_details);
        }
    }
}
