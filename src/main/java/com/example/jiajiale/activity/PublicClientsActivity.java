/*
 * initView reads the extras into StatusPagesActivity's tabName, title and isOwner, and only then
 * calls super.initView. The group row fetches groups with OrderApi.getGroups on its first tap and
 * keeps them for later taps. Picking a group writes its name into the row and passes its id to
 * each of up to three listeners that the status pages register through the setters.
 */
package com.example.jiajiale.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import app.api.OrderApi;
import app.api.callback.ResponseListener;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A client pool, "pooltype" 公共客户池 or 小组客户池, on the merchant side ("isstatus" true) or the
 * platform side, with its status pages 全部 / 跟进中 / 已约看. On the merchant side the 小组客户池
 * pages wait for a group: the group row hands the chosen group's id to each page.
 */
public class PublicClientsActivity extends StatusPagesActivity implements View.OnClickListener {
    private TextView groupText;
    /**
     * Filled once from the server and reused for the rest of the activity's life.
     */
    private final List<GroupBean> groups = new ArrayList<>();
    /**
     * Each slot holds a single listener, and calling its setter again replaces the earlier one.
     */
    private OnPoolSelectedListener poolSelectedListener;
    private OnClientSelectedListener clientSelectedListener;
    private OnPublicGroupSelectListener groupSelectListener;

    public PublicClientsActivity() {
        tabTitles = new String[]{"全部", "跟进中", "已约看"};
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_public_clients;
    }

    @Override
    public void initView() {
        // These are set before super.initView, so the base's setup runs with this pool's values.
        tabName = getIntent().getStringExtra("pooltype");
        title = tabName;
        isOwner = getIntent().getBooleanExtra("isstatus", false);
        super.initView();
        groupText = findViewById(R.id.pool_select);
        groupText.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The group row is made visible only for the merchant side's 小组客户池. Otherwise it keeps the
        // layout's visibility.
        if (tabName.equals("小组客户池") && isOwner) {
            groupText.setVisibility(View.VISIBLE);
        }
        super.initData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pool_select) {
            // Only a non-empty cache skips the request. An empty or null answer leaves groups
            // empty, so the next tap asks again.
            if (groups.size() > 0) {
                showGroups();
            } else {
                OrderApi.getGroups(this, new ResponseListener<List<GroupBean>>() {
                    @Override
                    public void onSuccess(List<GroupBean> result) {
                        if (result != null) {
                            groups.addAll(result);
                        }
                        // The dialog opens even when no groups came back, and it then has no
                        // entries.
                        showGroups();
                    }

                    @Override
                    public void onFailure(Throwable error, String message) {
                        showToast(message);
                    }
                });
            }
        }
    }

    private void showGroups() {
        String[] names = new String[groups.size()];
        for (int i = 0; i < groups.size(); i++) {
            // names is built in the same order as groups, so the dialog's which indexes both
            // lists.
            names[i] = groups.get(i).name;
        }
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                groupText.setText(groups.get(which).name);
                long groupId = groups.get(which).id;
                // Each listener is checked for null, since a page may not have registered one.
                if (poolSelectedListener != null) {
                    poolSelectedListener.onPoolSelected(groupId);
                }
                if (clientSelectedListener != null) {
                    clientSelectedListener.onClientSelected(groupId);
                }
                if (groupSelectListener != null) {
                    groupSelectListener.onGroupSelected(groupId);
                }
            }
        }).show();
    }

    public void setOnPoolSelectedListener(OnPoolSelectedListener listener) {
        this.poolSelectedListener = listener;
    }

    public void setOnClientSelectedListener(OnClientSelectedListener listener) {
        this.clientSelectedListener = listener;
    }

    public void setGroupSelectListener(OnPublicGroupSelectListener listener) {
        this.groupSelectListener = listener;
    }

    /** AllClientFragment's 小组客户池: the chosen group. */
    public interface OnPoolSelectedListener {
        void onPoolSelected(long id);
    }

    /** FollowFragment's 小组客户池: the chosen group. */
    public interface OnClientSelectedListener {
        void onClientSelected(long id);
    }

    /** AlreadyFragment's 小组客户池: the chosen group. */
    public interface OnPublicGroupSelectListener {
        void onGroupSelected(long groupId);
    }
}
