package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Rows of two texts (the row layout and the ids of its two TextViews given); a tap on the view that
 * bind returns reports the row's position to the listener, L being each adapter's own listener type.
 */
public abstract class TextPairAdapter<T, L extends TextPairAdapter.OnRowClick> extends RecyclerView.Adapter<TextPairAdapter.PairHolder> {

    public Context context;
    public List<T> list;
    public L listener;
    private final int layoutId;
    private final int firstId;
    private final int secondId;

    protected TextPairAdapter(Context context, List<T> list, int layoutId, int firstId, int secondId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
        this.firstId = firstId;
        this.secondId = secondId;
    }

    /** Sets the row's two texts from the item and returns the view whose tap reports the row. */
    protected abstract View bind(PairHolder holder, T item);

    @NonNull
    @Override
    public PairHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new PairHolder(view, firstId, secondId);
    }

    @Override
    public void onBindViewHolder(@NonNull PairHolder holder, int position) {
        bind(holder, list.get(position)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(L listener) {
        this.listener = listener;
    }

    public static class PairHolder extends RecyclerView.ViewHolder {

        public final TextView first;
        public final TextView second;

        PairHolder(@NonNull View itemView, int firstId, int secondId) {
            super(itemView);
            first = itemView.findViewById(firstId);
            second = itemView.findViewById(secondId);
        }
    }

    public interface OnRowClick {
        void onItemClick(int position);
    }
}
