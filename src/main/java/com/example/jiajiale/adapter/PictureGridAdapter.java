/*
 * Loads each bean's picture into a fixed item layout with Glide and sends taps back to the
 * subclass. The subclass fixes the layout, the image view id and the request options once in the
 * constructor. It implements pictureUrl, which is read on every bind, and onPictureClick, which is
 * called on every tap.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * A grid of pictures, one a bean; a tap reports the picture's position to onPictureClick. Subclasses
 * give the item layout, its image view, the art shown while or instead of loading, and read a bean's
 * picture URL.
 */
public abstract class PictureGridAdapter<T> extends RecyclerView.Adapter<PictureGridAdapter.MyViewHolder> {

    private final Context context;
    private final List<T> list;
    private final int layoutId;
    private final int imageId;
    /**
     * Applied to every Glide load, so placeholder or error art set here shows on each row.
     */
    private final RequestOptions loading;

    protected PictureGridAdapter(Context context, List<T> list, int layoutId, int imageId, RequestOptions loading) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
        this.imageId = imageId;
        this.loading = loading;
    }

    protected abstract String pictureUrl(T item);

    protected abstract void onPictureClick(int position);

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The image view id is passed in because one holder class serves all subclasses, each with
        // its own layout.
        return new MyViewHolder(view, imageId);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Glide.with(context).load(pictureUrl(list.get(position))).apply(loading).into(holder.photo);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time rather than capturing the bound one, so a row
                // moved since binding reports where it is now.
                onPictureClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder never reaches list.get.
        return list == null ? 0 : list.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public final ImageView photo;

        public MyViewHolder(@NonNull View itemView, int imageId) {
            super(itemView);
            photo = itemView.findViewById(imageId);
        }
    }
}
