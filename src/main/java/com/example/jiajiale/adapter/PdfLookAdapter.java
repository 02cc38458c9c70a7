/*
 * Binds each contract file's URL to a preview loaded with Glide and a name taken from the URL's
 * last path segment. Taps are reported by the holder's current adapter position to an optional
 * ItemClickListener. The list is held by reference, and a null list shows no rows.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.jiajiale.R;
import com.example.jiajiale.bean.LeaseBean;

import java.util.List;

/**
 * A lease's contract files: a preview and the file's name each; a tap reports the file's position.
 */
public class PdfLookAdapter extends RecyclerView.Adapter<PdfLookAdapter.MyViewHolder> {

    public Context context;
    public List<LeaseBean.LeaseImagesListBean> files;
    /**
     * Null until setItemClickListener is called; taps are ignored while it is null.
     */
    private ItemClickListener listener;

    public PdfLookAdapter(Context context, List<LeaseBean.LeaseImagesListBean> files) {
        this.context = context;
        this.files = files;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pdflook_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        String url = files.get(position).getFile_url();
        // image_loader shows until the load finishes. Because into targets this ImageView, a
        // rebind replaces any earlier load for the holder.
        Glide.with(context).load(url).placeholder(R.drawable.image_loader).into(holder.imageView);
        // For example, a URL ending in /files/lease_01.pdf shows lease_01.pdf, and any query
        // string is left out. A null URL shows an empty name instead of reaching Uri.parse.
        holder.nameView.setText(url == null ? "" : Uri.parse(url).getLastPathSegment());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reads the position at tap time, so it stays correct after items move.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return files == null ? 0 : files.size();
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public final ImageView imageView;
        public final TextView nameView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.pdflook_img);
            nameView = itemView.findViewById(R.id.pdflook_name);
        }
    }
}
