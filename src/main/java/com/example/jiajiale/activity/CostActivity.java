/*
 * Lets the user tick which costs the rent covers and returns the whole list with each cost's
 * ticked state. initData either reuses the list returned last time or loads the house's costs and
 * pre-ticks those named in the intent. showList draws one clickable row per cost, and the confirm
 * button counts the ticks and hands the list back.
 */
package com.example.jiajiale.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.OrderApi;
import app.api.callback.RequestCallback;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.RentBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks the costs the rent includes. Extras: "houseid" (the house whose costs are loaded), "isrent"
 * (true: show the list given back last time under "publics" instead of loading), "isinclude" (the
 * lease or config already names included costs: "inclides" is their names, which start checked, and
 * "ismoneytrue" locks them). Confirming returns RESULT_OK with the whole list under "public" (istrue
 * marks a checked cost) and the number checked under "checknum".
 */
public class CostActivity extends BaseActivity implements View.OnClickListener {

    public LinearLayout costLayout;
    public List<RentBean> costList;
    /**
     * Set only when isinclude is true; while it is true, every row refuses to toggle.
     */
    public boolean isLocked;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cost;
    }

    @Override
    public void initView() {
        LinearLayout backLayout = findViewById(R.id.title_back);
        TextView titleTv = findViewById(R.id.title_text);
        costLayout = findViewById(R.id.cost_layout);
        TextView sureTv = findViewById(R.id.cost_sure);
        titleTv.setText("房租包含");
        backLayout.setOnClickListener(this);
        sureTv.setOnClickListener(this);
    }

    @Override
    public void initData() {
        boolean isChanged = getIntent().getBooleanExtra("isrent", false);
        boolean hasInclude = getIntent().getBooleanExtra("isinclude", false);
        long houseId = getIntent().getLongExtra("houseid", -1);
        if (hasInclude) {
            isLocked = getIntent().getBooleanExtra("ismoneytrue", false);
        }
        // A list returned earlier already carries its ticks, so it is shown without loading or
        // applying the included names.
        if (isChanged) {
            costList = (List<RentBean>) getIntent().getSerializableExtra("publics");
            showList();
            return;
        }
        List<String> included = hasInclude ? (List<String>) getIntent().getSerializableExtra("inclides") : null;
        OrderApi.getRentIncludes(this, new RequestCallback<List<RentBean>>(this) {
            @Override
            public void onSuccess(List<RentBean> data) {
                // A null server list becomes empty, so showList and the confirm count still work.
                costList = data == null ? new ArrayList<>() : data;
                for (RentBean bean : costList) {
                    // A cost starts ticked only if its name is among the included names. For
                    // example, included [水费] ticks just the row named 水费, and every other cost
                    // starts unticked.
                    bean.setIstrue(included != null && included.contains(bean.getName()));
                }
                showList();
            }

            @Override
            public void onFailure(Throwable e, String errmsg) {
                showToast(errmsg);
            }
        }, houseId);
    }

    private void showList() {
        // Rows are cleared first, so drawing again never duplicates them.
        costLayout.removeAllViews();
        for (RentBean bean : costList) {
            View row = View.inflate(this, R.layout.cost_item_layout, null);
            TextView nameTv = row.findViewById(R.id.cost_name);
            ImageView checkImg = row.findViewById(R.id.cost_check);
            nameTv.setText(bean.getName());
            checkImg.setImageResource(bean.isIstrue() ? R.drawable.check_pre : R.drawable.check_nor);
            // The click flips the bean itself, so the list returned on confirm reflects the rows'
            // state without reading the views.
            row.setOnClickListener(v -> {
                if (isLocked) {
                    showToast("该项不可修改");
                    return;
                }
                bean.setIstrue(!bean.isIstrue());
                checkImg.setImageResource(bean.isIstrue() ? R.drawable.check_pre : R.drawable.check_nor);
            });
            costLayout.addView(row);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.cost_sure:
                // Confirming before the list has loaded shows a message and returns nothing.
                if (costList == null) {
                    showToast("费用列表未加载");
                    return;
                }
                int checked = 0;
                for (RentBean bean : costList) {
                    if (bean.isIstrue()) {
                        checked++;
                    }
                }
                Intent intent = new Intent();
                // A fresh ArrayList is put because the extra must be Serializable, whatever list
                // type the server or the intent supplied; the beans inside are the same objects.
                intent.putExtra("public", (Serializable) new ArrayList<>(costList));
                intent.putExtra("checknum", checked);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
