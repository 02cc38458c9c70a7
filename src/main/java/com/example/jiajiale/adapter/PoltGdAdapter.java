/*
 * Fills ListRowAdapter's shared row with one search result: the title line gets the place's title
 * and the second line its snippet. A row tap goes, as a bare position, to the listener stored by
 * setOnItemClickListener.
 */
package com.example.jiajiale.adapter;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.example.jiajiale.R;

import java.util.List;

/**
 * The places a compound search found: each row the place's name and address; a tap reports the
 * row's position.
 */
public class PoltGdAdapter extends ListRowAdapter<PoiItem, PoltGdAdapter.OnItemClickListener> {

    public PoltGdAdapter(Context context, List<PoiItem> list) {
        super(context, list, R.layout.poltgd_adapter_layout);
    }

    @Override
    protected void bindRow(RowHolder holder, PoiItem place, int position) {
        holder.titleText.setText(place.getTitle());
        holder.subText.setText(place.getSnippet());
    }

    @Override
    protected void onRowClick(OnItemClickListener listener, int position) {
        // The caller maps the position back to its own list of places to find the one tapped.
        listener.onItemClick(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
