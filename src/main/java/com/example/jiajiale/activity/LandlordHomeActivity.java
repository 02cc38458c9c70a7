/*
 * The landlord screen: buttons open the repair or cleaning service, or switch the paged list below
 * between leases, bills and one house's records. showTab and pickHouse both end in showPages,
 * which puts a fresh adapter on the same ViewPager and rebinds the tab strip. The last list button
 * pressed therefore decides which pages are shown. Leases are shown first, from initData.
 */
package com.example.jiajiale.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.api.OrderApi;
import app.api.callback.RequestCallback;
import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.LandWBHomeBean;
import com.example.jiajiale.fragment.AllClientFragment;
import com.example.jiajiale.fragment.AlreadyFragment;
import com.example.jiajiale.fragment.FollowFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.List;

/**
 * The landlord's home: repair and cleaning for the landlord's houses (SweepServiceActivity with
 * "island" true), and below, one tab at a time: the landlord's leases and bill details (the list
 * fragments' 房东租约 and 房东账单明细 tabs, one page per status: 全部, 进行中, 已完成), or the
 * 记录 of one house the landlord picks. The three 记录 loaders ask the same log for the house
 * with no status, so 记录 has the one page.
 */
public class LandlordHomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Titles for showTab's three pages, in the same order as the fragments it passes.
     */
    private final String[] tabTitles = {"全部", "进行中", "已完成"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_landlord_home;
    }

    @Override
    protected void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.landlord_repair).setOnClickListener(this);
        findViewById(R.id.landlord_clean).setOnClickListener(this);
        findViewById(R.id.landlord_tab_lease).setOnClickListener(this);
        findViewById(R.id.landlord_tab_bill).setOnClickListener(this);
        findViewById(R.id.landlord_tab_record).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("房东");
    }

    @Override
    protected void initData() {
        showTab("房东租约");
    }

    private void showTab(String tabName) {
        // All three fragments get the same tabName, so every page loads the same kind of list;
        // only the fragment class differs per page.
        showPages(tabTitles, new AllClientFragment(tabName, false), new FollowFragment(tabName, false),
                new AlreadyFragment(tabName, false));
    }

    /** Replaces the pages below by these: the adapter removes the former ones. */
    private void showPages(String[] titles, final Fragment... pages) {
        ViewPager viewPager = findViewById(R.id.status_vp);
        // Keeps every page alive off screen; with three pages, none is destroyed while swiping.
        viewPager.setOffscreenPageLimit(pages.length);
        // A new adapter on each call. getItem hands back the caller's fragment instances rather
        // than creating new ones, so each page is the object built in showTab or pickHouse.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return pages.length;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }
        });
        ((SlidingTabLayout) findViewById(R.id.status_tab)).setViewPager(viewPager, titles);
    }

    /** 记录: the landlord picks one of their houses, then its records show. */
    private void pickHouse() {
        OrderApi.getIslandSweepHouses(this, new RequestCallback<List<LandWBHomeBean>>(this) {
            @Override
            public void onSuccess(final List<LandWBHomeBean> list) {
                // A null list ends quietly: no dialog, and the current pages stay.
                if (list == null) {
                    return;
                }
                // Dialog rows are the houses' house_info strings, in the same order as list, so
                // the clicked index `which` maps straight back to the chosen house.
                String[] names = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    names[i] = list.get(i).house_info;
                }
                new AlertDialog.Builder(LandlordHomeActivity.this).setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The single record page is titled with the house's name and loads by that
                        // house's id.
                        showPages(new String[]{list.get(which).house_info}, new AllClientFragment("记录", list.get(which).house_id));
                    }
                }).show();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.landlord_repair || v.getId() == R.id.landlord_clean) {
            Intent intent = new Intent(this, SweepServiceActivity.class);
            // cleartype is true for repair and false for cleaning.
            intent.putExtra("cleartype", v.getId() == R.id.landlord_repair);
            intent.putExtra("island", true);
            startActivity(intent);
        } else if (v.getId() == R.id.landlord_tab_lease) {
            showTab("房东租约");
        } else if (v.getId() == R.id.landlord_tab_bill) {
            showTab("房东账单明细");
        } else if (v.getId() == R.id.landlord_tab_record) {
            // The current pages stay until a house is picked, and stay as they are if the dialog
            // is dismissed.
            pickHouse();
        }
    }
}
