/*
 * Holds the shared plumbing for the list adapters. It inflates the given layout for each row and
 * binds the row by calling bindRow with the bean at that position. Each holder gets one click
 * handler, attached to the row, the phone icon and the check box. The handler tells the three
 * apart by the clicked view and calls the matching hook with the current listener and position.
 * The hooks do nothing by default, so a subclass overrides only the ones it serves.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;

import java.util.List;

/**
 * A list of beans, one row a bean, in a row layout whose views carry the shared row ids: row_title,
 * row_sub, and in item_list_row a phone icon (row_phone) and a check box (row_check); a layout without
 * one of them leaves its field null. Subclasses fill a row from its bean (bindRow) and pass the taps on
 * the row, the phone icon and the check box on to their listener L (onRowClick, onPhoneClick,
 * onCheckClick; a tap before a listener is set goes nowhere).
 */
public abstract class ListRowAdapter<T, L> extends RecyclerView.Adapter<ListRowAdapter.RowHolder> {

    private final Context context;
    private final List<T> list;
    private final int layoutId;
    /**
     * Set by each subclass's own setter and read on every tap, so a listener set after the rows
     * exist still takes effect.
     */
    protected L listener;

    protected ListRowAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    protected abstract void bindRow(RowHolder holder, T item, int position);

    protected void onRowClick(L listener, int position) {
    }

    protected void onPhoneClick(L listener, int position) {
    }

    protected void onCheckClick(L listener, int position) {
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowHolder holder = new RowHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        // Built once per holder rather than on every bind, so a recycled row keeps its handlers
        // and only its data changes.
        View.OnClickListener tap = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                // The position is read at tap time rather than captured at bind time, so it
                // follows rows moved or removed since binding.
                int position = holder.getAdapterPosition();
                // The views are compared by identity. In a layout without row_phone or row_check,
                // that field is null, and the clicked view is never null, so the tap falls through
                // to the row branch.
                if (v == holder.phoneImage) {
                    onPhoneClick(listener, position);
                } else if (v == holder.checkBox) {
                    onCheckClick(listener, position);
                } else {
                    onRowClick(listener, position);
                }
            }
        };
        holder.itemView.setOnClickListener(tap);
        // Only the views present in the layout get the handler. A tap on the icon or the check box
        // is consumed by that view, so the row branch is not called as well.
        if (holder.phoneImage != null) {
            holder.phoneImage.setOnClickListener(tap);
        }
        if (holder.checkBox != null) {
            holder.checkBox.setOnClickListener(tap);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        // bindRow receives the bind-time position only for display; taps use the holder's live
        // position instead.
        bindRow(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final TextView titleText, subText;
        public final ImageView phoneImage;
        public final CheckBox checkBox;

        public RowHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.row_title);
            subText = itemView.findViewById(R.id.row_sub);
            phoneImage = itemView.findViewById(R.id.row_phone);
            checkBox = itemView.findViewById(R.id.row_check);
        }
    }
}
