/*
 * Previews the bills generated for a lease and submits the lease once the user confirms. initData
 * reads the bill list, the lease bean and the mode flags, then inflates one row per bill into
 * billLayout. The confirm button shows a loading dialog, and sendLease then picks one of five
 * lease endpoints. Every endpoint reports to a SignListener, which closes the dialog and, on
 * success, ends the screen with RESULT_OK so the caller can react.
 */
package com.example.jiajiale.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.OrderApi;
import app.api.callback.ResponseListener;
import app.dialog.LoadingDialog;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.BilllookBean;
import com.example.jiajiale.bean.SignBean;

import java.util.List;

/**
 * Shows the bills the server previewed for an electronic lease ("billlist") and, on confirming,
 * sends the lease held in "allbean": a renewal of "leaseoldid" when "isrelet", a change of the lease
 * when "signtype" (an existing lease is edited), otherwise a new lease; the merchant side
 * (SignBean.isstatu) and the platform side each call their own endpoint. Success returns RESULT_OK.
 */
public class BillLookActivity extends BaseActivity implements View.OnClickListener {

    public LinearLayout billLayout;
    public List<BilllookBean> billList;
    public SignBean signBean;
    /**
     * Set from the signtype extra. isRelet is checked before it, so a renewal wins when both are
     * set.
     */
    public boolean isEdit;
    public boolean isRelet;
    /**
     * Sent only on the renewal path; it is -1 when the extra is missing.
     */
    public long leaseOldId;
    /**
     * Created on the first confirm and reused on later taps. SignListener dismisses it, so it must
     * exist before sendLease runs.
     */
    public LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_look;
    }

    @Override
    public void initView() {
        LinearLayout backLayout = findViewById(R.id.title_back);
        TextView titleTv = findViewById(R.id.title_text);
        billLayout = findViewById(R.id.bill_look_list);
        TextView sureTv = findViewById(R.id.bill_look_sure);
        titleTv.setText("账单预览");
        backLayout.setOnClickListener(this);
        sureTv.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The caller must put a list of BilllookBean and a SignBean under these keys; any other
        // type fails here with a ClassCastException.
        billList = (List<BilllookBean>) getIntent().getSerializableExtra("billlist");
        signBean = (SignBean) getIntent().getSerializableExtra("allbean");
        isEdit = getIntent().getBooleanExtra("signtype", false);
        isRelet = getIntent().getBooleanExtra("isrelet", false);
        leaseOldId = getIntent().getLongExtra("leaseoldid", -1);
        // With no bill list nothing is drawn, but the lease and flags are already read, so
        // confirming still submits.
        if (billList == null) {
            return;
        }
        for (BilllookBean bill : billList) {
            // Rows are inflated without a parent and added in list order, so bills appear in the
            // order the server previewed them.
            View row = View.inflate(this, R.layout.bill_look_item, null);
            TextView periodTv = row.findViewById(R.id.bill_look_period);
            TextView totalTv = row.findViewById(R.id.bill_look_total);
            TextView timeTv = row.findViewById(R.id.bill_look_time);
            TextView detailsTv = row.findViewById(R.id.bill_look_details);
            periodTv.setText(bill.getPeriod());
            totalTv.setText("¥" + bill.getTotalAmount());
            timeTv.setText("付款日 " + bill.getDefray_time());
            StringBuilder details = new StringBuilder();
            if (bill.getDetails() != null) {
                for (BilllookBean.DetailsBean detail : bill.getDetails()) {
                    // A newline goes before every detail except the first, so the text has no
                    // leading or trailing blank line. For example, two details give "name
                    // ¥amount", a line break, then the second detail.
                    if (details.length() > 0) {
                        details.append("\n");
                    }
                    details.append(detail.getName()).append("  ¥").append(detail.getAmount());
                    // The range text is added only when present, set two spaces after the amount.
                    if (!TextUtils.isEmpty(detail.getRange_str())) {
                        details.append("  ").append(detail.getRange_str());
                    }
                }
            }
            detailsTv.setText(details.toString());
            billLayout.addView(row);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bill_look_sure:
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(this, "提交中...");
                }
                loadingDialog.show();
                sendLease();
                break;
        }
    }

    private void sendLease() {
        SignBean b = signBean;
        // The modes are checked in the order renewal, edit, new. A renewal always uses one
        // endpoint, whichever side isstatu names.
        if (isRelet) {
            OrderApi.renewLease(this, new SignListener("续约操作成功"), leaseOldId, b.orderid, b.homeid, b.leasetype, b.name, b.phone,
                    b.sex, b.cardtype, b.cardcode, b.state, b.address, b.renimg, b.huiimg, b.cardphoto, b.zumoney, b.yamoney, b.yanumber,
                    b.zunumber, b.begintime, b.overtime, b.list, b.prostr, b.paytype, b.ahead, b.moneyday, b.photo, b.yerphoto, b.remark,
                    b.billbegin, b.rent, b.fuini, b.urgent, b.urgentname, b.urgentphone);
        } else if (isEdit) {
            // Editing also sends leaseid, which names the lease to change. The merchant side
            // (isstatu) and the platform side call different endpoints with the same fields.
            if (b.isstatu) {
                OrderApi.modifyLease(this, new SignListener("修改成功"), b.orderid, b.homeid, b.leasetype, b.name, b.phone, b.sex,
                        b.cardtype, b.cardcode, b.state, b.address, b.renimg, b.huiimg, b.cardphoto, b.zumoney, b.yamoney, b.yanumber,
                        b.zunumber, b.begintime, b.overtime, b.list, b.prostr, b.paytype, b.ahead, b.moneyday, b.photo, b.yerphoto,
                        b.remark, b.billbegin, b.rent, b.fuini, b.leaseid, b.urgent, b.urgentname, b.urgentphone);
            } else {
                OrderApi.updateLease(this, new SignListener("修改成功"), b.orderid, b.homeid, b.leasetype, b.name, b.phone, b.sex,
                        b.cardtype, b.cardcode, b.state, b.address, b.renimg, b.huiimg, b.cardphoto, b.zumoney, b.yamoney, b.yanumber,
                        b.zunumber, b.begintime, b.overtime, b.list, b.prostr, b.paytype, b.ahead, b.moneyday, b.photo, b.yerphoto,
                        b.remark, b.billbegin, b.rent, b.fuini, b.leaseid, b.urgent, b.urgentname, b.urgentphone);
            }
        } else {
            // -1 means no order, which is sent as no orders_id at all.
            Long orderId = b.orderid == -1 ? null : b.orderid;
            if (b.isstatu) {
                OrderApi.signLease(this, new SignListener("签约成功"), orderId, b.homeid, b.leasetype, b.name, b.phone, b.sex,
                        b.cardtype, b.cardcode, b.state, b.address, b.renimg, b.huiimg, b.cardphoto, b.zumoney, b.yamoney, b.yanumber,
                        b.zunumber, b.begintime, b.overtime, b.list, b.prostr, b.paytype, b.ahead, b.moneyday, b.photo, b.yerphoto,
                        b.remark, b.billbegin, b.rent, b.fuini, b.urgent, b.urgentname, b.urgentphone);
            } else {
                // The platform's new-lease call is the only one that also sends chiimg.
                OrderApi.createLease(this, new SignListener("签约成功"), orderId, b.homeid, b.leasetype, b.name, b.phone, b.sex,
                        b.cardtype, b.cardcode, b.state, b.address, b.renimg, b.huiimg, b.chiimg, b.cardphoto, b.zumoney, b.yamoney,
                        b.yanumber, b.zunumber, b.begintime, b.overtime, b.list, b.prostr, b.paytype, b.ahead, b.moneyday, b.photo,
                        b.yerphoto, b.remark, b.billbegin, b.rent, b.fuini, b.urgent, b.urgentname, b.urgentphone);
            }
        }
    }

    /** Ends the loading dialog; on success shows the message and returns RESULT_OK. */
    private class SignListener extends ResponseListener<Object> {

        private final String successMessage;

        SignListener(String successMessage) {
            this.successMessage = successMessage;
        }

        @Override
        public void onSuccess(Object data) {
            // The dialog is dismissed on both outcomes, so a failed request leaves the screen
            // usable for another try.
            loadingDialog.dismiss();
            showToast(successMessage);
            // The caller sees RESULT_OK with an empty intent. finish follows, so the preview
            // closes after one successful submit.
            setResult(RESULT_OK, new Intent());
            finish();
        }

        @Override
        public void onFailure(Throwable e, String errmsg) {
            loadingDialog.dismiss();
            showToast(errmsg);
        }
    }
}
