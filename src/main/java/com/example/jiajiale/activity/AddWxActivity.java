package com.example.jiajiale.activity;

import android.text.TextUtils;
import android.widget.TextView;

import app.api.OrderApi;
import app.api.callback.ResponseListener;

import com.example.jiajiale.R;

/**
 * 添加维修 (HomeManageActivity's 更多 → 维修, for result 3000: "homeid", "homename"): MainSweepActivity's
 * repair form for the house given, with its repair types and its time-slot picker (expected0 and
 * expected1 "yyyy-MM-dd HH:mm"); pictures are optional. Sent as the merchant's order
 * (addMerchRepairOrder); RESULT_OK once the server takes it.
 */
public class AddWxActivity extends MainSweepActivity {
    private final boolean repair;
    private final String title;

    public AddWxActivity() {
        this(true, "添加维修");
    }

    protected AddWxActivity(boolean repair, String title) {
        this.repair = repair;
        this.title = title;
    }

    @Override
    public void initData() {
        // MainSweepActivity's extras for the house given; wbtime 2 is its time-slot picker.
        getIntent().putExtra("leaseid", Long.parseLong(getIntent().getStringExtra("homeid")))
                .putExtra("leasetitle", getIntent().getStringExtra("homename"))
                .putExtra("leaseservice", repair)
                .putExtra("wbtime", 2);
        super.initData();
        ((TextView) findViewById(R.id.toolbar_title)).setText(title);
    }

    @Override
    protected boolean needsMedia() {
        return false;
    }

    @Override
    protected void sendService(ResponseListener<Object> listener, long houseId, String name, String phone, String data0,
                               String data1, String images, String depict, String type) {
        OrderApi.addMerchRepairOrder(this, listener, String.valueOf(houseId), name, phone, data0, data1, type,
                TextUtils.isEmpty(images) ? null : images, depict, null);
    }
}
