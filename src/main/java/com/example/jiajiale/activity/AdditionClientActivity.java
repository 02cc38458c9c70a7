/*
 * Lets the user add a client to an order list. The house, viewing time and specific value come
 * back from MyHomesActivity through onActivityResult; houseId -1 means none has been picked yet.
 * In recommend mode the house is fixed by the extras and cannot be changed, so no time is ever
 * chosen. Submit checks the fields in order, and titleStatus picks one of three endpoints, each
 * sharing one callback that returns RESULT_OK.
 */
package com.example.jiajiale.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.api.OrderApi;
import app.api.callback.RequestCallback;
import app.utils.PermissionUtils;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;

/**
 * Adds a client to the platform's ("titlestatu" 平台) or the merchant's orders: the house and the
 * viewing time picked in MyHomesActivity, the client's name, sex, phone and source. With "titlestatu"
 * 推荐 (RecommendActivity) the house is given ("homeid", "hometitle") and the client is recommended for
 * it in the current city, with a remark. RESULT_OK once the server accepts the client.
 */
public class AdditionClientActivity extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_HOME = 100;
    private static final String RECOMMEND = "推荐";

    private String titleStatus;
    private TextView homeTv, manTv, womanTv;
    private EditText nameEdit, phoneEdit, sourceEdit;
    /**
     * -1 means no house yet; submit refuses to send while it stays -1.
     */
    private long houseId = -1;
    /**
     * Null in recommend mode, because MyHomesActivity is never opened there.
     */
    private String appointDate;
    /**
     * Taken from "homespe", which defaults to 0; it is sent only with the platform and merchant
     * orders.
     */
    private int specific;
    /**
     * Null until a sex is tapped; submit checks for this.
     */
    private String sex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addition_client;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.plain_title)).setText("添加客户");
        homeTv = findViewById(R.id.addition_home);
        manTv = findViewById(R.id.addition_man);
        womanTv = findViewById(R.id.addition_woman);
        nameEdit = findViewById(R.id.addition_name);
        phoneEdit = findViewById(R.id.addition_phone);
        sourceEdit = findViewById(R.id.addition_source);
        findViewById(R.id.plain_back).setOnClickListener(this);
        findViewById(R.id.addition_submit).setOnClickListener(this);
        homeTv.setOnClickListener(this);
        manTv.setOnClickListener(this);
        womanTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        titleStatus = getIntent().getStringExtra("titlestatu");
        if (RECOMMEND.equals(titleStatus)) {
            // A missing "homeid" leaves -1, so submit would keep asking for a house.
            houseId = getIntent().getLongExtra("homeid", -1);
            homeTv.setText(getIntent().getStringExtra("hometitle"));
            // The click listener is removed, so the given house cannot be swapped for another.
            homeTv.setOnClickListener(null);
            // In this mode the source field is used as the remark.
            sourceEdit.setHint("备注");
        }
    }

    private void selectSex(String sex) {
        this.sex = sex;
        manTv.setTextColor(Color.parseColor("男".equals(sex) ? "#FA8614" : "#333333"));
        womanTv.setTextColor(Color.parseColor("女".equals(sex) ? "#FA8614" : "#333333"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.plain_back:
                finish();
                break;
            case R.id.addition_home:
                Intent intent = new Intent(this, MyHomesActivity.class);
                // titleStatus is passed along unchanged; the picked house comes back with the
                // extras read in onActivityResult.
                intent.putExtra("titlestatu", titleStatus);
                intent.putExtra("ischeck", true);
                intent.putExtra("isshowtime", true);
                startActivityForResult(intent, REQUEST_HOME);
                break;
            case R.id.addition_man:
                selectSex("男");
                break;
            case R.id.addition_woman:
                selectSex("女");
                break;
            case R.id.addition_submit:
                // Only the first failing check is shown, in form order; the source field is never
                // checked.
                if (houseId == -1) {
                    showToast("请选择房源和看房时间");
                } else if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                    showToast("请输入客户姓名");
                } else if (sex == null) {
                    showToast("请选择客户性别");
                } else if (!PermissionUtils.isPhoneValid(phoneEdit.getText().toString())) {
                    showToast("请输入正确的手机号");
                } else {
                    submit();
                }
                break;
        }
    }

    private void submit() {
        RequestCallback<Object> callback = new RequestCallback<Object>(this) {
            @Override
            public void onSuccess(Object result) {
                showToast("添加成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                showToast(errorMsg);
            }
        };
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString();
        String source = sourceEdit.getText().toString().trim();
        // Any titleStatus other than 平台 or 推荐, including null, falls through to the merchant's
        // order below.
        if ("平台".equals(titleStatus)) {
            OrderApi.addCustomToRecommOrder(this, callback, houseId, appointDate, specific, name, sex, phone, source);
        } else if (RECOMMEND.equals(titleStatus)) {
            // cityInfo must already be set; if it is null, this line throws NullPointerException.
            OrderApi.addRecomm(this, callback, houseId, name, sex, phone, source, MyApplition.cityInfo.getCityid());
        } else {
            OrderApi.addCustomToClewOrder(this, callback, houseId, appointDate, specific, name, sex, phone, source);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick keeps the house and time chosen earlier.
        if (requestCode == REQUEST_HOME && resultCode == RESULT_OK && data != null) {
            houseId = data.getLongExtra("homeid", -1);
            appointDate = data.getStringExtra("hometime");
            specific = data.getIntExtra("homespe", 0);
            // The house title and the viewing time are shown together, separated by two spaces.
            homeTv.setText(data.getStringExtra("hometitle") + "  " + appointDate);
        }
    }
}
