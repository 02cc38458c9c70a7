/*
 * Binds a MainSweepActivity's list of LocalMedia to picture cells, each treated as photo or video
 * by its MIME type, plus a trailing add cell. Taps are not handled here: add, preview and delete
 * go to the OnMediaActionListener, which changes the list and notifies. One holder may show either
 * kind of cell, so each bind path resets the views the other one changes.
 */
package com.example.jiajiale.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.jiajiale.R;
import com.example.jiajiale.activity.MainSweepActivity;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * The photos and the video of a repair request, then an add cell while fewer than 9 are picked
 * (8 photos and a video). A photo shows its compressed file; a video is marked as such. Each
 * picture has a delete button; a tap on a picture previews it.
 */
public class PhotoVideoAdapter extends RecyclerView.Adapter<PhotoVideoAdapter.MyViewHolder> {

    /**
     * Photos and videos count together, so 9 items of any kind remove the add cell.
     */
    private static final int MAX = 9;

    public MainSweepActivity context;
    public List<LocalMedia> list;
    public OnMediaActionListener listener;

    public PhotoVideoAdapter(MainSweepActivity context, List<LocalMedia> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.photovideo_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The position equal to the list size is the add cell. For example, 4 items give a count
        // of 5, and position 4 is the add cell.
        if (position == list.size()) {
            // Replaces any picture a recycled holder showed, and shows the mark as a "+" label.
            holder.photo.setImageResource(R.drawable.image_loader);
            holder.delete.setVisibility(View.GONE);
            holder.mark.setVisibility(View.VISIBLE);
            holder.mark.setText("+");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddClick();
                    }
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        // Decides video or photo from the MIME type string alone.
        boolean isVideo = PictureMimeType.isHasVideo(media.getMimeType());
        // A video always loads from its original path. A photo uses its compressed path whenever
        // that path is not null.
        String path = isVideo || media.getCompressPath() == null ? media.getPath() : media.getCompressPath();
        Glide.with(context).load(path).placeholder(R.drawable.image_loader).into(holder.photo);
        holder.mark.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        // The text is reset even when the mark is hidden, so a "+" left by the add cell never
        // remains on a media cell.
        holder.mark.setText("视频");
        holder.delete.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the position the row was bound with and whether the item is a video.
                    listener.onPreviewClick(position, isVideo);
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick(position, isVideo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // With 8 items this returns 9, the last being the add cell; with 9 items it returns 9.
        return list.size() < MAX ? list.size() + 1 : list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public final ImageView photo;
        public final TextView mark;
        public final TextView delete;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.photovideo_img);
            mark = itemView.findViewById(R.id.photovideo_mark);
            delete = itemView.findViewById(R.id.photovideo_delete);
        }
    }

    public void setOnMediaActionListener(OnMediaActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the add cell, a tap on a picture and its delete button.
     */
    public interface OnMediaActionListener {
        void onAddClick();

        void onPreviewClick(int pos, boolean isVideo);

        void onDeleteClick(int pos, boolean isVideo);
    }
}
