/*
 * Writes off several bills of one house in a single request. initData fills the house labels, the
 * bill count, a preset amount and today's date. The submit button checks the amount, turns the
 * checked radio button into a collection type, and sends everything with the ids as one string.
 */
package com.example.jiajiale.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.api.OrderApi;
import app.api.callback.ResponseListener;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 账单核销: writes off the checked bills ("billids", comma separated) of one house together, with
 * the collected amount (preset to "homeprice"), the collection time and way, and a remark.
 * Success answers RESULT_OK.
 */
public class DissBillActivity extends BaseActivity implements View.OnClickListener {
    private EditText amountEdit, timeEdit, remarkEdit;
    private RadioGroup typeGroup;
    /**
     * Sent to the server unchanged as one comma-separated string. This screen never splits it; the
     * count shown comes from billnumber.
     */
    private String billIds;

    @Override
    public int getLayoutId() {
        return R.layout.activity_diss_bill;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.plain_title)).setText("账单核销");
        findViewById(R.id.plain_back).setOnClickListener(this);
        amountEdit = findViewById(R.id.dissbill_amount);
        timeEdit = findViewById(R.id.dissbill_time);
        remarkEdit = findViewById(R.id.dissbill_remark);
        typeGroup = findViewById(R.id.dissbill_type);
        findViewById(R.id.dissbill_submit).setOnClickListener(this);
    }

    @Override
    public void initData() {
        billIds = getIntent().getStringExtra("billids");
        ((TextView) findViewById(R.id.dissbill_house)).setText(getIntent().getStringExtra("homename"));
        ((TextView) findViewById(R.id.dissbill_mess)).setText(getIntent().getStringExtra("homemess"));
        ((TextView) findViewById(R.id.dissbill_number)).setText("共" + getIntent().getIntExtra("billnumber", 0) + "笔账单");
        amountEdit.setText(getIntent().getStringExtra("homeprice"));
        // The time defaults to today as yyyy-MM-dd and stays editable; whatever is typed is sent
        // without a format check.
        timeEdit.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.plain_back) {
            finish();
        } else if (id == R.id.dissbill_submit) {
            String amount = amountEdit.getText().toString().trim();
            // Only emptiness is checked; the amount goes as text, so its number format is left to
            // the server.
            if (TextUtils.isEmpty(amount)) {
                showToast("请输入收款金额");
                return;
            }
            // 1 cash, 2 bank transfer, 3 other
            int collectType = typeGroup.getCheckedRadioButtonId() == R.id.dissbill_bank ? 2
                    : typeGroup.getCheckedRadioButtonId() == R.id.dissbill_other ? 3 : 1;
            // With no button checked, getCheckedRadioButtonId returns -1, which matches neither
            // id, so the type falls to 1. Success closes the screen with RESULT_OK; a failure
            // keeps the form for another try.
            OrderApi.writeOffBills(this, new ResponseListener<Object>() {
                @Override
                public void onSuccess(Object result) {
                    showToast("核销成功");
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFailure(Throwable error, String message) {
                    showToast(message);
                }
            }, billIds, collectType, amount, timeEdit.getText().toString().trim(), "", remarkEdit.getText().toString().trim());
        }
    }
}
