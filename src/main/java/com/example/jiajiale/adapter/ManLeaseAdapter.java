package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.ManLeaseBean;

import java.util.List;

/**
 * 房源租约适配器
 */
public class ManLeaseAdapter extends RecyclerView.Adapter<ManLeaseAdapter.MyViewHolder> {

    public List<ManLeaseBean> list;
    public Context context;
    /**
     * Whether a row offers the lease's bills (the bill tab of a house) rather than the lease itself.
     */
    public boolean showBills;
    public OnManLeaseClickListener listener;

    public ManLeaseAdapter(Context context, List<ManLeaseBean> list, boolean showBills) {
        this.context = context;
        this.list = list;
        this.showBills = showBills;
    }

    public void setOnItemClickListener(OnManLeaseClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ManLeaseBean bean = list.get(position);
        holder.titleText.setText(bean.getRent_begin() + " 至 " + bean.getRent_end());
        holder.subText.setText(showBills ? "查看账单" : "");
        holder.phoneImage.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnManLeaseClickListener {
        void onItemClick(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText, subText;
        public final ImageView phoneImage;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.row_title);
            subText = itemView.findViewById(R.id.row_sub);
            phoneImage = itemView.findViewById(R.id.row_phone);
        }
    }
}
