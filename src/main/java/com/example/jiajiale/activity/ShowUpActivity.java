/*
 * Confirms that the cleaner has arrived at a house. initData fills the picture and title from the
 * extras, and the submit button sends one start request for the order id. Success answers
 * RESULT_OK with no data Intent and closes the screen. A failure shows the server's message and
 * leaves the screen open, so the button can be pressed again.
 */
package com.example.jiajiale.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.OrderApi;
import app.api.callback.RequestCallback;

import com.bumptech.glide.Glide;
import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;

/**
 * 保洁上门 (the cleaner's 保洁订单 row at stage 1: "homeid" the order id, "homeimg", "hometitle"): the
 * house's picture and title; 确认上门 starts the cleaning (startCleanMaintenanceById, no photos or areas)
 * and answers RESULT_OK.
 */
public class ShowUpActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_up;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.plain_title)).setText("上门确认");
        findViewById(R.id.plain_back).setOnClickListener(this);
        findViewById(R.id.showup_submit).setOnClickListener(this);
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.showup_title)).setText(getIntent().getStringExtra("hometitle"));
        Glide.with(this).load(getIntent().getStringExtra("homeimg")).placeholder(R.drawable.image_loader)
                .into((ImageView) findViewById(R.id.showup_img));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.plain_back) {
            finish();
            return;
        }
        // Every click that is not the back button sends the request. The id falls back to -1 when
        // the extra is missing, and the two trailing nulls are passed as the call's last arguments
        // unchanged.
        OrderApi.startCleanMaintenanceById(this, new RequestCallback<Object>(this) {
            @Override
            public void onSuccess(Object result) {
                showToast("已确认上门");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                showToast(errorMsg);
            }
        }, getIntent().getLongExtra("homeid", -1), null, null);
    }
}
