package com.example.jiajiale.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;

/**
 * The landlord's home: repair and cleaning for the landlord's houses (SweepServiceActivity with
 * "island" true).
 */
public class LandlordHomeActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_landlord_home;
    }

    @Override
    protected void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.landlord_repair).setOnClickListener(this);
        findViewById(R.id.landlord_clean).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("房东");
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.landlord_repair || v.getId() == R.id.landlord_clean) {
            Intent intent = new Intent(this, SweepServiceActivity.class);
            intent.putExtra("cleartype", v.getId() == R.id.landlord_repair);
            intent.putExtra("island", true);
            startActivity(intent);
        }
    }
}
