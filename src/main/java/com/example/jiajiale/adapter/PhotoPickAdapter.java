/*
 * Shows the caller's items followed by an add cell, and leaves every change to the caller through
 * OnPhotoListener. The adapter only reads the list it was given. Subclasses implement source to
 * turn an item into something Glide can load. One holder type serves both cell kinds, so every
 * bind sets the visibility of all three views.
 */
package com.example.jiajiale.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.jiajiale.R;

import java.util.List;

/**
 * Grid of photos, followed by an add cell while fewer than 9 are shown; each photo has a delete
 * button. The list is the screen's own; the screen changes it and calls notifyDataSetChanged.
 * Subclasses say where a photo's picture is.
 */
public abstract class PhotoPickAdapter<T> extends RecyclerView.Adapter<PhotoPickAdapter.MyViewHolder> {

    /**
     * The adapter does not cap the list; it only stops adding the add cell once the list holds
     * this many items.
     */
    public static final int MAX_PHOTOS = 9;

    private final Activity activity;
    private final List<T> photoList;
    /**
     * Null until set; add and delete taps are ignored while it is null.
     */
    private OnPhotoListener listener;

    protected PhotoPickAdapter(Activity activity, List<T> photoList) {
        this.activity = activity;
        this.photoList = photoList;
    }

    public void setOnPhotoListener(OnPhotoListener listener) {
        this.listener = listener;
    }

    protected abstract String source(T photo);

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.photo_adapter_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The add cell sits one past the last photo and exists only when getItemCount added it.
        // For example, 3 photos give 4 items, and position 3 is the add cell.
        if (position == photoList.size()) {
            holder.addTv.setVisibility(View.VISIBLE);
            holder.photoImg.setVisibility(View.GONE);
            holder.deleteImg.setVisibility(View.GONE);
            holder.addTv.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddPhoto();
                }
            });
            // Returning here keeps the photo binding below from reading photoList at an index
            // equal to its size.
            return;
        }
        // Set explicitly because this holder may last have shown the add cell.
        holder.addTv.setVisibility(View.GONE);
        holder.photoImg.setVisibility(View.VISIBLE);
        holder.deleteImg.setVisibility(View.VISIBLE);
        Glide.with(activity).load(source(photoList.get(position))).placeholder(R.drawable.image_loader).into(holder.photoImg);
        holder.deleteImg.setOnClickListener(v -> {
            if (listener != null) {
                // Uses the holder's current position, so a delete after earlier removals still
                // points at the right item.
                listener.onRemovePhoto(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // With 8 photos this gives 9 items including the add cell; with 9 it gives 9 photos and no
        // add cell.
        return photoList.size() < MAX_PHOTOS ? photoList.size() + 1 : photoList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public final ImageView photoImg;
        public final TextView addTv;
        public final ImageView deleteImg;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            photoImg = itemView.findViewById(R.id.photo_img);
            addTv = itemView.findViewById(R.id.photo_add);
            deleteImg = itemView.findViewById(R.id.photo_delete);
        }
    }

    /**
     * The listener must change the list itself and then call notifyDataSetChanged.
     */
    public interface OnPhotoListener {
        void onAddPhoto();

        void onRemovePhoto(int position);
    }
}
