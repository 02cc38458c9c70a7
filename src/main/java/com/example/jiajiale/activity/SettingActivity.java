/*
 * Settings screen with a back button and one row, which opens WriteOffActivity only after
 * PermissionUtils.isLogin passes for this activity.
 */
package com.example.jiajiale.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.utils.PermissionUtils;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;

/**
 * 设置 (MineFragment, no extras): its one row, 注销账号, opens WriteOffActivity for a signed-in user.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.plain_title)).setText("设置");
        findViewById(R.id.plain_back).setOnClickListener(this);
        findViewById(R.id.setting_writeoff).setOnClickListener(this);
    }

    /**
     * Nothing to load: the screen's only content is the fixed layout and the title set in
     * initView.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.plain_back:
                finish();
                break;
            case R.id.setting_writeoff:
                // When isLogin returns false, this screen starts nothing, and whatever the user
                // sees then comes from PermissionUtils.
                if (PermissionUtils.isLogin(this)) {
                    startActivity(new Intent(this, WriteOffActivity.class));
                }
                break;
        }
    }
}
