package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.example.jiajiale.R;

import java.util.List;

/**
 * The places a compound search found: each row the place's name and address; a tap reports the
 * row's position.
 */
public class PoltGdAdapter extends TextPairAdapter<PoiItem, PoltGdAdapter.OnItemClickListener> {

    public PoltGdAdapter(Context context, List<PoiItem> list) {
        super(context, list, R.layout.poltgd_adapter_layout, R.id.poltgd_title_tv, R.id.poltgd_address_tv);
    }

    @Override
    protected View bind(PairHolder holder, PoiItem item) {
        holder.first.setText(item.getTitle());
        holder.second.setText(item.getSnippet());
        return holder.itemView;
    }

    public interface OnItemClickListener extends OnRowClick {
    }
}
