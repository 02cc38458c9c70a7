/*
 * Binds each follow-up entry to linepro_item: the event text, an optional remark and the creation
 * time, in the order of the given list. There is no click handling. The list is held as passed, so
 * new entries appear only after the caller adds them to that list and notifies the adapter.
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
import com.example.jiajiale.bean.ClientBean;

import java.util.List;

/**
 * The follow-up log as a timeline: what happened, the note and the time of each entry.
 */
public class LineproAdapter extends RecyclerView.Adapter<LineproAdapter.MyViewHolder> {

    public Activity context;
    public List<ClientBean.ActLog_> logs;

    public LineproAdapter(Activity context, List<ClientBean.ActLog_> logs) {
        this.context = context;
        this.logs = logs;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.linepro_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ClientBean.ActLog_ log = logs.get(position);
        holder.noticView.setText(log.notic);
        holder.remarkView.setText(log.remark);
        // The remark line is hidden for a null or empty remark and shown otherwise. Both cases are
        // set because holders are recycled between entries.
        holder.remarkView.setVisibility(log.remark == null || log.remark.isEmpty() ? View.GONE : View.VISIBLE);
        holder.timeView.setText(log.create_time);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before the log has arrived.
        return logs == null ? 0 : logs.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public final TextView noticView;
        public final TextView remarkView;
        public final TextView timeView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            noticView = itemView.findViewById(R.id.linepro_notic);
            remarkView = itemView.findViewById(R.id.linepro_remark);
            timeView = itemView.findViewById(R.id.linepro_time);
        }
    }
}
