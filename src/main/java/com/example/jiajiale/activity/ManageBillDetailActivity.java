/*
 * Shows one bill of a merchant and lets its write-offs be viewed or revoked. initView wires the
 * title bar, and initData reads the bill id once into billId and calls loadBill. loadBill hands
 * OrderApi a ManageBillDetailObserver built with this activity, which fills the screen. showDetail
 * resets the optional sections each time a bill arrives, so the observer can reopen them.
 * openWriteOff shows a write-off's files in BigImageActivity. deleteWriteOff revokes one, marks
 * the result as changed and goes through loadBill again with the same billId.
 */
package com.example.jiajiale.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.OrderApi;
import app.api.callback.RequestCallback;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.BillDetailBean;
import com.example.jiajiale.bean.ManageBillDetailBean;

import java.io.Serializable;
import java.util.List;

/**
 * A merchant's bill, "billid", of the house "housename": ManageBillDetailObserver fills it. Deleting a
 * write-off reloads the bill and answers RESULT_OK, so the bill list that started it refreshes.
 */
public class ManageBillDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in initView; showDetail makes it visible each time a bill arrives, including after a
     * reload.
     */
    private View contentView;
    /**
     * Read once in initData and reused by every reload; 0 when the extra is missing. loadBill
     * sends it in decimal, so 42 goes out as "42".
     */
    private long billId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_bill_detail;
    }

    @Override
    protected void initView() {
        LinearLayout backll = findViewById(R.id.title_leftll);
        TextView titleView = findViewById(R.id.title_centertv);
        TextView houseView = findViewById(R.id.bill_housename_tv);
        contentView = findViewById(R.id.bill_content_layout);

        titleView.setText("账单详情");
        houseView.setText(getIntent().getStringExtra("housename"));
        backll.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        billId = getIntent().getLongExtra("billid", 0);
        loadBill();
    }

    private void loadBill() {
        // Every load goes through here, the first one and each one after a deletion. The observer
        // gets this activity for both of its first two arguments.
        OrderApi.fetchManageBillDetail(this, new ManageBillDetailObserver(this, this), String.valueOf(billId));
    }

    /**
     * Shows the content and hides the optional sections; the observer then opens those the bill has
     * data for (a reload after a deletion may have fewer).
     */
    public void showDetail(ManageBillDetailBean bill) {
        // Sections hidden here stay hidden unless the observer shows them again. Without this
        // reset, a section from the bill before a deletion would outlive its data.
        contentView.setVisibility(View.VISIBLE);
        findViewById(R.id.bill_yhmoney_layout).setVisibility(View.GONE);
        findViewById(R.id.bill_yhreamrk_tv).setVisibility(View.GONE);
        findViewById(R.id.bill_portion_layout).setVisibility(View.GONE);
        findViewById(R.id.recordrv_layout).setVisibility(View.GONE);
        findViewById(R.id.bill_photo_layout).setVisibility(View.GONE);
    }

    /** Fetches the files of write-off id and shows them full screen. */
    public void openWriteOff(String id) {
        OrderApi.fetchWriteOffFiles(this, new RequestCallback<List<BillDetailBean.HouseFile_>>(this) {
            @Override
            protected void onSuccess(List<BillDetailBean.HouseFile_> files) {
                // A null or empty answer only shows a toast and opens nothing.
                if (files == null || files.isEmpty()) {
                    showToast("暂无核销凭证");
                    return;
                }
                Intent intent = new Intent(ManageBillDetailActivity.this, BigImageActivity.class);
                intent.putExtra("leasename", "核销凭证");
                // A List extra needs a Serializable, hence the cast; BigImageActivity is sent the
                // files under "images" and the title under "leasename".
                intent.putExtra("images", (Serializable) files);
                // The viewer is sent position 0, the first file.
                intent.putExtra("position", 0);
                startActivity(intent);
                // Passing 0 for both resources turns off the open animation.
                overridePendingTransition(0, 0);
            }

            @Override
            public void onFailure(Throwable throwable, String errorMsg) {
                showToast(errorMsg);
            }
        }, id);
    }

    /** Revokes write-off id, then reloads the bill. */
    public void deleteWriteOff(String id) {
        OrderApi.revokeWriteOff(this, new RequestCallback<Object>(this) {
            @Override
            protected void onSuccess(Object result) {
                showToast("删除成功");
                // The result is set before the reload, so the caller refreshes even if the reload
                // then fails.
                setResult(RESULT_OK);
                // Redraws from the server, so the revoked write-off drops out of the shown
                // sections.
                loadBill();
            }

            @Override
            public void onFailure(Throwable throwable, String errorMsg) {
                showToast(errorMsg);
            }
        }, id);
    }

    @Override
    public void onClick(View v) {
        // Only the back area is registered, so any other id does nothing.
        if (v.getId() == R.id.title_leftll) {
            finish();
        }
    }
}
