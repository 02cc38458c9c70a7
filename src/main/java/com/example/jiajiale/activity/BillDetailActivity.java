/*
 * Loads one bill from the server and fills a fixed set of labels with it. initData reads the bill
 * id and the landlord flag, picks the landlord or the tenant endpoint, and hands the result to
 * showBill. A failure only shows the server's message. The island field is kept because showBill
 * uses it again to word the amount label.
 */
package com.example.jiajiale.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.OrderApi;
import app.api.callback.ResponseListener;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.BillDetailBean;

/**
 * Shows one bill, "billid": the tenant's side, or the landlord's when "island" is set.
 */
public class BillDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView typeText, moneyLabelText, moneyText, statusText, houseText, periodText, rangeText,
            timeText, payeeText, customsText, remarkText;
    private LinearLayout rangeLayout;
    /**
     * Set in initData before the request and read again in showBill, which runs later from the
     * response.
     */
    private boolean island;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    public void initView() {
        LinearLayout backLayout = findViewById(R.id.out_client_back);
        TextView titleView = findViewById(R.id.title_channel2);
        typeText = findViewById(R.id.billdetail_type_tv);
        moneyLabelText = findViewById(R.id.billdetail_moneylabel_tv);
        moneyText = findViewById(R.id.billdetail_money_tv);
        statusText = findViewById(R.id.billdetail_status_tv);
        houseText = findViewById(R.id.billdetail_house_tv);
        periodText = findViewById(R.id.billdetail_period_tv);
        rangeLayout = findViewById(R.id.billdetail_range_layout);
        rangeText = findViewById(R.id.billdetail_range_tv);
        timeText = findViewById(R.id.billdetail_time_tv);
        payeeText = findViewById(R.id.billdetail_payee_tv);
        customsText = findViewById(R.id.billdetail_customs_tv);
        remarkText = findViewById(R.id.billdetail_remark_tv);

        titleView.setText("账单详情");
        backLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // -1 stands in when the intent carries no id; the request is still sent with it.
        long billId = getIntent().getLongExtra("billid", -1);
        island = getIntent().getBooleanExtra("island", false);
        ResponseListener<BillDetailBean> listener = new ResponseListener<BillDetailBean>() {
            @Override
            public void onSuccess(BillDetailBean bill) {
                showBill(bill);
            }

            @Override
            public void onFailure(Throwable throwable, String errorInfo) {
                showToast(errorInfo);
            }
        };
        if (island) {
            OrderApi.getLandlordBillDetail(this, listener, billId);
        } else {
            OrderApi.getBillDetail(this, listener, billId);
        }
    }

    private void showBill(BillDetailBean bill) {
        typeText.setText(bill.bills_type_name);
        moneyLabelText.setText(island ? "应收金额" : "应付金额");
        // The unit 元 is appended to the amount, so an amount of 1200 shows as 1200元.
        moneyText.setText(bill.actual_amount + "元");
        statusText.setText(bill.status_str);
        houseText.setText(bill.house_info);
        periodText.setText(bill.period);
        // The date-range row is hidden when the bill has no start date. When shown, it reads
        // start, 至, end as one string; an empty end still shows the start and 至.
        if (TextUtils.isEmpty(bill.bills_start)) {
            rangeLayout.setVisibility(View.GONE);
        } else {
            rangeLayout.setVisibility(View.VISIBLE);
            rangeText.setText(bill.bills_start + "至" + bill.bills_end);
        }
        timeText.setText(bill.defray_time);
        payeeText.setText(bill.payee);
        // The contact name and phone share one label, separated by a space.
        customsText.setText(bill.customs_name + " " + bill.customs_phone);
        remarkText.setText(bill.remark);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.out_client_back) {
            finish();
        }
    }
}
