/*
 * Lets the user set a count for each furniture item of a house and hand both lists back. The lists
 * come either from the extras of an earlier pick or from OrderApi.getFurnitureList, after which
 * saved counts are copied onto the loaded beans by id. showLists then builds one row per bean.
 * Each row's buttons change the bean itself through a CountHolder, so publicList and privateList
 * always hold what the screen shows, and these are the lists that confirming sends back. isLocked
 * blocks every change.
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
import com.example.jiajiale.bean.FurniActBean;
import com.example.jiajiale.bean.FurniBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks how many of each furniture item the lease includes, in the shared area and in the room.
 * Extras: "houseid" (the house whose furniture is loaded), "ischecks" (true: show the lists given
 * back last time under "publics" / "privates" instead of loading), "isfurnicheck" (the lease or
 * config already has furniture: "ishasfui" is its FurniActBean, whose counts are filled in, and
 * "ischecktrue" locks them). Confirming returns RESULT_OK with the whole lists under "public" and
 * "private"; an item counts as chosen when its nums is above 0.
 */
public class FurnitureActivity extends BaseActivity implements View.OnClickListener {

    public LinearLayout publicLayout;
    public LinearLayout privateLayout;
    /**
     * Null until initData fills them from extras or from the response; the confirm button checks
     * for this.
     */
    public List<FurniBean.PublicBean> publicList;
    public List<FurniBean.PrivateBean> privateList;
    /**
     * Stays false unless "isfurnicheck" is true, in which case "ischecktrue" decides.
     */
    public boolean isLocked;

    @Override
    public int getLayoutId() {
        return R.layout.activity_furniture;
    }

    @Override
    public void initView() {
        LinearLayout backLayout = findViewById(R.id.title_back);
        TextView titleTv = findViewById(R.id.title_text);
        publicLayout = findViewById(R.id.furniture_public_layout);
        privateLayout = findViewById(R.id.furniture_private_layout);
        TextView sureTv = findViewById(R.id.furniture_sure);
        titleTv.setText("家具");
        backLayout.setOnClickListener(this);
        sureTv.setOnClickListener(this);
    }

    @Override
    public void initData() {
        boolean isChanged = getIntent().getBooleanExtra("ischecks", false);
        boolean hasFurniture = getIntent().getBooleanExtra("isfurnicheck", false);
        // -1 when the extra is missing; it goes to the request unchanged.
        long houseId = getIntent().getLongExtra("houseid", -1);
        if (hasFurniture) {
            isLocked = getIntent().getBooleanExtra("ischecktrue", false);
        }
        // Lists from an earlier result are shown as they came, counts included, with no request
        // and no id matching.
        if (isChanged) {
            publicList = (List<FurniBean.PublicBean>) getIntent().getSerializableExtra("publics");
            privateList = (List<FurniBean.PrivateBean>) getIntent().getSerializableExtra("privates");
            showLists();
            return;
        }
        // Read only when the flag is set, so an "ishasfui" extra is otherwise ignored.
        FurniActBean chosen = hasFurniture ? (FurniActBean) getIntent().getSerializableExtra("ishasfui") : null;
        OrderApi.getFurnitureList(this, new RequestCallback<FurniBean>(this) {
            @Override
            public void onSuccess(FurniBean data) {
                // A null response or null list becomes an empty list, so showLists and confirm
                // meet no null after a success.
                publicList = data == null || data.getPublics() == null ? new ArrayList<>() : data.getPublics();
                privateList = data == null || data.getPrivates() == null ? new ArrayList<>() : data.getPrivates();
                if (chosen != null) {
                    // The saved counts are matched to the loaded items by id.
                    if (chosen.getCommon() != null) {
                        for (FurniActBean.CommonBean item : chosen.getCommon()) {
                            for (FurniBean.PublicBean bean : publicList) {
                                // Every loaded bean with a matching id takes the saved count.
                                // Loaded items with no saved entry keep the nums they arrived
                                // with.
                                if (bean.getId() == item.getId()) {
                                    bean.setNums(item.getCount());
                                }
                            }
                        }
                    }
                    if (chosen.getRoom() != null) {
                        for (FurniActBean.RoomBean item : chosen.getRoom()) {
                            for (FurniBean.PrivateBean bean : privateList) {
                                if (bean.getId() == item.getId()) {
                                    bean.setNums(item.getCount());
                                }
                            }
                        }
                    }
                }
                showLists();
            }

            @Override
            public void onFailure(Throwable e, String errmsg) {
                // On failure the lists stay null, so confirming shows 家具列表未加载 instead of
                // returning.
                showToast(errmsg);
            }
        }, houseId);
    }

    private void showLists() {
        // Clearing first lets showLists run again without doubling the rows.
        publicLayout.removeAllViews();
        privateLayout.removeAllViews();
        for (FurniBean.PublicBean bean : publicList) {
            addRow(publicLayout, bean.getName(), bean.getNums(), new CountHolder() {
                @Override
                public int change(int step) {
                    // Each holder closes over its own bean, and the count is clamped at 0: minus
                    // on 0 leaves 0, and minus on 2 gives 1.
                    bean.setNums(Math.max(0, bean.getNums() + step));
                    return bean.getNums();
                }
            });
        }
        for (FurniBean.PrivateBean bean : privateList) {
            addRow(privateLayout, bean.getName(), bean.getNums(), new CountHolder() {
                @Override
                public int change(int step) {
                    bean.setNums(Math.max(0, bean.getNums() + step));
                    return bean.getNums();
                }
            });
        }
    }

    private void addRow(LinearLayout layout, String name, int count, CountHolder holder) {
        // Inflated with no parent and added to the given layout at the end.
        View row = View.inflate(this, R.layout.furniture_item_layout, null);
        TextView nameTv = row.findViewById(R.id.furniture_name);
        TextView countTv = row.findViewById(R.id.furniture_count);
        nameTv.setText(name);
        countTv.setText(count + "");
        // Both buttons share changeCount and differ only in the step, -1 or +1.
        row.findViewById(R.id.furniture_minus).setOnClickListener(v -> changeCount(countTv, holder, -1));
        row.findViewById(R.id.furniture_plus).setOnClickListener(v -> changeCount(countTv, holder, 1));
        layout.addView(row);
    }

    private void changeCount(TextView countTv, CountHolder holder, int step) {
        // The lock is checked before the holder runs, so a locked screen changes neither the bean
        // nor the text.
        if (isLocked) {
            showToast("该项不可修改");
            return;
        }
        // The text shows the value the holder returns, which is the clamped count rather than the
        // count plus the step.
        countTv.setText(holder.change(step) + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.furniture_sure:
                if (publicList == null || privateList == null) {
                    showToast("家具列表未加载");
                    return;
                }
                Intent intent = new Intent();
                // Both lists go back whole, items at 0 included, wrapped in new ArrayLists so the
                // extras are Serializable.
                intent.putExtra("public", (Serializable) new ArrayList<>(publicList));
                intent.putExtra("private", (Serializable) new ArrayList<>(privateList));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /** Changes one item's count by a step (never below 0) and gives the new count. */
    private interface CountHolder {
        int change(int step);
    }
}
