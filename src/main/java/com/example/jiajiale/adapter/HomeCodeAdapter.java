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
import com.example.jiajiale.bean.HomeCodeBean;

import java.util.List;

/**
 * The areas of a house to clean, as chips; a chosen one (ischeck) is highlighted. A tap reports
 * the area's position.
 */
public class HomeCodeAdapter extends RecyclerView.Adapter<HomeCodeAdapter.MyViewHolder> {

    public Activity context;
    public List<HomeCodeBean> list;
    public OnCodeClickListener listener;

    public HomeCodeAdapter(Activity context, List<HomeCodeBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.homecode_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        HomeCodeBean code = list.get(position);
        holder.name.setText(code.name);
        if (code.ischeck) {
            holder.name.setTextColor(Color.parseColor("#FFFFFF"));
            holder.name.setBackgroundResource(R.drawable.login_botton_bg);
        } else {
            holder.name.setTextColor(Color.parseColor("#BBBBBB"));
            holder.name.setBackgroundResource(R.drawable.hometyoe_nor_bg);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCodeClick(position);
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

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.homecode_name);
        }
    }

    public void setOnCodeClickListener(OnCodeClickListener listener) {
        this.listener = listener;
    }

    public interface OnCodeClickListener {
        void onCodeClick(int pos);
    }
}
