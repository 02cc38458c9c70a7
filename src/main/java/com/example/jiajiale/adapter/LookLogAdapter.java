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
import com.example.jiajiale.bean.LookLogBean;

import java.util.List;

/**
 * 查看记录适配器
 */
public class LookLogAdapter extends RecyclerView.Adapter<LookLogAdapter.MyViewHolder> {

    public List<LookLogBean> list;
    public Context context;
    public OnLookLogActionListener listener;

    public LookLogAdapter(Context context, List<LookLogBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnLookLogActionListener(OnLookLogActionListener listener) {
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
        LookLogBean bean = list.get(position);
        holder.titleText.setText(bean.getManager_phone());
        holder.subText.setText("");
        holder.phoneImage.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        holder.phoneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCallClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnLookLogActionListener {
        void onItemClick(int position);
        void onCallClick(int position);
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
