/*
 * Lets the user add a bill to a lease. The bill type groups are fetched from the server and
 * flattened into one list. A dialog built from that list sets typeId. Submit checks the type and
 * the amount, and the date only for a single bill. It then calls either the single-bill endpoint
 * or the periodic-bill endpoint, and one shared listener closes the screen on success.
 */
package com.example.jiajiale.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.api.OrderApi;
import app.api.callback.ResponseListener;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.TypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加账单 for one lease ("leaseid"). "toptitle" is the title: "添加账单" adds one bill with a pay
 * date; "跟随房租" and "自定义" add a periodic bill to the lease. Success answers RESULT_OK.
 */
public class AddBillActivity extends BaseActivity implements View.OnClickListener {
    private TextView typeText;
    private EditText amountEdit, dateEdit, remarkEdit;
    private String leaseId, topTitle;
    /**
     * The children of every group, in the server's order; a position in the type dialog is an
     * index into this list.
     */
    private List<TypeBean.ChildsBean> types = new ArrayList<>();
    /**
     * An empty string means no type has been picked yet; submit refuses to send until the dialog
     * sets it.
     */
    private String typeId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bill;
    }

    @Override
    public void initView() {
        findViewById(R.id.plain_back).setOnClickListener(this);
        typeText = findViewById(R.id.addbill_type);
        amountEdit = findViewById(R.id.addbill_amount);
        dateEdit = findViewById(R.id.addbill_date);
        remarkEdit = findViewById(R.id.addbill_remark);
        typeText.setOnClickListener(this);
        findViewById(R.id.addbill_submit).setOnClickListener(this);
    }

    @Override
    public void initData() {
        leaseId = getIntent().getStringExtra("leaseid");
        topTitle = getIntent().getStringExtra("toptitle");
        ((TextView) findViewById(R.id.plain_title)).setText(topTitle);
        // Only a single bill has a pay date.
        if (!"添加账单".equals(topTitle)) {
            dateEdit.setVisibility(View.GONE);
        }
        // The types arrive asynchronously and are appended to the list; a null result or a group
        // with null children adds nothing.
        OrderApi.getBillTypes(this, new ResponseListener<List<TypeBean>>() {
            @Override
            public void onSuccess(List<TypeBean> result) {
                if (result != null) {
                    for (TypeBean group : result) {
                        if (group.getChilds() != null) {
                            types.addAll(group.getChilds());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable error, String message) {
                showToast(message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.plain_back) {
            finish();
        } else if (id == R.id.addbill_type) {
            // The names are built on each click, so types that arrive after the screen opens still
            // appear; before they arrive, the dialog lists nothing.
            String[] names = new String[types.size()];
            for (int i = 0; i < types.size(); i++) {
                names[i] = types.get(i).getName();
            }
            new AlertDialog.Builder(this).setTitle("账单类型").setItems(names, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The numeric type id is kept as a string so the empty-string check in submit
                    // can tell whether a type was chosen.
                    typeId = String.valueOf(types.get(which).getId());
                    typeText.setText(types.get(which).getName());
                }
            }).show();
        } else if (id == R.id.addbill_submit) {
            submit();
        }
    }

    private void submit() {
        String amount = amountEdit.getText().toString().trim();
        // The checks run in order (type, then amount), and only the first failure is shown as a
        // toast.
        if (TextUtils.isEmpty(typeId)) {
            showToast("请选择账单类型");
            return;
        }
        if (TextUtils.isEmpty(amount)) {
            showToast("请输入金额");
            return;
        }
        // Both endpoints share this listener, so either kind of bill ends the same way: RESULT_OK
        // and finish.
        ResponseListener<Object> listener = new ResponseListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                showToast("添加成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Throwable error, String message) {
                showToast(message);
            }
        };
        String remark = remarkEdit.getText().toString().trim();
        // The title decides the endpoint, the same way it decided in initData whether the date
        // field is shown.
        if ("添加账单".equals(topTitle)) {
            String date = dateEdit.getText().toString().trim();
            // The date is required only here, because the periodic endpoint takes no date.
            if (TextUtils.isEmpty(date)) {
                showToast("请输入付款日期");
                return;
            }
            OrderApi.addBill(this, listener, leaseId, typeId, amount, date, "", remark);
        } else {
            OrderApi.addLeasePeriodicBill(this, listener, leaseId, typeId, amount, "", remark);
        }
    }
}
