/*
 * Fills PlainListActivity's rows with the user's leases. load asks OrderApi for them, bindRow
 * writes each row from a LeaseBean, and detailIntent builds the screen that a tapped row opens.
 */
package com.example.jiajiale.activity;

import android.content.Intent;
import android.widget.TextView;

import app.api.OrderApi;
import app.api.callback.RequestCallback;

import com.example.jiajiale.bean.LeaseBean;

import java.util.List;

/**
 * 我的租约 (MineFragment, no extras): the user's leases (/piece/LeaseHandle/list, status 0); a lease
 * opens its detail (LeaseDetailActivity, "leaseid").
 */
public class MyLeaseActivity extends PlainListActivity<LeaseBean> {

    public MyLeaseActivity() {
        super("我的租约");
    }

    @Override
    protected void load(RequestCallback<List<LeaseBean>> callback) {
        OrderApi.getMyLeases(this, callback, 0, 1, 100);
    }

    @Override
    protected void bindRow(LeaseBean lease, TextView titleView, TextView subView) {
        // A lease with no house gets an empty title rather than a NullPointerException.
        titleView.setText(lease.getHouse() == null ? "" : lease.getHouse().getHouse_info_all());
        // Both ends are joined as they come, so a missing end shows as the text "null" beside 至.
        subView.setText(lease.getRent_begin() + "至" + lease.getRent_end());
    }

    @Override
    protected Intent detailIntent(LeaseBean lease) {
        Intent intent = new Intent(mContext, LeaseDetailActivity.class);
        // LeaseDetailActivity finds the lease through this extra.
        intent.putExtra("leaseid", lease.getId());
        return intent;
    }
}
