/*
 * Shows each client as a row of item_list_row, with the client's name over the house's full
 * description. A tap on the row goes to the listener with the row's position.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.View;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.ClientBean;

import java.util.List;

/**
 * 客户列表适配器 (the client tabs of the list fragments)
 */
public class AllClientAdapter extends ListRowAdapter<ClientBean, AllClientAdapter.ClientItemClickListener> {

    public AllClientAdapter(Context context, List<ClientBean> list) {
        super(context, list, R.layout.item_list_row);
    }

    public void setOnItemClickListener(ClientItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindRow(RowHolder holder, ClientBean bean, int position) {
        holder.titleText.setText(bean.customs_name);
        // A client without a house gets an empty second line instead of failing on the null house.
        holder.subText.setText(bean.house == null ? "" : bean.house.getHouse_info_all());
        // Client rows have no call action, so the phone icon is hidden.
        holder.phoneImage.setVisibility(View.GONE);
    }

    @Override
    protected void onRowClick(ClientItemClickListener listener, int position) {
        listener.onItemClick(position);
    }

    public interface ClientItemClickListener {
        void onItemClick(int position);
    }
}
