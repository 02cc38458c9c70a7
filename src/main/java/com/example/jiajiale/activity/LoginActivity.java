/*
 * The sign-in screen. onClick checks the phone and then the password locally and sends both to the
 * login endpoint. On success the user is stored in MyApplition.userBean and in shared storage
 * under usermessage, and the token and a logintype flag go into spUtils before the screen closes.
 * A failed check or request shows a toast and keeps the screen open.
 */
package com.example.jiajiale.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.api.OrderApi;
import app.api.callback.RequestCallback;
import app.utils.PermissionUtils;
import app.utils.SharedUtils;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.UserBean;

/**
 * 登录 (PermissionUtils.isLogin when nobody is signed in): the phone and password go to the server,
 * whose user is kept as the signed-in user with its token; then the screen closes.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneEdit, passwordEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.plain_title)).setText("登录");
        phoneEdit = findViewById(R.id.login_phone);
        passwordEdit = findViewById(R.id.login_password);
        findViewById(R.id.plain_back).setOnClickListener(this);
        findViewById(R.id.login_submit).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.plain_back) {
            finish();
        } else if (!PermissionUtils.isPhoneValid(phoneEdit.getText().toString())) {
            showToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
            showToast("请输入密码");
        } else {
            OrderApi.login(this, new RequestCallback<UserBean>(this) {
                @Override
                protected void onSuccess(UserBean user) {
                    // The user is held in memory and also saved under usermessage, and the token
                    // is kept separately.
                    MyApplition.userBean = user;
                    SharedUtils.putObject(LoginActivity.this, user, "usermessage");
                    MyApplition.spUtils.put("token", user.getToken());
                    MyApplition.spUtils.put("logintype", true);
                    // No result is set; the screen simply closes.
                    finish();
                }

                @Override
                protected void onFailure(Throwable error, String message) {
                    showToast(message);
                }
            }, phoneEdit.getText().toString(), passwordEdit.getText().toString());
        }
    }
}
