/*
 * Lists the merchant's maintenance orders of one kind and acts on rows through WxManageAdapter's
 * listener. initView builds the adapter over the orders list that initData later fills, so the
 * adapter always reads the same list object. A row tap opens the detail screen for a result, and a
 * RESULT_OK answer runs initData again, which re-reads the kind and replaces the list. The phone
 * button only dials after the permission checks pass and the user confirms.
 */
package com.example.jiajiale.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.OrderApi;
import app.api.callback.RequestCallback;
import app.dialog.CallConfirmDialog;
import app.utils.PermissionUtils;

import com.example.jiajiale.R;
import com.example.jiajiale.adapter.WxManageAdapter;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.WbListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The merchant's repair ("listtype" false, source 1) or cleaning (true, source 2) orders; an order
 * opens WxMangeDetailActivity (the list is asked again after an action there), its phone button
 * asks before dialling the customer.
 */
public class WxManageActivity extends BaseActivity {
    /**
     * Owned here and shared with the adapter by reference. It is cleared and refilled in place,
     * never replaced.
     */
    private final List<WbListBean> orders = new ArrayList<>();
    private WxManageAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_manage;
    }

    @Override
    protected void initView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recycler = findViewById(R.id.wxmanage_rv);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WxManageAdapter(this, orders);
        recycler.setAdapter(adapter);
        adapter.setActionListener(new WxManageAdapter.OnWxManageClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(WxManageActivity.this, WxMangeDetailActivity.class);
                intent.putExtra("orderid", orders.get(position).getId());
                // 1000 is the code onActivityResult checks before reloading.
                startActivityForResult(intent, 1000);
            }

            @Override
            public void onPhoneClick(int position) {
                // A row with no phone gets a toast instead of a dialog.
                if (!TextUtils.isEmpty(orders.get(position).getCustoms_phone())) {
                    showCallDialog(orders.get(position).getCustoms_phone());
                } else {
                    showToast("无联系方式");
                }
            }
        });
    }

    @Override
    protected void initData() {
        // false, also used when the extra is missing, means repair and source 1; true means
        // cleaning and source 2.
        boolean listType = getIntent().getBooleanExtra("listtype", false);
        ((TextView) findViewById(R.id.tv_title)).setText(listType ? "保洁管理" : "维修管理");
        OrderApi.queryWbList(this, new RequestCallback<List<WbListBean>>(this) {
            @Override
            public void onSuccess(List<WbListBean> list) {
                orders.clear();
                if (list != null) {
                    orders.addAll(list);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                showToast(errorMsg);
            }
        }, listType ? 2 : 1, null, null, null, 1, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An action on the detail screen changes the order's stage: ask the list again.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            initData();
        }
    }

    private void showCallDialog(final String phone) {
        // If either check fails, the method returns without a dialog, and what the user sees then
        // comes from PermissionUtils.
        if (!PermissionUtils.checkCallPermission(this) || !PermissionUtils.isAllowed()) {
            return;
        }
        CallConfirmDialog dialog = new CallConfirmDialog(this);
        dialog.setContent("是否拨打联系电话", phone);
        dialog.setButtons("取消", "拨打");
        dialog.setOnCallDialogListener(new CallConfirmDialog.OnCallDialogListener() {
            @Override
            public void onConfirm() {
                // ACTION_CALL places the call at once, unlike ACTION_DIAL, which is why the dialog
                // asks first.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }
}
