/*
 * One screen with two modes, chosen in initData. With a fileurl extra, it loads that page in the
 * WebView and hides the detail views. Otherwise it fetches the lease and writes its fields into
 * the text views. leaseId is stored in initData and read later by the approve and refuse buttons,
 * which become visible only after a successful load opened for review. Both actions share
 * examineCallback and differ only in their toast text.
 */
package com.example.jiajiale.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.OrderApi;
import app.api.callback.RequestCallback;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.LeaseBean;
import com.example.jiajiale.dialog.LeaseRevoreFragment;

/**
 * Shows the lease "leaseid": merchant leases ("leasexu" true) from the merchant endpoint, others
 * from the common one. Opened through start(Context, String) it shows a lease file instead.
 * Opened from the approval list (租约审批, "examine" true), a lease under review (status 0) can be
 * approved (审核通过) or refused with a reason (驳回); either returns RESULT_OK and closes.
 */
public class LeaseDetailActivity extends BaseActivity {
    private TextView tvTitle;
    private LinearLayout detailLayout;
    private WebView fileView;
    private TextView houseView, nameView, phoneView, timeView, rentView, mortView, remarkView;
    private View examView;
    /**
     * Set in initData; stays 0 in file mode and is -1 when the leaseid extra is missing. Approve
     * and refuse send this id.
     */
    private long leaseId;

    /** Opens the lease file at fileUrl (a contract page). */
    public static void start(Context context, String fileUrl) {
        Intent intent = new Intent(context, LeaseDetailActivity.class);
        intent.putExtra("fileurl", fileUrl);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lease_detail;
    }

    @Override
    protected void initView() {
        LinearLayout backll = findViewById(R.id.title_leftll);
        tvTitle = findViewById(R.id.title_centertv);
        detailLayout = findViewById(R.id.leasedetail_layout);
        fileView = findViewById(R.id.leasedetail_web);
        houseView = findViewById(R.id.leasedetail_house);
        nameView = findViewById(R.id.leasedetail_name);
        phoneView = findViewById(R.id.leasedetail_phone);
        timeView = findViewById(R.id.leasedetail_time);
        rentView = findViewById(R.id.leasedetail_rent);
        mortView = findViewById(R.id.leasedetail_mort);
        remarkView = findViewById(R.id.leasedetail_remark);
        examView = findViewById(R.id.leasedetail_exam);
        // Approval goes through examineCallback, so a success closes the screen with RESULT_OK.
        findViewById(R.id.leasedetail_pass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderApi.examineLease(LeaseDetailActivity.this, examineCallback("审批成功"), leaseId);
            }
        });
        findViewById(R.id.leasedetail_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refuse();
            }
        });
        backll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        String fileUrl = getIntent().getStringExtra("fileurl");
        // File mode returns early: no lease is fetched, and the approve and refuse buttons never
        // become visible.
        if (!TextUtils.isEmpty(fileUrl)) {
            tvTitle.setText("租约文件");
            detailLayout.setVisibility(View.GONE);
            fileView.setVisibility(View.VISIBLE);
            fileView.loadUrl(fileUrl);
            return;
        }
        tvTitle.setText("租约详情");
        // Falls back to -1 when leaseid is missing; the request is still made with that value.
        leaseId = getIntent().getLongExtra("leaseid", -1);
        RequestCallback<LeaseBean> callback = new RequestCallback<LeaseBean>(this) {
            @Override
            public void onSuccess(LeaseBean lease) {
                // A null body leaves every view as laid out.
                if (lease == null) {
                    return;
                }
                if (lease.getHouse() != null) {
                    // The house line is skipped when the lease has no house; the other fields are
                    // still filled.
                    houseView.setText(lease.getHouse().getHouse_info_all());
                }
                nameView.setText(lease.getCustoms_name());
                phoneView.setText(lease.getCustoms_phone());
                // Shown as begin, 至, end, joined without spaces.
                timeView.setText(lease.getRent_begin() + "至" + lease.getRent_end());
                // Amounts get their unit appended; for example, a rent of 1500 reads 1500元/月 and a
                // deposit of 3000 reads 3000元.
                rentView.setText(lease.getRent_price() + "元/月");
                mortView.setText(lease.getMort_price() + "元");
                remarkView.setText(lease.getRemark());
                // Both conditions must hold; any other status, or opening the screen without
                // examine, keeps the lease read-only.
                if (getIntent().getBooleanExtra("examine", false) && lease.status == 0) {
                    examView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                showToast(errorMsg);
            }
        };
        // leasexu picks the endpoint; both deliver into the same callback.
        if (getIntent().getBooleanExtra("leasexu", false)) {
            OrderApi.getLeaseDetail(this, callback, leaseId);
        } else {
            OrderApi.getPtLeaseDetail(this, callback, leaseId);
        }
    }

    /** Asks the reason as the reservation's 驳回 does (an empty one sends nothing) and refuses the lease. */
    private void refuse() {
        // The first argument is the dialog title and the second the input hint.
        LeaseRevoreFragment reasonDialog = new LeaseRevoreFragment("驳回租约", "请输入驳回原因");
        reasonDialog.show(getSupportFragmentManager(), "refuselease");
        reasonDialog.setOnReasonListener(new LeaseRevoreFragment.OnReasonListener() {
            @Override
            public void onReason(String reason) {
                // leaseId was set in initData, which runs before the button could be shown.
                OrderApi.refuseLease(LeaseDetailActivity.this, examineCallback("操作成功"), leaseId, reason);
            }
        });
    }

    /** Shows done as the reservation's review does, returns RESULT_OK (the approval list reloads) and closes. */
    private RequestCallback<Object> examineCallback(final String done) {
        return new RequestCallback<Object>(this) {
            @Override
            public void onSuccess(Object answer) {
                showToast(done);
                // An empty Intent is attached; LeaseExamineActivity checks only the result code.
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // On failure the screen stays open, with the buttons still visible, so the action
                // can be tried again.
                showToast(errorMsg);
            }
        };
    }
}
