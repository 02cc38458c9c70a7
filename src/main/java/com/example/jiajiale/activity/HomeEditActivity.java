package com.example.jiajiale.activity;

import android.view.View;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;

/**
 * Stand-in for issue 14's HomeEditActivity (branch i14, not written yet): the plainest screen, title bar only. Issue 14 replaces this file.
 */
public class HomeEditActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.plain_screen_layout;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.plain_title)).setText("房源编辑");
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
