/*
 * Shows the leases of one house and keeps four pages in step with the chosen one. loadLeases fills
 * the leases list and fixes chosen. showLease builds the four fragments once with that lease;
 * later it pushes each new lease through the four listener interfaces, which the pages register
 * with the setters. The bill-mode button flips isAll and tells only the bills page. A check-out
 * started for REQUEST_HOUSE_BACK reloads the leases when it returns RESULT_OK.
 */
package com.example.jiajiale.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.api.OrderApi;
import app.api.callback.RequestCallback;
import app.utils.PermissionUtils;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.LeaseBean;
import com.example.jiajiale.fragment.LeaseFourFragment;
import com.example.jiajiale.fragment.LeaseOneFragment;
import com.example.jiajiale.fragment.LeaseThreeFragment;
import com.example.jiajiale.fragment.LeaseTwoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The leases of one house ("homeid", with "hometitle", "homesize", "hometype" and the direction
 * "homeup" shown on top). The last lease of the house is shown first; another can be chosen. Four
 * pages show the chosen lease: its terms, its tenant, its bills and its contract. A signed lease
 * can be checked out (HouseBackActivity); the leases are then loaded again.
 */
public class MerchLeaseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the check-out screen; onActivityResult reloads only for this code.
     */
    private static final int REQUEST_HOUSE_BACK = 1000;

    private TextView leaseView;
    private TextView billModeView;
    private TextView houseBackView;
    private LinearLayout contentLayout;
    private View nullView;
    private ViewPager viewPager;
    /**
     * Indexed like the ViewPager's pages: terms, tenant, bills, contract.
     */
    private final TextView[] tabs = new TextView[4];

    private long homeId;
    private final List<LeaseBean> leases = new ArrayList<>();
    /**
     * Index into leases; -1 until the first load. loadLeases resets it only when it is out of
     * range for the new list.
     */
    private int chosen = -1;
    /** Bills merged per period (true) or one by one. */
    private boolean isAll = true;

    /**
     * The four listeners are set by the pages themselves through the setters below. Any still null
     * is skipped when the lease changes.
     */
    private OnLeaseChangeListener onLeaseChangeListener;
    private LeaseResultListener leaseResultListener;
    private LeaseChangeListener leaseChangeListener;
    private MerchLeaseListener merchLeaseListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merch_lease;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.merchlease_title)).setText("租约信息");
        leaseView = findViewById(R.id.merchlease_lease);
        billModeView = findViewById(R.id.merchlease_billmode);
        houseBackView = findViewById(R.id.merchlease_houseback);
        contentLayout = findViewById(R.id.merchlease_content);
        nullView = findViewById(R.id.merchlease_null);
        viewPager = findViewById(R.id.merchlease_vp);
        tabs[0] = findViewById(R.id.merchlease_tab_one);
        tabs[1] = findViewById(R.id.merchlease_tab_two);
        tabs[2] = findViewById(R.id.merchlease_tab_three);
        tabs[3] = findViewById(R.id.merchlease_tab_four);
        findViewById(R.id.merchlease_back).setOnClickListener(this);
        leaseView.setOnClickListener(this);
        billModeView.setOnClickListener(this);
        houseBackView.setOnClickListener(this);
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // A limit of 3 with four pages keeps every page created, so listeners registered by the
        // pages stay in place while another page is shown.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swipes and tab taps both end here, so the tab colours and the bill-mode button
                // follow the page.
                selectTab(position);
            }
        });
    }

    @Override
    protected void initData() {
        // 0 when the extra is missing; every lease request uses this id.
        homeId = getIntent().getLongExtra("homeid", 0);
        ((TextView) findViewById(R.id.merchlease_hometitle)).setText(getIntent().getStringExtra("hometitle"));
        ((TextView) findViewById(R.id.merchlease_homesize)).setText(getIntent().getStringExtra("homesize"));
        ((TextView) findViewById(R.id.merchlease_hometype)).setText(getIntent().getStringExtra("hometype"));
        ((TextView) findViewById(R.id.merchlease_homeup)).setText(PermissionUtils.formatDirection(getIntent().getIntExtra("homeup", 0)));
        loadLeases();
    }

    private void loadLeases() {
        OrderApi.getAllLeases(this, new RequestCallback<List<LeaseBean>>(this) {
            @Override
            public void onSuccess(List<LeaseBean> list) {
                // Cleared in place, so the copy passed to HouseBackActivity on a later tap comes
                // from the new list.
                leases.clear();
                if (list != null) {
                    leases.addAll(list);
                }
                // With no leases only the empty view shows, and chosen is left as it was.
                if (leases.isEmpty()) {
                    contentLayout.setVisibility(View.GONE);
                    nullView.setVisibility(View.VISIBLE);
                    return;
                }
                nullView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                // First load: chosen is -1, so with 3 leases it becomes 2, the last one. After a
                // check-out reload, an index still in range is kept.
                if (chosen < 0 || chosen >= leases.size()) {
                    chosen = leases.size() - 1;
                }
                showLease();
            }

            @Override
            public void onFailure(Throwable e, String message) {
                showToast(message);
            }
        }, homeId);
    }

    /** Shows the chosen lease: builds the four pages the first time, then hands them the lease. */
    private void showLease() {
        // chosen is in range here: loadLeases fixes it, and the chooser dialog only offers
        // existing indexes.
        LeaseBean lease = leases.get(chosen);
        leaseView.setText(lease.rent_begin + "  至  " + lease.rent_end);
        // The check-out button appears only for status 2.
        houseBackView.setVisibility(lease.status == 2 ? View.VISIBLE : View.GONE);
        // The first call passes the lease into the fragment constructors and returns early, so the
        // listeners are not called on that pass.
        if (viewPager.getAdapter() == null) {
            List<Fragment> fragments = new ArrayList<>();
            fragments.add(new LeaseOneFragment(lease, true));
            fragments.add(new LeaseTwoFragment(lease, true));
            fragments.add(new LeaseThreeFragment(lease.id, isAll, true));
            // lease_type 1 gives the contract page the lease id; any other type gives it the
            // lease's pictures.
            if (lease.lease_type == 1) {
                fragments.add(new LeaseFourFragment(lease.id, 1, true));
            } else {
                fragments.add(new LeaseFourFragment(lease.lease_images_list, 0, true));
            }
            // With this behaviour only the shown page is resumed; the others are created but held
            // at started.
            viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                @NonNull
                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }
            });
            // Setting the adapter does not fire onPageSelected for page 0, so the first tab is
            // coloured here.
            selectTab(0);
            return;
        }
        // Every later change reaches each registered page in turn. Only the contract page's call
        // depends on the new lease's type.
        if (onLeaseChangeListener != null) {
            onLeaseChangeListener.onLeaseChange(lease);
        }
        if (leaseResultListener != null) {
            leaseResultListener.onLeaseResult(lease);
        }
        if (leaseChangeListener != null) {
            leaseChangeListener.onLeaseChanged(lease.id, isAll);
        }
        if (merchLeaseListener != null) {
            if (lease.lease_type == 1) {
                merchLeaseListener.onLeaseLoaded(lease.id);
            } else {
                merchLeaseListener.onImagesLoaded(lease.lease_images_list);
            }
        }
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            // The tab at position gets the highlight colour, the rest the plain one.
            tabs[i].setTextColor(Color.parseColor(i == position ? "#FA8614" : "#333333"));
        }
        // The label names the mode a tap switches to: merged (isAll true) shows 逐条显示.
        billModeView.setText(isAll ? "逐条显示" : "合并显示");
        // The bill-mode button appears only on the bills page, index 2.
        billModeView.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.merchlease_back) {
            finish();
        } else if (id == R.id.merchlease_lease) {
            // The chooser lists every lease in list order with the same date range text as the
            // header.
            String[] items = new String[leases.size()];
            for (int i = 0; i < items.length; i++) {
                items[i] = leases.get(i).rent_begin + "  至  " + leases.get(i).rent_end;
            }
            new AlertDialog.Builder(this)
                    .setTitle("选择租约")
                    .setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is an index into the same leases list, so showLease can use it
                            // directly.
                            chosen = which;
                            showLease();
                        }
                    })
                    .show();
        } else if (id == R.id.merchlease_billmode) {
            // Flipping refreshes the label and reloads only the bills page, for the same lease.
            isAll = !isAll;
            selectTab(viewPager.getCurrentItem());
            if (leaseChangeListener != null) {
                leaseChangeListener.onLeaseChanged(leases.get(chosen).id, isAll);
            }
        } else if (id == R.id.merchlease_houseback) {
            // HouseBackActivity checks out the last lease of the list it is given.
            Intent intent = new Intent(this, HouseBackActivity.class);
            // The copy runs from 0 to chosen inclusive, so the chosen lease is last. Chosen 1 of 3
            // sends leases 0 and 1. The copy is an ArrayList, which is Serializable, rather than
            // the subList view.
            intent.putExtra("leaseall", new ArrayList<>(leases.subList(0, chosen + 1)));
            startActivityForResult(intent, REQUEST_HOUSE_BACK);
        } else {
            // Any remaining view is checked against the four tabs; a match turns the pager, which
            // then calls selectTab.
            for (int i = 0; i < tabs.length; i++) {
                if (view == tabs[i]) {
                    viewPager.setCurrentItem(i);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a check-out the leases reload; chosen is kept if still in range, and the pages get
        // the lease through their listeners.
        if (requestCode == REQUEST_HOUSE_BACK && resultCode == RESULT_OK) {
            loadLeases();
        }
    }

    /**
     * Called by the terms page; the last listener set replaces any earlier one.
     */
    public void setOnLeaseChangeListener(OnLeaseChangeListener listener) {
        onLeaseChangeListener = listener;
    }

    /**
     * Called by the tenant page; replaces any earlier listener.
     */
    public void setLeaseResultListener(LeaseResultListener listener) {
        leaseResultListener = listener;
    }

    /**
     * Called by the bills page; it also receives the bill-mode flips.
     */
    public void setLeaseChangeListener(LeaseChangeListener listener) {
        leaseChangeListener = listener;
    }

    /**
     * Called by the contract page; which method it gets depends on the lease type.
     */
    public void setMerchLeaseListener(MerchLeaseListener listener) {
        merchLeaseListener = listener;
    }

    /** The terms page: redraws with another lease. */
    public interface OnLeaseChangeListener {
        void onLeaseChange(LeaseBean result);
    }

    /** The tenant page: redraws with another lease. */
    public interface LeaseResultListener {
        void onLeaseResult(LeaseBean result);
    }

    /** The bills page: loads the bills of another lease, merged per period or not. */
    public interface LeaseChangeListener {
        void onLeaseChanged(long id, boolean isall);
    }

    /** The contract page: a paper lease's pictures, or an electronic lease's file. */
    public interface MerchLeaseListener {
        void onImagesLoaded(@Nullable List<? extends LeaseBean.LeaseImagesListBean> images);

        void onLeaseLoaded(long leaseId);
    }
}
