/*
 * Binds a list of LookBean appointments to rows of mylook_adapter_layout in a RecyclerView. Each
 * row shows the appointment time, a cover image loaded through Glide, a formatted info title, the
 * price, an area-and-layout summary and up to three labels parsed from a comma-separated string.
 * The list is kept by reference, so later changes to it show up only after the adapter is
 * notified.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import app.utils.PermissionUtils;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.LookBean;
import com.example.jiajiale.view.AlignTextView;
import com.example.jiajiale.view.RoundImageView;

import java.util.Arrays;
import java.util.List;

/**
 * 我的约看列表适配器
 */
public class MyLookAdapter extends RecyclerView.Adapter<MyLookAdapter.MyViewHolder> {

    /**
     * Backing list, stored as passed in rather than copied; every bind and getItemCount read it
     * directly.
     */
    public List<LookBean> lookList;
    public Context context;

    public MyLookAdapter(Context context,List<LookBean> listData) {
        this.context = context;
        this.lookList = listData;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the root layout params of the row apply.
        View view = LayoutInflater.from(context).inflate(R.layout.mylook_adapter_layout,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.lookTime.setText("约看时间：" + lookList.get(position).getAppoint_time());
        // Glide loads the cover asynchronously and shows the image_loader drawable instead when
        // the load fails.
        Glide.with(context).load(lookList.get(position).getHouse().getCover())
                .error(R.drawable.image_loader).into(holder.coverImage);
        String info = lookList.get(position).getHouse().getHouse_info_all();
        holder.houseInfo.setText(PermissionUtils.formatTitle(info));
        // Prepending an empty string turns the value into a String, so an int price is shown as
        // text instead of being taken as a string resource id.
        holder.priceText.setText(""+ lookList.get(position).getHouse().getPrice());
        // Built-up area 89, 3 bedrooms, 2 living rooms and 1 toilet give the text 89m²·3室2厅1卫.
        holder.areaText.setText(lookList.get(position).getHouse().getBuilt_up() + "m²·" +
                lookList.get(position).getHouse().getBedroom() + "室" +
                lookList.get(position).getHouse().getLiving_room() + "厅" +
                lookList.get(position).getHouse().getToilet() + "卫");
        String label =  lookList.get(position).getHouse().getLabel();
        // Spaces are removed before the split, so "a, b ,c" becomes "a,b,c" and yields the three
        // labels a, b and c with no stray blanks.
        String labels = label.replace(" ","");
        List<String> labelList = Arrays.asList(labels.split(","));
        // Label views are reused across rows, so each branch sets the visibility of labelTwo and
        // labelThree explicitly; the visibility of labelOne is never changed here.
        if (labelList.size() == 1){
            holder.labelOne.setText(labelList.get(0));
            holder.labelTwo.setVisibility(View.GONE);
            holder.labelThree.setVisibility(View.GONE);
        }else if (labelList.size() == 2){
            holder.labelOne.setText(labelList.get(0));
            holder.labelTwo.setVisibility(View.VISIBLE);
            holder.labelTwo.setText(labelList.get(1));
            holder.labelThree.setVisibility(View.GONE);
        }else if (labelList.size() == 3){
            holder.labelOne.setText(labelList.get(0));
            holder.labelTwo.setVisibility(View.VISIBLE);
            holder.labelTwo.setText(labelList.get(1));
            holder.labelThree.setVisibility(View.VISIBLE);
            holder.labelThree.setText(labelList.get(2));
        }else {
            // Any other count, such as four or more labels, shows only the first label.
            holder.labelOne.setText(labelList.get(0));
            holder.labelTwo.setVisibility(View.GONE);
            holder.labelThree.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return lookList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public final RoundImageView coverImage;
        public final AlignTextView houseInfo;
        public final TextView priceText,areaText,labelOne,labelTwo,labelThree,lookTime;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.homelist_iv);
            houseInfo = itemView.findViewById(R.id.homelist_roomcount);
            priceText = itemView.findViewById(R.id.homelist_price);
            areaText = itemView.findViewById(R.id.homelist_area);
            labelOne = itemView.findViewById(R.id.home_lableone);
            labelTwo = itemView.findViewById(R.id.home_labletwo);
            labelThree = itemView.findViewById(R.id.home_lablethree);
            lookTime = itemView.findViewById(R.id.looktime);
        }
    }
}
