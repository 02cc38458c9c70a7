/*
 * Fills the shared list row with one recommendation: the client's name and phone form the title,
 * and the house summary plus a status name form the subtitle. Taps are forwarded by position to
 * OnRecommendClickListener.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.View;

import com.example.jiajiale.R;
import com.example.jiajiale.activity.PlainDetailActivity;
import com.example.jiajiale.activity.RecomendDetailActivity;
import com.example.jiajiale.bean.RecommendBean;

import java.util.List;

/**
 * 我的推荐适配器
 */
public class MyRecommendAdapter extends ListRowAdapter<RecommendBean, MyRecommendAdapter.OnRecommendClickListener> {

    public MyRecommendAdapter(Context context, List<RecommendBean> list) {
        super(context, list, R.layout.item_list_row);
    }

    public void setOnItemClickListener(OnRecommendClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindRow(RowHolder holder, RecommendBean bean, int position) {
        holder.titleText.setText(bean.customs_name + "  " + bean.customs_phone);
        // A recommendation with no house shows only the status text. The status code is turned
        // into text by PlainDetailActivity.name against RecomendDetailActivity.STATUSES.
        holder.subText.setText((bean.house == null ? "" : bean.house.house_info_all + "  ")
                + PlainDetailActivity.name(RecomendDetailActivity.STATUSES, bean.status));
        holder.phoneImage.setVisibility(View.GONE);
    }

    @Override
    protected void onRowClick(OnRecommendClickListener listener, int position) {
        // Only forwards the position; the caller resolves the bean from its own list.
        listener.onItemClick(position);
    }

    public interface OnRecommendClickListener {
        void onItemClick(int position);
    }
}
