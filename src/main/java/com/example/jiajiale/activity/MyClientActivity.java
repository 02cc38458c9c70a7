/*
 * Customer list screen with six status tabs in a ViewPager bound to a SlidingTabLayout, plus a
 * dropdown that sets which field the search uses. It extends GroupClientActivity, sharing its
 * searchTypeText label and its initSearch setup. The back callback on the all-clients page opens
 * AdditionClientActivity with request code 1000. An OK result for that code calls the registered
 * RefreshListener.
 */
package com.example.jiajiale.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.fragment.AllClientFragment;
import com.example.jiajiale.fragment.AlreadyFragment;
import com.example.jiajiale.fragment.AwaitFragment;
import com.example.jiajiale.fragment.ContractFragment;
import com.example.jiajiale.fragment.FollowFragment;
import com.example.jiajiale.fragment.OverHomeFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyClientActivity extends GroupClientActivity implements View.OnClickListener {
    private TextView titleView;
    private List<Fragment> fragments;
    private ViewPager viewPager;
    private String[] tabTitles;
    private SlidingTabLayout tabLayout;
    /**
     * Taken from the "titlestatu" extra and forwarded unchanged to AdditionClientActivity.
     */
    private String titleStatus;
    private TextView sortLabelView, filterLabelView;
    private RelativeLayout anchorLayout;
    private PopupWindow filterPopup;
    /**
     * Must be set before a code-1000 OK result arrives, since onActivityResult calls it without a
     * null check.
     */
    private RefreshListener refreshListener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_client;
    }

    @Override
    public void initView() {
        LinearLayout backLayout = findViewById(R.id.out_client_back);
        titleView = findViewById(R.id.title_channel2);
        backLayout.setOnClickListener(this);
        tabLayout = findViewById(R.id.sll_client);
        viewPager = findViewById(R.id.vp_client);
        // The same TextView is stored in the inherited searchTypeText field, so the parent class
        // and this screen refer to one label.
        filterLabelView = searchTypeText = findViewById(R.id.client_serchname);
        anchorLayout = findViewById(R.id.client_serchlayout);
        filterLabelView.setOnClickListener(this);
        // Called after the views are bound, because the parent's search setup works with the views
        // found above.
        initSearch();
    }

    @Override
    public void initData() {
        titleView.setText("我的客户");
        titleStatus = getIntent().getStringExtra("titlestatu");
        fragments = new ArrayList<>();
        // Titles are in the same order as the pages added below; getPageTitle and the tab layout
        // index them by position.
        tabTitles = new String[]{"全部","跟进中","已约看","待签约","已签约","已入住"};
        AllClientFragment allClient = restoredPage(AllClientFragment.class, new AllClientFragment("我的客户",false));
        allClient.setBackListener(new AllClientFragment.BackListener() {
            @Override
            public void onBack() {
                Intent intent = new Intent(MyClientActivity.this, AdditionClientActivity.class);
                intent.putExtra("titlestatu", titleStatus);
                // The request code 1000 must match the check in onActivityResult, or the list will
                // not refresh.
                startActivityForResult(intent, 1000);
            }
        });
        fragments.add(allClient);
        fragments.add(new FollowFragment("我的客户",false));
        fragments.add(new AlreadyFragment("我的客户",false));
        fragments.add(new AwaitFragment("我的客户",false));
        fragments.add(new ContractFragment("我的客户",false));
        fragments.add(new OverHomeFragment("我的客户"));
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tabLayout.setViewPager(viewPager, tabTitles);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            // Delegates the reload to whatever listener was registered, so this screen doesn't
            // refresh a page itself.
            refreshListener.onRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        View view;
        switch (v.getId()) {
            case R.id.out_client_back:
                finish();
                break;
            case R.id.cutname_client:
                // Each popup item writes its field name into the shared label and closes the
                // popup; a null check covers the case before first creation.
                filterLabelView.setText("客户");
                if (filterPopup != null) {
                    filterPopup.dismiss();
                }
                break;
            case R.id.cutname_phone:
                filterLabelView.setText("电话");
                if (filterPopup != null) {
                    filterPopup.dismiss();
                }
                break;
            case R.id.cutname_home:
                filterLabelView.setText("房源");
                if (filterPopup != null) {
                    filterPopup.dismiss();
                }
                break;
            case R.id.client_serchname:
                // The layout is inflated on every tap, but only the first inflation is used; later
                // taps show the popup already built.
                view = LayoutInflater.from(this).inflate(R.layout.cutserchname_layout, null, false);
                if (filterPopup == null) {
                    TextView clientName = view.findViewById(R.id.cutname_client);
                    TextView phone = view.findViewById(R.id.cutname_phone);
                    TextView homeName = view.findViewById(R.id.cutname_home);
                    clientName.setOnClickListener(this);
                    phone.setOnClickListener(this);
                    homeName.setOnClickListener(this);
                    // A focusable popup with a non-null transparent background can be closed by
                    // touching outside it.
                    filterPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    filterPopup.setOutsideTouchable(true);
                    filterPopup.setTouchable(true);
                    filterPopup.setFocusable(true);
                    filterPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    filterPopup.setAnimationStyle(R.style.pop_anim);
                    // Drops down directly below the search layout, with no offset.
                    filterPopup.showAsDropDown(anchorLayout, 0, 0);
                } else {
                    filterPopup.showAsDropDown(anchorLayout, 0, 0);
                }
                break;
        }
    }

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

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        /**
         * Overridden to do nothing, so tab pages stay attached when swiped away.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        }
    }

    /**
     * Registers the callback run after a client is added; it replaces any earlier listener.
     */
    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public interface RefreshListener{
        void onRefresh();
    }
}
