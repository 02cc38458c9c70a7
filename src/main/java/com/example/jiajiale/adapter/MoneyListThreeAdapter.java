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
import com.example.jiajiale.bean.LandWallBean;

import java.util.List;

/**
 * 房东账单明细适配器
 */
public class MoneyListThreeAdapter extends RecyclerView.Adapter<MoneyListThreeAdapter.MyViewHolder> {

    public List<LandWallBean> list;
    public Context context;
    public OnMoneyItemClickListener listener;

    public MoneyListThreeAdapter(Context context, List<LandWallBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnMoneyItemClickListener listener) {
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
        LandWallBean bean = list.get(position);
        holder.titleText.setText(bean.getFlow_project_str());
        holder.subText.setText(bean.getCollect_time_y() + bean.getCollect_time_md());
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

    public interface OnMoneyItemClickListener {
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
