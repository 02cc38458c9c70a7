/*
 * Hosts one ContractFragment, built for 我的约看, inside mylook_container, under a title bar whose
 * back button closes the screen.
 */
package com.example.jiajiale.activity;

import android.view.View;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.fragment.ContractFragment;

/**
 * 我的约看 (MineFragment, no extras): hosts ContractFragment's "我的约看" list under a title bar.
 */
public class MyLookActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_look;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.plain_title)).setText("我的约看");
        findViewById(R.id.plain_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // After a recreation such as a rotation, the fragment manager has already restored the
        // fragment. This check keeps a second copy from being stacked over it.
        if (getSupportFragmentManager().findFragmentById(R.id.mylook_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.mylook_container, new ContractFragment("我的约看", false)).commit();
        }
    }
}
