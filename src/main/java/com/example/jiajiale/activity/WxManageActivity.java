package com.example.jiajiale.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.OrderApi;
import app.api.callback.RequestCallback;

import com.example.jiajiale.R;
import com.example.jiajiale.adapter.WxManageAdapter;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.WbListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The merchant's repair ("listtype" false, source 1) or cleaning (true, source 2) orders; an order
 * opens WxMangeDetailActivity.
 */
public class WxManageActivity extends BaseActivity {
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
                startActivity(intent);
            }

            @Override
            public void onPhoneClick(int position) {
            }
        });
    }

    @Override
    protected void initData() {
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
}
