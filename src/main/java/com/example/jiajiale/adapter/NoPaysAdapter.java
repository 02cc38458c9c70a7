/*
 * Shows unpaid bills as rows of nopays_adapter_layout, each holding a nested, non-scrolling
 * RecyclerView of that bill's detail lines driven by a fresh NoPayItemAdapter. isReceivable
 * switches the amount label and the checkbox visibility, and it is handed to the inner adapter as
 * its showAmount flag, so receivable lists show detail amounts and payable lists show actual
 * amounts. Checkbox-area taps and detail taps both go to the OnPaysActionListener given to
 * setListener.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.BillBean;

import java.util.List;

/**
 * 没有支付的账单列表适配器
 */
public class NoPaysAdapter extends RecyclerView.Adapter<NoPaysAdapter.MyViewHolder> {

    public Context context;
    public List<BillBean.ListBean> bills;
    public boolean isReceivable;

    public NoPaysAdapter(Context context, List<BillBean.ListBean> bills, boolean isReceivable) {
        this.context = context;
        this.bills = bills;
        this.isReceivable = isReceivable;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.nopays_adapter_layout,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.payTimeText.setText("应付款日：" + bills.get(position).getDefray_time());
        // The row total comes straight from actualTotalAmount; it is not summed from the details
        // here.
        holder.payPriceText.setText(bills.get(position).actualTotalAmount);
        if (isReceivable){
            holder.payListText.setText("应收金额");
            holder.allCheck.setVisibility(View.GONE);
        }else {
            holder.payListText.setText("应付金额");
            holder.allCheck.setVisibility(View.VISIBLE);
        }
        // Reset on every bind so that recycled rows do not keep another bill's check state.
        if (bills.get(position).isIscheck()){
            holder.allCheck.setChecked(true);
        }else {
            holder.allCheck.setChecked(false);
        }
        // Only the checkbox area reports onItemClick; the row itself gets no click listener in
        // this adapter.
        holder.allCheckLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
        // Status is read from the first detail, so every bill needs at least one detail; status 2
        // shows payOutTimeText and any other status hides it.
        if (bills.get(position).getDetails().get(0).getStatus() == 2){
            holder.payOutTimeText.setVisibility(View.VISIBLE);
        }else {
            holder.payOutTimeText.setVisibility(View.GONE);
        }
        List<BillBean.ListBean.DetailsBean> details = bills.get(position).getDetails();
        // A new inner adapter is built on each bind with isGrayed false, so detail text uses the
        // normal colours, and isReceivable becomes its showAmount flag.
        NoPayItemAdapter adapter = new NoPayItemAdapter(context,details,false,isReceivable);
        holder.detailRecyclerView.setLayoutManager(new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                //使RecyclerView不滚动
                return false;
            }
        });
        holder.detailRecyclerView.setAdapter(adapter);
        // Inner taps are passed on with both the bill position and the detail index. listener
        // must be set by then.
        adapter.setListener(new NoPayItemAdapter.OnPayItemClickListener() {
            @Override
            public void onItemClick(int detailPosition) {
                listener.onDetailItemClick(position,detailPosition);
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
        public final TextView payTimeText,payPriceText,payOutTimeText,payListText;
        public final RecyclerView detailRecyclerView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            allCheckLayout = itemView.findViewById(R.id.allcheck_layout);
            allCheck = itemView.findViewById(R.id.all_check);
            payTimeText = itemView.findViewById(R.id.paytime_tv);
            payPriceText = itemView.findViewById(R.id.pay_price);
            payOutTimeText = itemView.findViewById(R.id.payouttime_tv);
            payListText = itemView.findViewById(R.id.pay_listv);
            detailRecyclerView = itemView.findViewById(R.id.pay_itemrv);
        }
    }

    public interface OnPaysActionListener {

        /**
         * 没有支付的账单列表项的选中事件
         */
        void onItemClick(int position);

        /**
         * 没有支付的账单列表中具体项的详情点击事件
         */
        void onDetailItemClick(int position, int detailPosition);
    }

    public OnPaysActionListener listener;

    public void setListener(OnPaysActionListener listener) {
        this.listener = listener;
    }
}
