/*
 * Binds each payment record of a bill to billrecord_adapter_layout: payee name, amount in 元, time,
 * the user who entered it, and an optional remark. The file and delete texts on each row call the
 * listener with the row's position. The listener is looked up at tap time, so it can be set after
 * the list is shown. The list is held as passed, so the caller's changes show once the adapter is
 * notified.
 */
package com.example.jiajiale.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.BillDetailBean;

import java.util.List;

/**
 * The write-offs (payment records) of a bill; each row opens its files (openWriteOff) or deletes it
 * (deleteWriteOff), reporting the row's position.
 */
public class BillRecordAdapter extends RecyclerView.Adapter<BillRecordAdapter.MyViewHolder> {

    public Activity context;
    public List<BillDetailBean.PaysLog> list;
    /**
     * Null until setItemClickListener is called; taps are ignored until then.
     */
    public ItemClickListener listener;

    public BillRecordAdapter(Activity context, List<BillDetailBean.PaysLog> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.billrecord_adapter_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        BillDetailBean.PaysLog log = list.get(position);
        holder.nameView.setText(log.getCollect_name());
        // The amount gets 元 appended, so an amount of 300 shows as 300元.
        holder.moneyView.setText(log.getCollect_amount() + "元");
        holder.timeView.setText(log.getCollect_time());
        holder.userView.setText("操作人: " + log.create_user);
        // TextUtils.isEmpty treats null and empty alike, so either one hides the remark line. The
        // text is still set on every bind so that a recycled holder never keeps the previous
        // record's remark.
        holder.remarkView.setVisibility(TextUtils.isEmpty(log.getCollect_remark()) ? View.GONE : View.VISIBLE);
        holder.remarkView.setText("备注:" + log.getCollect_remark());
        // The handlers are replaced on every bind, so a recycled holder reports the position it is
        // now bound to. That position is the value captured at bind time.
        holder.fileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.openWriteOff(position);
                }
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.deleteWriteOff(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's seven views once, so binding does not search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;
        public final TextView moneyView;
        public final TextView timeView;
        public final TextView userView;
        public final TextView remarkView;
        public final TextView fileView;
        public final TextView deleteView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.billrecord_name);
            moneyView = itemView.findViewById(R.id.billrecord_money);
            timeView = itemView.findViewById(R.id.billrecord_time);
            userView = itemView.findViewById(R.id.billrecord_user);
            remarkView = itemView.findViewById(R.id.billrecord_remark);
            fileView = itemView.findViewById(R.id.billrecord_file);
            deleteView = itemView.findViewById(R.id.billrecord_delete);
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void openWriteOff(int num);

        void deleteWriteOff(int num);
    }
}
