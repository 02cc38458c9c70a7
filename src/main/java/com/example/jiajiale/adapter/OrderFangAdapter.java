/*
 * Single-choice list of GroupBean entries in fang_adapter_layout rows, where the row at
 * selectedPosition is drawn highlighted. The adapter never changes the selection on its own: a tap
 * only reports its position to the OnFangClickListener, and a new index given to
 * setSelectedPosition shows only when rows are bound again.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.GroupBean;

import java.util.List;

/**
 * 单选列表适配器
 */
public class OrderFangAdapter extends RecyclerView.Adapter<OrderFangAdapter.MyViewHolder> {

    public Context context;
    public List<GroupBean> groups;
    public boolean showUsername;

    /**
     * The value -1 means nothing is selected, so no position matches and every row gets the normal
     * style.
     */
    public int selectedPosition = -1;

    public OrderFangAdapter(Context context, List<GroupBean> groups, boolean showUsername) {
        this.context = context;
        this.groups = groups;
        this.showUsername = showUsername;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fang_adapter_layout,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Both branches set the text colour and the background, so a recycled row never keeps an
        // old highlight.
        if (position == selectedPosition){
            holder.nameText.setTextColor(Color.parseColor("#ffffff"));
            holder.nameText.setBackgroundResource(R.drawable.login_botton_bg);
        }else {
            holder.nameText.setTextColor(Color.parseColor("#333333"));
            holder.nameText.setBackgroundResource(R.drawable.login_botton_norbg);
        }
        // With showUsername the text has two lines, username then phone; otherwise it is only the
        // group name.
        if (showUsername){
            holder.nameText.setText(groups.get(position).getUsername()+"\n"+groups.get(position).getPhone());
        }else {
            holder.nameText.setText(groups.get(position).getName());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameText;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.fang_tv);
        }
    }

    /**
     * Stores the index only and calls no notify method, so highlights change when the rows are
     * next bound.
     */
    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
    }

    public interface OnFangClickListener {

        void onItemClick(int position);
    }

    public OnFangClickListener listener;

    public void setListener(OnFangClickListener listener) {
        this.listener = listener;
    }
}
