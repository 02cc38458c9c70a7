/*
 * Shows a house card from the intent's extras and either sends a new online deposit or revokes a
 * recorded one. initData reads the order id and the two flags once, and onClick picks one of four
 * OrderApi calls from them: merchant or platform, and pay or revoke. All four share one callback.
 * Success always ends the screen with RESULT_OK, and a failure only shows a toast and keeps the
 * screen open for another try.
 */
package com.example.jiajiale.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.OrderApi;
import app.api.callback.RequestCallback;

import com.bumptech.glide.Glide;
import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;

/**
 * An online deposit (house reservation) of the order "recomid" (merchant order when "istype",
 * else platform), shown with the house card. Without "isresever" the amount entered is sent;
 * with it the recorded "deposit" is shown and can be revoked. Either request answers RESULT_OK.
 */
public class ReserveHomeActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvTitle, submitView;
    private EditText moneyEdit;
    private long orderId;
    private boolean isMerch;
    private boolean isReserved;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reserve_home;
    }

    @Override
    protected void initView() {
        LinearLayout backll = findViewById(R.id.title_leftll);
        tvTitle = findViewById(R.id.title_centertv);
        moneyEdit = findViewById(R.id.reserve_money);
        submitView = findViewById(R.id.reserve_submit);
        backll.setOnClickListener(this);
        submitView.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // -1 is the fallback when the caller sends no id, and it is passed to the server
        // unchanged.
        orderId = getIntent().getLongExtra("recomid", -1);
        isMerch = getIntent().getBooleanExtra("istype", false);
        isReserved = getIntent().getBooleanExtra("isresever", false);
        Glide.with(mContext)
                .load(getIntent().getStringExtra("houseimg"))
                .placeholder(R.drawable.image_loader)
                .into((ImageView) findViewById(R.id.reserve_homeimg));
        ((TextView) findViewById(R.id.reserve_hometitle)).setText(getIntent().getStringExtra("housetitle"));
        ((TextView) findViewById(R.id.reserve_homesize)).setText(getIntent().getStringExtra("housesize"));
        ((TextView) findViewById(R.id.reserve_homeprice)).setText(getIntent().getStringExtra("houseprice"));
        if (isReserved) {
            tvTitle.setText("查看定金");
            // The stored float is shown as String.valueOf writes it, e.g. 500.0 for a deposit of
            // 500. The field is then locked, and the revoke path never reads it.
            moneyEdit.setText(String.valueOf(getIntent().getFloatExtra("deposit", 0)));
            moneyEdit.setEnabled(false);
            submitView.setText("撤销定金");
        } else {
            tvTitle.setText("交定金");
            submitView.setText("发起支付");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_leftll) {
            finish();
            return;
        }
        RequestCallback<Object> callback = new RequestCallback<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                // isReserved is fixed after initData, so the toast always matches the request that
                // was sent.
                showToast(isReserved ? "撤销成功" : "发起成功");
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                showToast(errorMsg);
            }
        };
        if (isReserved) {
            if (isMerch) {
                OrderApi.revokeDeposit(this, callback, orderId);
            } else {
                OrderApi.revokePtDeposit(this, callback, orderId);
            }
            return;
        }
        // Only the pay path parses the field. Float.parseFloat throws on empty text as well as on
        // letters, so one catch covers both: "" gives 请输入定金金额, "12a" gives 请输入正确的金额, and "12.5"
        // sends 12.5.
        String money = moneyEdit.getText().toString();
        float amount;
        try {
            amount = Float.parseFloat(money);
        } catch (NumberFormatException e) {
            showToast(TextUtils.isEmpty(money) ? "请输入定金金额" : "请输入正确的金额");
            return;
        }
        if (isMerch) {
            OrderApi.payDepositOnline(this, callback, orderId, amount);
        } else {
            OrderApi.payPtDepositOnline(this, callback, orderId, amount);
        }
    }
}
