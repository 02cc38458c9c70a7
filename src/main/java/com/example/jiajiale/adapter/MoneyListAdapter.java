/*
 * Fills the shared ListRowAdapter row with a wallet log entry. Its listener type is Void and it
 * adds no listener setter.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.View;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.WalletLogView_;

import java.util.List;

/**
 * 账单明细适配器
 */
public class MoneyListAdapter extends ListRowAdapter<WalletLogView_, Void> {

    public MoneyListAdapter(Context context, List<WalletLogView_> list) {
        super(context, list, R.layout.item_list_row);
    }

    @Override
    protected void bindRow(RowHolder holder, WalletLogView_ bean, int position) {
        // amount_type 1 gives a plus sign and any other value a minus. For example, an amount of
        // 50 shows +50 with type 1 and -50 with type 2.
        holder.titleText.setText(bean.flow_project_str + "  " + (bean.amount_type == 1 ? "+" : "-") + bean.amount);
        holder.subText.setText(bean.collect_time_y + "-" + bean.collect_time_md);
        holder.phoneImage.setVisibility(View.GONE);
    }
}
