package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.ManageBillBean;

import java.util.List;

/**
 * 未付账单适配器 (勾选核销)
 */
public class ManageNoPayAdapter extends RecyclerView.Adapter<ManageNoPayAdapter.MyViewHolder> {

    public List<ManageBillBean> list;
    public Context context;
    public ItemActionListener listener;

    public ManageNoPayAdapter(Context context, List<ManageBillBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setItemActionListener(ItemActionListener listener) {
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
        ManageBillBean bean = list.get(position);
        holder.titleText.setText(bean.getBills_type_name() + "  " + bean.getAmount_str());
        holder.subText.setText(bean.getStatus_str());
        holder.phoneImage.setVisibility(View.GONE);
        holder.checkBox.setVisibility(View.VISIBLE);
        holder.checkBox.setChecked(bean.isIscheck());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCheckClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface ItemActionListener {
        void onItemClick(int position);
        void onCheckClick(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText, subText;
        public final ImageView phoneImage;
        public final CheckBox checkBox;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.row_title);
            subText = itemView.findViewById(R.id.row_sub);
            phoneImage = itemView.findViewById(R.id.row_phone);
            checkBox = itemView.findViewById(R.id.row_check);
        }
    }
}
