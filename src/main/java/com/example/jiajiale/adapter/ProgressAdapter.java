/*
 * Inflates one cell per PrograssBean and, when the cell is created, sizes it to an equal share of
 * the parent's width. On bind it colors the step's name and dot by isIstrue.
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
import com.example.jiajiale.bean.PrograssBean;

import java.util.List;

/**
 * A horizontal step bar: the steps share the bar's width, done steps are highlighted.
 */
public class ProgressAdapter extends RecyclerView.Adapter<ProgressAdapter.MyViewHolder> {

    public Activity context;
    public List<PrograssBean> steps;

    public ProgressAdapter(Activity context, List<PrograssBean> steps) {
        this.context = context;
        this.steps = steps;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.progress_item, parent, false);
        // Before the bar is laid out its width is 0, and with no steps the division would fail, so
        // in either case the cell keeps its layout width. Example: a 1080 px bar with 4 steps
        // gives each cell 270 px; with 7 steps 1080 / 7 = 154 px each, leaving 2 px unused.
        if (parent.getWidth() > 0 && getItemCount() > 0) {
            view.getLayoutParams().width = parent.getWidth() / getItemCount();
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        PrograssBean step = steps.get(position);
        holder.nameView.setText(step.getName());
        // One color drives both the text and the dot, so a done step shows both highlighted and
        // every rebind resets both.
        int color = Color.parseColor(step.isIstrue() ? "#FA8614" : "#CCCCCC");
        holder.nameView.setTextColor(color);
        holder.dotView.setBackgroundColor(color);
    }

    @Override
    public int getItemCount() {
        return steps.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public final View dotView;
        public final TextView nameView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            dotView = itemView.findViewById(R.id.progress_dot);
            nameView = itemView.findViewById(R.id.progress_name);
        }
    }
}
