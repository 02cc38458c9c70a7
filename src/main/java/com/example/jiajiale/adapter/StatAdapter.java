/*
 * Binds one StatItemBean per tile: its name, its count, and a rate line whose prefix depends on
 * isleft. Items with islayout false hide the rate line entirely.
 */
package com.example.jiajiale.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.StatItemBean;

import java.util.List;

/**
 * The count tiles of the statistics screens: name, count and, unless the item says otherwise
 * (islayout false), its rate against the previous day (isleft) or week.
 */
public class StatAdapter extends RecyclerView.Adapter<StatAdapter.MyViewHolder> {

    public Activity context;
    public List<StatItemBean> list;

    public StatAdapter(Activity context, List<StatItemBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.stat_adapter_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        StatItemBean item = list.get(position);
        holder.name.setText(item.name);
        // String.valueOf is needed because TextView.setText(int) would treat the count as a string
        // resource id.
        holder.count.setText(String.valueOf(item.count));
        // Visibility is set in both branches because a recycled tile that showed a rate would
        // otherwise keep showing it.
        if (item.islayout) {
            holder.rate.setVisibility(View.VISIBLE);
            // Example: isleft true and rate "+3" give "较昨日 +3", while isleft false gives "较上周 +3";
            // each prefix carries its own trailing space.
            holder.rate.setText((item.isleft ? "较昨日 " : "较上周 ") + item.rate);
        } else {
            holder.rate.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // list must not be null, since size() is called on it directly.
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public final TextView name;
        public final TextView count;
        public final TextView rate;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.stat_item_name);
            count = itemView.findViewById(R.id.stat_item_count);
            rate = itemView.findViewById(R.id.stat_item_rate);
        }
    }
}
