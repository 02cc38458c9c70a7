/*
 * initData reads the extras once and picks the mode from isPays. In entry mode the same submit
 * button posts a new deposit (submitDeposit); in view mode it revokes the recorded one
 * (revokeDeposit). isMerch picks the merchant or platform OrderApi call in both cases. In view
 * mode the fields are filled from the extras and locked, a reject reason and a vouchers link
 * appear only when present, and the vouchers open in BigImageActivity.
 */
package com.example.jiajiale.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.OrderApi;
import app.api.callback.RequestCallback;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.ClientBean;

import java.util.ArrayList;

/**
 * An offline deposit of the order "recomid" (merchant order when "recomstatu", else platform).
 * With "ispays" nothing is paid yet: the amount, the latest signing day and a remark are sent.
 * Otherwise the recorded deposit is shown and can be revoked. Either request answers RESULT_OK.
 */
public class PayDingActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvTitle, homeTitleView, submitView, vouchersView, rejectView;
    private EditText moneyEdit, timeEdit, remarkEdit;
    /**
     * The order is -1 when "recomid" is missing, and it is sent as it stands.
     */
    private long orderId;
    private boolean isMerch;
    private boolean isPays;
    /**
     * Filled only in view mode. This is the list the vouchers row hands to BigImageActivity.
     */
    private ArrayList<ClientBean.VouchersListBean> vouchers;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_ding;
    }

    @Override
    protected void initView() {
        LinearLayout backll = findViewById(R.id.title_leftll);
        tvTitle = findViewById(R.id.title_centertv);
        homeTitleView = findViewById(R.id.payding_hometitle);
        moneyEdit = findViewById(R.id.payding_money);
        timeEdit = findViewById(R.id.payding_time);
        remarkEdit = findViewById(R.id.payding_remark);
        rejectView = findViewById(R.id.payding_reject);
        vouchersView = findViewById(R.id.payding_vouchers);
        submitView = findViewById(R.id.payding_submit);
        backll.setOnClickListener(this);
        vouchersView.setOnClickListener(this);
        submitView.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        orderId = getIntent().getLongExtra("recomid", -1);
        isMerch = getIntent().getBooleanExtra("recomstatu", false);
        // The default is true, so a caller that passes no flag gets the entry form.
        isPays = getIntent().getBooleanExtra("ispays", true);
        homeTitleView.setText(getIntent().getStringExtra("hometitle"));
        if (isPays) {
            tvTitle.setText("交定金");
            submitView.setText("提交");
            // The return leaves the three fields editable, with whatever the layout put in them.
            return;
        }
        tvTitle.setText("查看定金");
        // A missing "deposit" shows as "0.0", because String.valueOf gives one decimal for a
        // float, for example 500f becomes "500.0".
        moneyEdit.setText(String.valueOf(getIntent().getFloatExtra("deposit", 0)));
        timeEdit.setText(getIntent().getStringExtra("signtime"));
        remarkEdit.setText(getIntent().getStringExtra("signremark"));
        // All three fields are locked, so in this mode the button can only revoke and never
        // resubmit altered values.
        moneyEdit.setEnabled(false);
        timeEdit.setEnabled(false);
        remarkEdit.setEnabled(false);
        String reject = getIntent().getStringExtra("signoutmess");
        // TextUtils.isEmpty treats null and "" alike, so the reject line appears only when a
        // reason has text.
        if (!TextUtils.isEmpty(reject)) {
            rejectView.setVisibility(View.VISIBLE);
            rejectView.setText("驳回原因：" + reject);
        }
        // The images travel as Parcelables under "cardimg", and the count goes into the row text,
        // for example three images give 定金凭证（3张）.
        vouchers = getIntent().getParcelableArrayListExtra("cardimg");
        if (vouchers != null && !vouchers.isEmpty()) {
            vouchersView.setVisibility(View.VISIBLE);
            vouchersView.setText("定金凭证（" + vouchers.size() + "张）");
        }
        submitView.setText("撤销定金");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_leftll:
                finish();
                break;
            case R.id.payding_vouchers: {
                Intent intent = new Intent(this, BigImageActivity.class);
                intent.putExtra("leasename", "定金凭证");
                intent.putParcelableArrayListExtra("images", vouchers);
                // The image viewer opens on the first voucher.
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            }
            case R.id.payding_submit:
                if (isPays) {
                    submitDeposit();
                } else {
                    revokeDeposit();
                }
                break;
        }
    }

    private void submitDeposit() {
        String money = moneyEdit.getText().toString();
        String time = timeEdit.getText().toString();
        // The checks run in order: amount, then date, then the amount's number format. The remark
        // may stay empty.
        if (TextUtils.isEmpty(money)) {
            showToast("请输入定金金额");
            return;
        }
        if (TextUtils.isEmpty(time)) {
            showToast("请输入最晚签约日期");
            return;
        }
        float amount;
        try {
            // parseFloat trims surrounding spaces and accepts forms like "1e3" (1000.0). Text such
            // as "abc" lands in the catch block.
            amount = Float.parseFloat(money);
        } catch (NumberFormatException e) {
            showToast("请输入正确的金额");
            return;
        }
        RequestCallback<Object> callback = new RequestCallback<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                showToast("提交成功");
                // RESULT_OK is how the opening screen learns the deposit was recorded.
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                showToast(errorMsg);
            }
        };
        String remark = remarkEdit.getText().toString();
        if (isMerch) {
            // The date goes out exactly as typed, with no format check on this side.
            OrderApi.payDeposit(this, callback, orderId, amount, "", time, remark);
        } else {
            OrderApi.payPtDeposit(this, callback, orderId, amount, "", time, remark);
        }
    }

    private void revokeDeposit() {
        RequestCallback<Object> callback = new RequestCallback<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                showToast("撤销成功");
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                showToast(errorMsg);
            }
        };
        // Revoking needs only the order id, and isMerch picks the endpoint just as it does when
        // submitting.
        if (isMerch) {
            OrderApi.revokeDeposit(this, callback, orderId);
        } else {
            OrderApi.revokePtDeposit(this, callback, orderId);
        }
    }
}
