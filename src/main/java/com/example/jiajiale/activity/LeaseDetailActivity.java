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

/**
 * Shows the lease "leaseid": merchant leases ("leasexu" true) from the merchant endpoint, others
 * from the common one. Opened through start(Context, String) it shows a lease file instead.
 */
public class LeaseDetailActivity extends BaseActivity {
    private TextView tvTitle;
    private LinearLayout detailLayout;
    private WebView fileView;
    private TextView houseView, nameView, phoneView, timeView, rentView, mortView, remarkView;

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
        if (!TextUtils.isEmpty(fileUrl)) {
            tvTitle.setText("租约文件");
            detailLayout.setVisibility(View.GONE);
            fileView.setVisibility(View.VISIBLE);
            fileView.loadUrl(fileUrl);
            return;
        }
        tvTitle.setText("租约详情");
        long leaseId = getIntent().getLongExtra("leaseid", -1);
        RequestCallback<LeaseBean> callback = new RequestCallback<LeaseBean>(this) {
            @Override
            public void onSuccess(LeaseBean lease) {
                if (lease == null) {
                    return;
                }
                if (lease.getHouse() != null) {
                    houseView.setText(lease.getHouse().getHouse_info_all());
                }
                nameView.setText(lease.getCustoms_name());
                phoneView.setText(lease.getCustoms_phone());
                timeView.setText(lease.getRent_begin() + "至" + lease.getRent_end());
                rentView.setText(lease.getRent_price() + "元/月");
                mortView.setText(lease.getMort_price() + "元");
                remarkView.setText(lease.getRemark());
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                showToast(errorMsg);
            }
        };
        if (getIntent().getBooleanExtra("leasexu", false)) {
            OrderApi.getLeaseDetail(this, callback, leaseId);
        } else {
            OrderApi.getPtLeaseDetail(this, callback, leaseId);
        }
    }
}
