package com.example.jiajiale.activity;

import android.view.View;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;

/**
 * Stand-in for issue 11's ManageBillDetailActivity (not written yet): the plainest screen, title bar only. Issue 11 replaces this file.
 */
public class ManageBillDetailActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.plain_screen_layout;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.plain_title)).setText("账单详情");
        findViewById(R.id.plain_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }
}
