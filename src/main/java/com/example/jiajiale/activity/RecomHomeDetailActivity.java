package com.example.jiajiale.activity;

import android.view.View;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;

/**
 * 推荐房源详情 (recomid, recompt); the plainest screen: title bar only.
 */
public class RecomHomeDetailActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.plain_screen_layout;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.plain_title)).setText("推荐详情");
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
