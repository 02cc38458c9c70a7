/*
 * Edits a house's rental terms and saves them. initData reads the source and id, and load fetches
 * the joint or whole house detail. show keeps the bean in house and, for a whole house, loadLists
 * fetches the merchant's labels and descriptions and flags those the house already has. Label
 * checkboxes and description radios write straight into the ischeck of the beans in labels and
 * remarks, and sub-screen results replace those lists. save reads the form and the flags and
 * passes them to send with the rest of house unchanged, so house must be loaded before saving.
 */
package com.example.jiajiale.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.api.OrderApi;
import app.api.callback.RequestCallback;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.FullHomeBean;
import com.example.jiajiale.bean.PoltNameBean;
import com.example.jiajiale.bean.RemarkBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 房源编辑: the house "homeid" ("souce" 0: the joint house a room belongs to, otherwise a whole house).
 * A whole house gets its rent, deposit and pay terms (押 / 付 months), its labels (checked from the
 * merchant's label list) and its description (one of the merchant's descriptions); the label and description rows open HomeLocalActivity and
 * HomeMarkActivity, which edit those lists and hand them back as "locallist". Saving sends the house's
 * other values as loaded and answers RESULT_OK.
 */
public class HomeEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that tell onActivityResult which list has come back.
     */
    private static final int REQUEST_LABELS = 1000;
    private static final int REQUEST_REMARKS = 2000;

    /**
     * -1 when "souce" is missing, which takes the whole-house path everywhere.
     */
    public int source;
    public String homeId;
    /**
     * Null until the detail arrives; save does nothing while it is null.
     */
    public FullHomeBean house;
    /**
     * Replaced by the request results and by sub-screen results. Their ischeck flags are what save
     * reads.
     */
    public List<PoltNameBean> labels = new ArrayList<>();
    public List<RemarkBean> remarks = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_edit;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("房源编辑");
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.edit_label_layout).setOnClickListener(this);
        findViewById(R.id.edit_mark_layout).setOnClickListener(this);
        findViewById(R.id.edit_submit).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        source = getIntent().getIntExtra("souce", -1);
        homeId = getIntent().getStringExtra("homeid");
        if (source == 0) {
            // The joint house's edit takes none of the whole house's rent, labels or description.
            findViewById(R.id.edit_whole_layout).setVisibility(View.GONE);
        }
        load();
    }

    /** Asks for the house's detail and shows it. */
    protected void load() {
        RequestCallback<FullHomeBean> callback = new RequestCallback<FullHomeBean>(this) {
            @Override
            protected void onSuccess(FullHomeBean bean) {
                show(bean);
            }

            @Override
            public void onFailure(Throwable e, String message) {
                showToast(message);
            }
        };
        if (source == 0) {
            // The same callback serves both requests, so show must cope with a bean from either.
            OrderApi.getJointHouseDetail(this, callback, homeId);
        } else {
            OrderApi.getWholeHouseDetail(this, callback, homeId);
        }
    }

    /** Fills the form with the house and, but for the joint house, the merchant's labels and descriptions. */
    protected void show(FullHomeBean bean) {
        house = bean;
        ((TextView) findViewById(R.id.edit_house_tv)).setText(bean.house_info_all);
        ((EditText) findViewById(R.id.edit_price_et)).setText(String.valueOf(bean.price));
        ((EditText) findViewById(R.id.edit_deposit_et)).setText(String.valueOf(bean.deposit));
        ((EditText) findViewById(R.id.edit_mortgage_et)).setText(String.valueOf(bean.mortgage));
        ((EditText) findViewById(R.id.edit_payfor_et)).setText(String.valueOf(bean.payfor_once));
        // The joint house skips the lists, so labels and remarks stay empty for it.
        if (source != 0) {
            loadLists();
        }
    }

    /** The merchant's labels and descriptions, checked where the house has them. */
    protected void loadLists() {
        // The two requests run independently, and each redraws only its own rows when it answers.
        OrderApi.getHouseLabels(this, new RequestCallback<List<PoltNameBean>>(this) {
            @Override
            protected void onSuccess(List<PoltNameBean> list) {
                // The house's labels are split on commas and matched by exact name: "近地铁,精装"
                // checks those two names, and a null label checks none.
                List<String> names = house.label == null ? new ArrayList<>() : Arrays.asList(house.label.split(","));
                // Reads house, which show sets before calling loadLists.
                labels = list;
                for (PoltNameBean label : labels) {
                    label.ischeck = names.contains(label.name);
                }
                showLabels();
            }

            @Override
            public void onFailure(Throwable e, String message) {
                showToast(message);
            }
        });
        OrderApi.getHouseRemarks(this, new RequestCallback<List<RemarkBean>>(this) {
            @Override
            protected void onSuccess(List<RemarkBean> list) {
                remarks = list;
                for (RemarkBean remark : remarks) {
                    // A description is checked only when its content exactly matches the house's
                    // remark; an empty remark checks none.
                    remark.ischeck = !TextUtils.isEmpty(house.remark) && house.remark.equals(remark.content);
                }
                showRemarks();
            }

            @Override
            public void onFailure(Throwable e, String message) {
                showToast(message);
            }
        });
    }

    private void showLabels() {
        LinearLayout box = findViewById(R.id.edit_labels);
        box.removeAllViews();
        for (PoltNameBean label : labels) {
            CheckBox check = new CheckBox(this);
            check.setText(label.name);
            check.setChecked(label.ischeck);
            // Toggling writes into the bean, so labels always matches the boxes.
            check.setOnCheckedChangeListener((button, checked) -> label.ischeck = checked);
            box.addView(check);
        }
    }

    private void showRemarks() {
        RadioGroup group = findViewById(R.id.edit_marks);
        // Detached while rebuilding, so removing and checking buttons cannot run the old listener
        // against a half-built group. It is reattached at the end.
        group.setOnCheckedChangeListener(null);
        group.removeAllViews();
        for (int i = 0; i < remarks.size(); i++) {
            RadioButton radio = new RadioButton(this);
            // Generated ids let group.check and the listener tell the buttons apart.
            radio.setId(View.generateViewId());
            radio.setText(remarks.get(i).title);
            group.addView(radio);
            if (remarks.get(i).ischeck) {
                // If several remarks are flagged, the group ends on the last one, while all their
                // flags stay set until the user picks.
                group.check(radio.getId());
            }
        }
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            // Child i must be remark i, which holds because buttons are added in list order.
            // Picking one clears every other flag.
            for (int i = 0; i < remarks.size(); i++) {
                remarks.get(i).ischeck = radioGroup.getChildAt(i).getId() == checkedId;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.edit_label_layout:
                Intent local = new Intent(this, HomeLocalActivity.class);
                // The current list, flags included, goes to the sub-screen; its edited list comes
                // back in onActivityResult.
                local.putExtra("locallist", (Serializable) labels);
                startActivityForResult(local, REQUEST_LABELS);
                break;
            case R.id.edit_mark_layout:
                Intent mark = new Intent(this, HomeMarkActivity.class);
                mark.putExtra("locallist", (Serializable) remarks);
                startActivityForResult(mark, REQUEST_REMARKS);
                break;
            case R.id.edit_submit:
                save();
                break;
        }
    }

    private void save() {
        if (house == null) {
            return;
        }
        RequestCallback<Object> callback = new RequestCallback<Object>(this) {
            @Override
            protected void onSuccess(Object data) {
                showToast("修改成功");
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onFailure(Throwable e, String message) {
                showToast(message);
            }
        };
        // The joint house resends only its files, furniture and consign time as loaded; the form
        // fields are not read.
        if (source == 0) {
            OrderApi.editJointHouse(this, callback, homeId, house.files, house.furnis, house.consign_time);
            return;
        }
        String price = ((EditText) findViewById(R.id.edit_price_et)).getText().toString();
        String deposit = ((EditText) findViewById(R.id.edit_deposit_et)).getText().toString();
        String mortgage = ((EditText) findViewById(R.id.edit_mortgage_et)).getText().toString();
        String payforOnce = ((EditText) findViewById(R.id.edit_payfor_et)).getText().toString();
        // Rent is checked first, then the deposit and both term fields, each check with its own
        // message.
        if (TextUtils.isEmpty(price)) {
            showToast("请输入租金");
            return;
        }
        if (TextUtils.isEmpty(deposit) || TextUtils.isEmpty(mortgage) || TextUtils.isEmpty(payforOnce)) {
            showToast("请输入押金和押付方式");
            return;
        }
        List<String> names = new ArrayList<>();
        for (PoltNameBean label : labels) {
            if (label.ischeck) {
                names.add(label.name);
            }
        }
        // Stays empty when no description is checked; if several are flagged, the last one in the
        // list wins.
        String remark = "";
        for (RemarkBean bean : remarks) {
            if (bean.ischeck) {
                remark = bean.content;
            }
        }
        // Checked label names join with commas, so 近地铁 and 精装 give "近地铁,精装". The two term fields
        // are parsed to int here.
        send(callback, price, deposit, Integer.parseInt(mortgage), Integer.parseInt(payforOnce), TextUtils.join(",", names), remark);
    }

    /** Saves the form's values with the house's others as loaded. */
    protected void send(RequestCallback<Object> callback, String price, String deposit, int mortgage, int payforOnce,
                        String labels, String remark) {
        // Area, direction, furniture, files and consign time are resent from house as loaded, with
        // built_up sent as a string.
        OrderApi.editWholeHouse(this, callback, homeId, price, deposit, mortgage, payforOnce, String.valueOf(house.built_up),
                house.direction, labels, house.furnis, remark, house.files, house.consign_time);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty return keeps the current lists and flags.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_LABELS) {
            // The returned list replaces the old one wholesale, flags and all, and the rows are
            // rebuilt from it.
            labels = (List<PoltNameBean>) data.getSerializableExtra("locallist");
            showLabels();
        } else if (requestCode == REQUEST_REMARKS) {
            remarks = (List<RemarkBean>) data.getSerializableExtra("locallist");
            showRemarks();
        }
    }
}
