package com.example.jiajiale.adapter;

import android.app.Activity;
import android.view.View;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.PoltNameBean;

import java.util.List;

/**
 * The house labels on the label management screen: each row its name and a delete button, whose tap
 * reports the row's position.
 */
public class LocalMangerAdapter extends TextPairAdapter<PoltNameBean, LocalMangerAdapter.OnItemClickListener> {

    public LocalMangerAdapter(Activity context, List<PoltNameBean> list) {
        super(context, list, R.layout.localmanger_adapter_layout, R.id.local_name_tv, R.id.local_delete_tv);
    }

    @Override
    protected View bind(PairHolder holder, PoltNameBean item) {
        holder.first.setText(item.getName());
        return holder.second;
    }

    public interface OnItemClickListener extends OnRowClick {
    }
}
