package com.example.jiajiale.activity;

import android.view.View;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;

/**
 * The merchant's repair ("listtype" false) or cleaning (true) orders.
 */
public class WxManageActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_manage;
    }

    @Override
    protected void initView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        boolean listType = getIntent().getBooleanExtra("listtype", false);
        ((TextView) findViewById(R.id.tv_title)).setText(listType ? "保洁管理" : "维修管理");
    }
}
