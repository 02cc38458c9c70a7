/*
 * Shows each string of timeList as a clickable chip and highlights the chip whose position equals
 * selected. setSelected only stores the index, so the caller must refresh the adapter before the
 * colors change. Taps reach the listener as positions, and the caller decides what to select.
 */
package com.example.jiajiale.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;

import java.util.List;

/**
 * Row of quick choices (lease lengths); the one at the selected position is highlighted. A
 * position outside the list highlights none.
 */
public class SerchTimeAdapter extends RecyclerView.Adapter<SerchTimeAdapter.MyViewHolder> {

    public Activity activity;
    public List<String> timeList;
    /**
     * -1 means nothing is highlighted, since no bound position equals it.
     */
    public int selected = -1;
    public OnItemClickListener listener;

    public SerchTimeAdapter(Activity activity, List<String> timeList) {
        this.activity = activity;
        this.timeList = timeList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.serchtime_adapter_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.timeTv.setText(timeList.get(position));
        // Both branches set the text color and the background because holders are reused;
        // otherwise a chip bound as selected would keep its highlight at a new position.
        if (position == selected) {
            holder.timeTv.setTextColor(Color.parseColor("#FFFFFF"));
            holder.timeTv.setBackgroundColor(Color.parseColor("#FA8614"));
        } else {
            holder.timeTv.setTextColor(Color.parseColor("#333333"));
            holder.timeTv.setBackgroundColor(Color.parseColor("#F5F5F5"));
        }
        holder.timeTv.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time, so it matches the row's current place; with no
                // listener set, the tap does nothing.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return timeList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public final TextView timeTv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            timeTv = itemView.findViewById(R.id.serchtime_tv);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
