/*
 * Binds each label's name into localmanger_adapter_layout and wires its delete text to report the
 * row's current position to the listener. The list is held as passed, so removing a label means
 * removing it from that list and notifying the adapter. The reported position indexes that same
 * list.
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
import com.example.jiajiale.bean.PoltNameBean;

import java.util.List;

/**
 * The house labels on the label management screen: each row its name and a delete button, whose tap
 * reports the row's position.
 */
public class LocalMangerAdapter extends RecyclerView.Adapter<LocalMangerAdapter.MyViewHolder> {

    public Activity context;
    public List<PoltNameBean> list;
    public OnItemClickListener listener;

    public LocalMangerAdapter(Activity context, List<PoltNameBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.localmanger_adapter_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.name.setText(list.get(position).getName());
        // The handler is reset on each bind but reads the position at tap time, so it still
        // reports the right index after earlier rows have been removed.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until setOnItemClickListener has been called.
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

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public final TextView name;
        public final TextView delete;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.local_name_tv);
            delete = itemView.findViewById(R.id.local_delete_tv);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
