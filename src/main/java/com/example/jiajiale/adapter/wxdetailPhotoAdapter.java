package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.jiajiale.R;
import com.example.jiajiale.bean.WxDetaiBean;

import java.util.List;

/**
 * The photos of a repair or cleaning order; a tap reports the photo's position.
 */
public class wxdetailPhotoAdapter extends RecyclerView.Adapter<wxdetailPhotoAdapter.MyViewHolder> {

    public Context context;
    public List<WxDetaiBean.ImageFilesBean> list;
    public PhotoClickListener listener;

    public wxdetailPhotoAdapter(Context context, List<WxDetaiBean.ImageFilesBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.wxdetail_photo_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Glide.with(context).load(list.get(position).file_url)
                .placeholder(R.drawable.image_loader).into(holder.photo);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPhotoClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public final ImageView photo;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.wxdetail_photo_img);
        }
    }

    public void setPhotoClickListener(PhotoClickListener listener) {
        this.listener = listener;
    }
}
