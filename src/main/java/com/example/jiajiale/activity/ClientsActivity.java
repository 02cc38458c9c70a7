/*
 * Hub screen that opens the client lists, pools and statistics, and passes the
 * merchant-or-platform flag on to each. initData reads that flag and the client scope, then hides
 * the buttons the scope does not allow. onClick routes each button to GroupClientActivity,
 * PublicClientsActivity, MyClientActivity or StatNumberActivity with the matching type string.
 */
package com.example.jiajiale.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;

/**
 * The entry to a merchant's ("isstatu" true) or the platform's clients ("isstatu" false, or
 * "titlestatu" 平台): my clients, the group's and all clients, the pool (public or one group's, picked
 * on its screen), the two pools and the statistics.
 * "clientcut" is the client scope the user may see (1 my clients, 2 also the group's, anything
 * else all); it hides the wider lists and picks the statistics page that opens. The platform's own
 * clients ("titlestatu" 平台) open in MyClientActivity, where clients are added.
 */
public class ClientsActivity extends BaseActivity implements View.OnClickListener {
    private boolean isStatus;
    /**
     * -1 when the extra is missing, which behaves like the widest scope: every button stays
     * visible and statistics open for 全部客户.
     */
    private int clientCut;

    @Override
    public int getLayoutId() {
        return R.layout.activity_clients;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.plain_title)).setText("客户管理");
        findViewById(R.id.plain_back).setOnClickListener(this);
        findViewById(R.id.clients_mine).setOnClickListener(this);
        findViewById(R.id.clients_group).setOnClickListener(this);
        findViewById(R.id.clients_all).setOnClickListener(this);
        findViewById(R.id.clients_pool).setOnClickListener(this);
        findViewById(R.id.clients_publicpool).setOnClickListener(this);
        findViewById(R.id.clients_grouppool).setOnClickListener(this);
        findViewById(R.id.clients_stat).setOnClickListener(this);
    }

    @Override
    public void initData() {
        isStatus = getIntent().getBooleanExtra("isstatu", false);
        clientCut = getIntent().getIntExtra("clientcut", -1);
        // Scope 1 hides both the all-clients and the group buttons; scope 2 hides only the
        // all-clients one. For example, clientcut 2 leaves my clients and the group's visible.
        if (clientCut == 1 || clientCut == 2) {
            findViewById(R.id.clients_all).setVisibility(View.GONE);
        }
        if (clientCut == 1) {
            findViewById(R.id.clients_group).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.plain_back:
                finish();
                break;
            case R.id.clients_mine:
                // The title is read from the intent on each tap. Only 我的客户 on the platform side
                // opens MyClientActivity; the other list buttons always go to GroupClientActivity.
                if ("平台".equals(getIntent().getStringExtra("titlestatu"))) {
                    intent = new Intent(this, MyClientActivity.class);
                    intent.putExtra("titlestatu", "平台");
                    startActivity(intent);
                } else {
                    openClients("我的客户");
                }
                break;
            case R.id.clients_group:
                openClients("小组客户");
                break;
            case R.id.clients_all:
                openClients("全部客户");
                break;
            case R.id.clients_pool:
                openClients("客户池");
                break;
            case R.id.clients_publicpool:
                openPool("公共客户池");
                break;
            case R.id.clients_grouppool:
                openPool("小组客户池");
                break;
            case R.id.clients_stat:
                intent = new Intent(this, StatNumberActivity.class);
                // The statistics type follows the scope: 1 gives 我的客户, 2 gives 小组客户, and anything
                // else, such as -1, gives 全部客户.
                intent.putExtra("stattype", clientCut == 1 ? "我的客户" : clientCut == 2 ? "小组客户" : "全部客户");
                intent.putExtra("isstatus", isStatus);
                startActivity(intent);
                break;
        }
    }

    /**
     * Opens GroupClientActivity with the list's name under clienttype and the merchant flag under
     * isstatus, the same key the pools and statistics use.
     */
    private void openClients(String clientType) {
        Intent intent = new Intent(this, GroupClientActivity.class);
        intent.putExtra("clienttype", clientType);
        intent.putExtra("isstatus", isStatus);
        startActivity(intent);
    }

    /**
     * Works like openClients for the two pools, with the name under pooltype.
     */
    private void openPool(String poolType) {
        Intent intent = new Intent(this, PublicClientsActivity.class);
        intent.putExtra("pooltype", poolType);
        intent.putExtra("isstatus", isStatus);
        startActivity(intent);
    }
}
