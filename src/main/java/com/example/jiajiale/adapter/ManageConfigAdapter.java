package com.example.jiajiale.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.ConfigBean;

import java.util.List;

/**
 * 房源配置的账单列表 (one row per configured bill: type and amount)
 */
public class ManageConfigAdapter extends RecyclerView.Adapter<ManageConfigAdapter.MyViewHolder> {

    public List<ConfigBean.BillsBean> list;
    public Activity context;

    public ManageConfigAdapter(Activity context, List<ConfigBean.BillsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ConfigBean.BillsBean bean = list.get(position);
        holder.titleText.setText(bean.getBills_type_name());
        holder.subText.setText(bean.getAmount() + "元");
        holder.phoneImage.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return list.size();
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
