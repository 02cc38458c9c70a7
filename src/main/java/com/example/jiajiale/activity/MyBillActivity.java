/*
 * Shows the user's bills for one house at a time, as a two-page pager with an unpaid list and a
 * paid list, plus pickers for the billing period and the house. initData reads the intent flags
 * and calls loadHouses, which fetches the house list (the manager endpoint when the "island" extra
 * is set) and picks either the first house or the one matching homeId. It then calls requestBill,
 * whose response goes to showBill; that rebuilds the period list and creates the two pages on the
 * first call or updates them later. Period choices reach the pages only through the two listener
 * interfaces, which must be set before a period is chosen or islandTime is applied. mergeType is
 * shared state, set from the chosen house's bills_merge flag before each bill request.
 */
package com.example.jiajiale.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.api.OrderApi;
import app.api.callback.RequestCallback;
import app.api.callback.ResponseListener;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.BillBean;
import com.example.jiajiale.bean.BillListBean;
import com.example.jiajiale.fragment.NoPayFragment;
import com.example.jiajiale.fragment.PayFragment;

import java.util.ArrayList;
import java.util.List;

public class MyBillActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView, unpaidTab, paidTab;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private NoPayFragment noPayFragment;
    private PayFragment payFragment;
    private View unpaidIndicator, paidIndicator;
    private TextView periodView, houseNameView, otherPayView;
    /**
     * Entries for the period picker, rebuilt by showBill with "全部账单" always at index 0, so index 0
     * means every period.
     */
    private List<String> periods;
    private PeriodMergeListener periodMergeListener;
    private PeriodListener periodListener;
    /**
     * house_info labels added in the same order as bills, so one picker index addresses both
     * lists; filled only when singleHouse is false.
     */
    private List<String> houses;
    private ImageView emptyImage;
    private LinearLayout allLayout;
    /**
     * House records from the last house-list response; the house picker reads bill flags and house
     * ids from here by index.
     */
    private List<BillListBean> bills;
    /**
     * Set from the "island" extra; switches every request to the manager endpoints and relabels
     * the two tabs.
     */
    private boolean islandMode;
    //只显示指定房源的账单
    private boolean singleHouse;
    /**
     * Filled only in singleHouse mode; a non-empty islandTime makes showBill open the paid page on
     * that period.
     */
    private String homeId, islandTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_bill;
    }

    @Override
    public void initView() {
        LinearLayout backLayout = findViewById(R.id.out_client_back);
        titleView = findViewById(R.id.title_channel2);
        viewPager = findViewById(R.id.mybill_vp);
        LinearLayout unpaidLayout = findViewById(R.id.tabTotal);
        LinearLayout paidLayout = findViewById(R.id.tabShouLaoShouRu);
        unpaidTab = findViewById(R.id.notvTotal);
        paidTab = findViewById(R.id.tvShouLaoShouRu);
        unpaidIndicator = findViewById(R.id.imgTotalSelect);
        paidIndicator = findViewById(R.id.imgShouLaoShouRuSelect);
        LinearLayout periodLayout = findViewById(R.id.mubill_datalayout);
        periodView = findViewById(R.id.mubill_data_tv);
        houseNameView = findViewById(R.id.mybill_housename);
        otherPayView = findViewById(R.id.bill_otherpay);
        allLayout = findViewById(R.id.bill_alllayout);
        emptyImage = findViewById(R.id.image_empty);

        backLayout.setOnClickListener(this);
        unpaidLayout.setOnClickListener(this);
        paidLayout.setOnClickListener(this);
        periodLayout.setOnClickListener(this);
        otherPayView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        titleView.setText("我的账单");
        fragments = new ArrayList<>();
        periods = new ArrayList<>();
        houses = new ArrayList<>();
        islandMode = getIntent().getBooleanExtra("island",false);
        singleHouse = getIntent().getBooleanExtra("islandone",false);
        if (islandMode){
            unpaidTab.setText("未收款");
            paidTab.setText("已收款");
        }
        if (singleHouse){
            homeId = getIntent().getStringExtra("islandhomeid");
            islandTime = getIntent().getStringExtra("islandtime");
        }
        // Everything else on the screen starts from this request; pickers stay unusable until its
        // result has been shown.
        loadHouses();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.out_client_back:
                finish();
                break;
            case R.id.tabTotal:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tabShouLaoShouRu:
                viewPager.setCurrentItem(1);
                break;
            case R.id.mubill_datalayout:
                // periods stays empty until the first showBill, so taps before bills load are
                // ignored.
                if (periods.size() > 0) {
                    showPicker(100, "选择账期", periods);
                }
                break;
            case R.id.bill_otherpay:
                // houses is never filled in singleHouse mode, so house switching is unavailable
                // there.
                if (houses.size() > 0) {
                    showPicker(200, "切换房源", houses);
                }
                break;
        }
    }

    //是否找到与指定房源匹配的数据
    private boolean houseMatched = false;

    /**
     * Fetches the houses that have bills, shows the chosen house's name, sets mergeType from its
     * bills_merge flag and requests its bills; a null or empty list shows the empty image instead.
     */
    private void loadHouses() {
        if (islandMode) {
            OrderApi.getManagerBillHouses(this, new RequestCallback<List<BillListBean>>(this) {
                @Override
                public void onSuccess(List<BillListBean> data) {
                    if (data != null && data.size() > 0) {
                        bills = data;
                        if (singleHouse){
                            for (int i = 0; i < data.size(); i++) {
                                // homeId is compared with the house_info text, not with the house
                                // id, and the first match wins.
                                if (data.get(i).getHouse_info().equals(homeId)) {
                                    houseMatched = true;
                                    houseNameView.setText(data.get(i).getHouse_info());
                                    if (data.get(i).bills_merge) {
                                        mergeType = 1;
                                    } else {
                                        mergeType = 0;
                                    }
                                    requestBill(data.get(i).getHouse_id(), data.get(i).isOnline_payment());
                                    break;
                                }
                            }
                            // No house matched the requested one, so the bill area is hidden
                            // rather than showing another house.
                            if (!houseMatched) {
                                allLayout.setVisibility(View.GONE);
                                emptyImage.setVisibility(View.VISIBLE);
                            }
                        }else {
                            for (int i = 0; i < data.size(); i++) {
                                houses.add(data.get(i).getHouse_info());
                            }
                            houseNameView.setText(data.get(0).getHouse_info());
                            // The switch-house link appears only with two or more houses, since
                            // one house leaves nothing to switch to.
                            if (data.size() > 1) {
                                otherPayView.setVisibility(View.VISIBLE);
                            }
                            if (data.get(0).bills_merge) {
                                mergeType = 1;
                            } else {
                                mergeType = 0;
                            }
                            // mergeType must be set before this call, because requestBill reads it
                            // when building the request.
                            requestBill(data.get(0).getHouse_id(), data.get(0).isOnline_payment());
                        }
                    } else {
                        allLayout.setVisibility(View.GONE);
                        emptyImage.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    MyBillActivity.this.showToast(errorMsg);
                }
            });
        } else {
            // The same flow as the manager branch without the single-house filter: the first house
            // is shown by default.
            OrderApi.getBillHouses(this, new RequestCallback<List<BillListBean>>(this) {
                @Override
                public void onSuccess(List<BillListBean> data) {
                    if (data != null && data.size() > 0) {
                        bills = data;
                        for (int i = 0; i < data.size(); i++) {
                            houses.add(data.get(i).getHouse_info());
                        }
                        houseNameView.setText(data.get(0).getHouse_info());
                        if (data.size() > 1) {
                            otherPayView.setVisibility(View.VISIBLE);
                        }
                        if (data.get(0).bills_merge) {
                            mergeType = 1;
                        } else {
                            mergeType = 0;
                        }
                        requestBill(data.get(0).getHouse_id(), data.get(0).isOnline_payment());
                    } else {
                        allLayout.setVisibility(View.GONE);
                        emptyImage.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    MyBillActivity.this.showToast(errorMsg);
                }
            });
        }
    }

    /**
     * 1 when the current house's bills are merged, 0 otherwise; requestBill sends it and the
     * period listeners receive it.
     */
    private int mergeType = 1;

    /**
     * type 100 opens the period picker over periods; any other type opens the house picker over
     * houses.
     */
    public void showPicker(int type, String title, List<String> list) {
        OptionsPickerView pickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //账期弹窗
                if (type == 100) {
                    periodView.setText(periods.get(options1));
                    // Both listeners must be registered by now; a null listener here throws
                    // NullPointerException.
                    periodMergeListener.onPeriodMergeChanged(periods.get(options1), mergeType);
                    periodListener.onPeriodChanged(periods.get(options1));
                    //房源弹窗
                } else {
                    houseNameView.setText(houses.get(options1));
                    // options1 also indexes bills, because houses was filled in bills order; for
                    // example, picking the third label uses bills.get(2).
                    if (bills.get(options1).bills_merge) {
                        mergeType = 1;
                    } else {
                        mergeType = 0;
                    }
                    // Reloads bills for the new house, which also rebuilds the period list in
                    // showBill.
                    requestBill(bills.get(options1).getHouse_id(), bills.get(options1).isOnline_payment());
                }
            }
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText(title)
                .setContentTextSize(15)
                .setSubCalSize(15)
                .setTitleSize(15)
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(Color.parseColor("#CCCCCC"))
                .setTitleBgColor(Color.parseColor("#FFFFFF"))
                .setTitleColor(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#FEB727"))
                .setCancelColor(Color.parseColor("#333333"))
                .setTextColorCenter(Color.parseColor("#FA8614"))
                .setOutSideCancelable(true)
                .isRestoreItem(true)
                .build();
        // The list passed here must be the same list indexed in the selection callback above.
        pickerView.setPicker(list);
        pickerView.show();
    }

    public interface PeriodMergeListener {
        void onPeriodMergeChanged(String period, int mergeType);
    }

    public interface PeriodListener {
        void onPeriodChanged(String period);
    }

    public void setPeriodMergeListener(PeriodMergeListener periodMergeListener) {
        this.periodMergeListener = periodMergeListener;
    }

    public void setPeriodListener(PeriodListener periodListener) {
        this.periodListener = periodListener;
    }

    /**
     * Both branches pass houseId and the current mergeType, and send the result to showBill with
     * the houseId and payment flag captured here. A later house switch therefore cannot mix up
     * which house a response belongs to.
     */
    private void requestBill(final long houseId, final boolean islandPay) {
        if (islandMode) {
            OrderApi.getManagerBills(this, new ResponseListener<BillBean>() {
                @Override
                public void onSuccess(BillBean data) {
                    showBill(data, houseId, islandPay);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    MyBillActivity.this.showToast(errorMsg);
                }
            }, houseId, 0, "", mergeType);
        } else {
            OrderApi.getBills(this, new ResponseListener<BillBean>() {
                @Override
                public void onSuccess(BillBean data) {
                    showBill(data, houseId, islandPay);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    MyBillActivity.this.showToast(errorMsg);
                }
            }, houseId, 0, "", mergeType);
        }
    }

    /**
     * Refreshes the period label and picker entries from the response, then creates or updates the
     * two pages and applies islandTime when present.
     */
    private void showBill(BillBean billBean, long houseId, boolean islandPay) {
        if (TextUtils.isEmpty(billBean.getPeriod_current())) {
            periodView.setText("全部账单");
        } else {
            periodView.setText(billBean.getPeriod_current());
        }
        List<String> allPeriods = billBean.getPeriod_all();
        // Cleared first so that switching houses does not pile up periods; for example, a response
        // with two periods yields three entries, with "全部账单" first.
        periods.clear();
        periods.add("全部账单");
        for (int i = 0; i < allPeriods.size(); i++) {
            periods.add(allPeriods.get(i));
        }
        List<BillBean.ListBean> list = billBean.getList();
        // The first response creates both pages and the adapter; later responses only push new
        // data into the existing pages.
        if (fragments.size() == 0) {
            if (mergeType == 0) {
                // The last constructor argument tells the unpaid page whether the bills are merged
                // (mergeType 1).
                noPayFragment = restoredPage(NoPayFragment.class, new NoPayFragment(list, houseId, islandPay, islandMode, false));
            } else {
                noPayFragment = restoredPage(NoPayFragment.class, new NoPayFragment(list, houseId, islandPay, islandMode, true));
            }
            payFragment = restoredPage(PayFragment.class, new PayFragment(houseId, billBean.getPeriod_current(), islandMode));
            fragments.add(noPayFragment);
            fragments.add(payFragment);
            viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        } else {
            noPayFragment.updateData(list, houseId, islandPay, mergeType);
            payFragment.refreshData(houseId, billBean.getPeriod_current());
        }
        // Keeps the tab labels in step with swipes: the selected tab turns orange and bold and
        // shows its indicator, and the other tab reverts.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    unpaidTab.setTextColor(Color.parseColor("#FA8614"));
                    unpaidTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    unpaidIndicator.setVisibility(View.VISIBLE);

                    paidTab.setTextColor(Color.parseColor("#333333"));
                    paidTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    paidIndicator.setVisibility(View.INVISIBLE);
                } else {
                    paidTab.setTextColor(Color.parseColor("#FA8614"));
                    paidTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    paidIndicator.setVisibility(View.VISIBLE);

                    unpaidTab.setTextColor(Color.parseColor("#333333"));
                    unpaidTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    unpaidIndicator.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // When a period was passed in, jump to the paid page and push that period to both
        // listeners, exactly as a picker choice would.
        if (!TextUtils.isEmpty(islandTime)){
            viewPager.setCurrentItem(1);
            periodView.setText(islandTime);
            periodMergeListener.onPeriodMergeChanged(islandTime, mergeType);
            periodListener.onPeriodChanged(islandTime);
        }
    }

    /**
     * Serves the fixed pages list; destroyItem is overridden to do nothing, so pages scrolled away
     * are not removed.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        }
    }
}
