/*
 * Loads a house's rent configuration, lets the user change only its rent and remark, and writes
 * the whole configuration back. initData requests the ConfigBean and keeps it in config. save
 * builds the request from that bean, swapping in the edited rent and remark and turning the list
 * fields into JSON with Gson.
 */
package com.example.jiajiale.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.api.OrderApi;
import app.api.callback.RequestCallback;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.ConfigBean;
import com.google.gson.Gson;

/**
 * 房源配置 (HomeManageActivity: "homeid", "homename"): the house's configuration as loaded, with its rent
 * and remark editable; saving sends the rest as loaded (its lists as JSON, as the lease forms send bills)
 * and answers RESULT_OK.
 */
public class ConfigActivity extends BaseActivity implements View.OnClickListener {
    /** HomeManageActivity asks a house's configuration with source 1; it is saved with the same. */
    private static final int SOURCE = 1;

    private String homeId;
    /**
     * Null until the load succeeds. onClick ignores the save button until then, so save can rely
     * on it being set.
     */
    private ConfigBean config;
    private EditText rentEdit, remarkEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_config;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.plain_title)).setText("房源配置");
        rentEdit = findViewById(R.id.config_rent);
        remarkEdit = findViewById(R.id.config_remark);
        findViewById(R.id.plain_back).setOnClickListener(this);
        findViewById(R.id.config_save).setOnClickListener(this);
    }

    @Override
    public void initData() {
        homeId = getIntent().getStringExtra("homeid");
        ((TextView) findViewById(R.id.config_house)).setText(getIntent().getStringExtra("homename"));
        OrderApi.getHomeConfig(this, new RequestCallback<ConfigBean>(this) {
            @Override
            public void onSuccess(ConfigBean bean) {
                config = bean;
                // String.valueOf lets rent_price fill the edit box whatever its type; the remark
                // is shown as loaded.
                rentEdit.setText(String.valueOf(bean.rent_price));
                remarkEdit.setText(bean.remark);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                showToast(errorMsg);
            }
        }, homeId, SOURCE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.plain_back) {
            finish();
        } else if (config != null && TextUtils.isEmpty(rentEdit.getText().toString().trim())) {
            showToast("请输入租金");
        } else if (config != null) {
            save();
        }
    }

    private void save() {
        Gson gson = new Gson();
        // rent_min and rent_max go as text through String.valueOf, and bills, period_bills,
        // rent_include and furniture_list as Gson JSON strings. Every other field, including the
        // uneditable flags, goes back exactly as loaded.
        OrderApi.saveHouseConfig(this, new RequestCallback<Object>(this) {
            @Override
            public void onSuccess(Object result) {
                showToast("保存成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                showToast(errorMsg);
            }
        }, config.id, homeId, SOURCE, config.rent_type, rentEdit.getText().toString().trim(),
                String.valueOf(config.rent_min), String.valueOf(config.rent_max), gson.toJson(config.bills),
                gson.toJson(config.period_bills), config.bills_uneditable, config.period_bills_uneditable,
                config.charge_type, config.charge_beforeday, config.charge_onmonthday, config.charge_uneditable,
                gson.toJson(config.rent_include), config.rent_include_uneditable, gson.toJson(config.furniture_list),
                config.furniture_list_uneditable, remarkEdit.getText().toString().trim(), config.remark_uneditable,
                config.mortgage, config.payfor_once);
    }
}
