/*
 * Shows each bill configured for a house as a row, with its type name over the amount in 元. With
 * Void as the listener type there is no setter and no listener, so taps do nothing.
 */
package com.example.jiajiale.adapter;

import android.app.Activity;
import android.view.View;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.ConfigBean;

import java.util.List;

/**
 * 房源配置的账单列表 (one row per configured bill: type and amount)
 */
public class ManageConfigAdapter extends ListRowAdapter<ConfigBean.BillsBean, Void> {

    public ManageConfigAdapter(Activity context, List<ConfigBean.BillsBean> list) {
        super(context, list, R.layout.item_list_row);
    }

    @Override
    protected void bindRow(RowHolder holder, ConfigBean.BillsBean bean, int position) {
        holder.titleText.setText(bean.getBills_type_name());
        holder.subText.setText(bean.getAmount() + "元");
        holder.phoneImage.setVisibility(View.GONE);
    }
}
