package com.example.jiajiale.activity;

import android.view.View;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;

/**
 * 我的推荐 (MineFragment, no extras); the plainest screen: title bar only.
 */
public class MyRecommendActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.plain_screen_layout;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.plain_title)).setText("我的推荐");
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
