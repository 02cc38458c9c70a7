/*
 * Hosts three or six client-list pages in a ViewPager with tabs and fans every filter change out
 * to them. Pages register through four setters, one per listener interface. Each setter adds to
 * its own list, and a search or a group pick calls every listener in all four lists, in
 * registration order. The search row builds a name/phone/house triple from the box and the chosen
 * type. The group row loads the groups once from the merchant or platform request, caches them,
 * and sends the picked group's id as a string.
 */
package com.example.jiajiale.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.api.OrderApi;
import app.api.callback.ResponseListener;

import com.example.jiajiale.R;
import com.example.jiajiale.adapter.TitledPagerAdapter;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.GroupBean;
import com.example.jiajiale.fragment.AllClientFragment;
import com.example.jiajiale.fragment.AlreadyFragment;
import com.example.jiajiale.fragment.AwaitFragment;
import com.example.jiajiale.fragment.ContractFragment;
import com.example.jiajiale.fragment.FollowFragment;
import com.example.jiajiale.fragment.OverHomeFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The status pages (全部 ... 已入住) of one client list, "clienttype" 我的客户, 小组客户, 全部客户 or
 * 客户池, on the merchant side ("isstatus" true) or the platform side. The search row (客户 / 电话 /
 * 房源) and, for 小组客户 and 客户池, the group row hand their filter to every page through the
 * listener each page registers (AwaitFragment and OverHomeFragment register the listener of the
 * page class they reuse, so each setter keeps every page's listener). MyClientActivity is the
 * platform's 我的客户 under this host.
 */
public class GroupClientActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from "clienttype" in initData; it sets the title, whether the group row appears, and
     * which pages and tab titles are built.
     */
    private String clientType;
    /**
     * Passed to every page; it also picks the merchant request (getGroups) or the platform request
     * (getPtGroups) for the groups.
     */
    private boolean isStatus;
    /**
     * Its text is the search type, which search() compares exactly with 客户, 电话 and 房源. Any other
     * text gives three empty fields.
     */
    protected TextView searchTypeText;
    private TextView groupText;
    private EditText searchEdit;
    private final List<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles;
    /**
     * Filled by the first successful group request and reused afterwards. A failed request leaves
     * it empty, so the next click asks again.
     */
    private final List<GroupBean> groups = new ArrayList<>();

    /**
     * One list per listener interface. Listeners are only ever added here, so a page stays
     * registered for the life of the activity.
     */
    private final List<OnClientFilterListener> clientFilterListeners = new ArrayList<>();
    private final List<OnGroupSelectedListener> groupSelectedListeners = new ArrayList<>();
    private final List<OnGroupClientListener> groupClientListeners = new ArrayList<>();
    private final List<GroupSelectListener> groupSelectListeners = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_client;
    }

    @Override
    public void initView() {
        findViewById(R.id.plain_back).setOnClickListener(this);
        searchTypeText = findViewById(R.id.group_serchtype);
        groupText = findViewById(R.id.group_select);
        searchTypeText.setOnClickListener(this);
        groupText.setOnClickListener(this);
        // The search wiring sits in its own protected method, which MyClientActivity also uses.
        initSearch();
    }

    /**
     * The search box and its button (group_serchedit, group_serchbtn), in MyClientActivity too:
     * they search with the type that searchTypeText shows.
     */
    protected void initSearch() {
        searchEdit = findViewById(R.id.group_serchedit);
        findViewById(R.id.group_serchbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search; returning false leaves every
                // other action to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        clientType = getIntent().getStringExtra("clienttype");
        isStatus = getIntent().getBooleanExtra("isstatus", false);
        ((TextView) findViewById(R.id.plain_title)).setText(clientType);
        // Only these two types show the group row, so group picks never reach the pages of 我的客户 or
        // 全部客户.
        if (clientType.equals("小组客户") || clientType.equals("客户池")) {
            groupText.setVisibility(View.VISIBLE);
        }
        // The first three pages exist for every type. The tab titles set below must match the page
        // count, 3 or 6, index for index.
        fragments.add(new AllClientFragment(clientType, isStatus));
        fragments.add(new FollowFragment(clientType, isStatus));
        fragments.add(new AlreadyFragment(clientType, isStatus));
        if (clientType.equals("客户池")) {
            tabTitles = new String[]{"全部", "跟进中", "已约看"};
        } else {
            tabTitles = new String[]{"全部", "跟进中", "已约看", "待签约", "已签约", "已入住"};
            fragments.add(new AwaitFragment(clientType, isStatus));
            fragments.add(new ContractFragment(clientType, isStatus));
            fragments.add(new OverHomeFragment(clientType, isStatus));
        }
        ViewPager viewPager = findViewById(R.id.group_vp);
        // With the limit equal to the page count, the pager does not destroy pages that move off
        // screen.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new TitledPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));
        ((SlidingTabLayout) findViewById(R.id.group_tab)).setViewPager(viewPager, tabTitles);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.plain_back) {
            finish();
        } else if (id == R.id.group_serchtype) {
            // The pick only changes the label; the next search reads that label.
            final String[] types = {"客户", "电话", "房源"};
            new AlertDialog.Builder(this).setItems(types, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    searchTypeText.setText(types[which]);
                }
            }).show();
        } else if (id == R.id.group_select) {
            // After the first successful load the cached list is shown without another request.
            if (groups.size() > 0) {
                showGroups();
            } else {
                ResponseListener<List<GroupBean>> listener = new ResponseListener<List<GroupBean>>() {
                    @Override
                    public void onSuccess(List<GroupBean> result) {
                        // The pool entry is added before the loaded groups, so it is the first
                        // item in the dialog.
                        if (clientType.equals("客户池")) {
                            // id 0 is the public pool
                            GroupBean pool = new GroupBean();
                            pool.name = "公共客户池";
                            groups.add(pool);
                        }
                        if (result != null) {
                            // A null result leaves only the pool entry for 客户池 and nothing for
                            // 小组客户.
                            groups.addAll(result);
                        }
                        showGroups();
                    }

                    @Override
                    public void onFailure(Throwable error, String message) {
                        showToast(message);
                    }
                };
                // Both requests share one listener, so the pool entry and the caching behave the
                // same on either side.
                if (isStatus) {
                    OrderApi.getGroups(this, listener);
                } else {
                    OrderApi.getPtGroups(this, listener);
                }
            }
        }
    }

    private void showGroups() {
        // Dialog item i is groups item i, so which indexes straight into groups.
        String[] names = new String[groups.size()];
        for (int i = 0; i < groups.size(); i++) {
            names[i] = groups.get(i).name;
        }
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                groupText.setText(groups.get(which).name);
                // The id goes out as a string, and each interface receives the same value through
                // a differently named method.
                String groupId = String.valueOf(groups.get(which).id);
                for (OnClientFilterListener listener : clientFilterListeners) {
                    listener.onKeywordChanged(groupId);
                }
                for (OnGroupSelectedListener listener : groupSelectedListeners) {
                    listener.onGroupChanged(groupId);
                }
                for (OnGroupClientListener listener : groupClientListeners) {
                    listener.onOrderTypeSelected(groupId);
                }
                for (GroupSelectListener listener : groupSelectListeners) {
                    listener.onKeywordChanged(groupId);
                }
            }
        }).show();
    }

    /**
     * The search text goes to the field of the search type shown (客户, 电话 or 房源); the other two
     * are empty.
     */
    private void search() {
        hideKeyboard();
        // The text is trimmed first. For type 电话 and text " 138 ", the pages get ("", "138", "").
        String text = searchEdit.getText().toString().trim();
        String type = searchTypeText.getText().toString();
        // Exactly one of the three fields carries the text, and the other two are empty strings,
        // never null.
        String name = type.equals("客户") ? text : "";
        String phone = type.equals("电话") ? text : "";
        String home = type.equals("房源") ? text : "";
        for (OnClientFilterListener listener : clientFilterListeners) {
            listener.onSearch(name, phone, home);
        }
        for (OnGroupSelectedListener listener : groupSelectedListeners) {
            // Arguments are positional, always name, phone, house, whatever the receiving method
            // calls its parameters.
            listener.onFilterChanged(name, phone, home);
        }
        for (OnGroupClientListener listener : groupClientListeners) {
            listener.onGroupClientChanged(name, phone, home);
        }
        for (GroupSelectListener listener : groupSelectListeners) {
            listener.onFilterSelected(name, phone, home);
        }
    }

    /**
     * Adds rather than replaces, despite the name; a page that registers twice is called twice.
     */
    public void setOnClientFilterListener(OnClientFilterListener listener) {
        clientFilterListeners.add(listener);
    }

    public void setOnGroupSelectedListener(OnGroupSelectedListener listener) {
        groupSelectedListeners.add(listener);
    }

    public void setGroupListener(OnGroupClientListener listener) {
        groupClientListeners.add(listener);
    }

    public void setGroupSelectListener(GroupSelectListener listener) {
        groupSelectListeners.add(listener);
    }

    /**
     * AllClientFragment: the search (customer name, phone, house), the group (organiz id) and the
     * branch id.
     */
    public interface OnClientFilterListener {
        void onSearch(String searchName, String searchPhone, String searchHome);

        /**
         * Receives the group id from showGroups, not search text.
         */
        void onKeywordChanged(String keyword);

        void onOrderTypeChanged(String type);
    }

    /**
     * FollowFragment: the group (organiz id), the search (name, phone, house) and the branch id.
     */
    public interface OnGroupSelectedListener {
        void onGroupChanged(String groupId);

        /**
         * Receives name, phone and house in that order, despite these parameter names.
         */
        void onFilterChanged(String area, String type, String status);

        void onSortChanged(String sort);
    }

    /**
     * AlreadyFragment and AwaitFragment: the search (name, phone, house), the group (organiz id)
     * and the branch id.
     */
    public interface OnGroupClientListener {
        /**
         * Receives name, phone and house in that order.
         */
        void onGroupClientChanged(String areaFilter, String roomFilter, String statusFilter);

        /**
         * Receives the group id from showGroups, despite its name.
         */
        void onOrderTypeSelected(String groupId);

        void onPeriodSelected(String period);
    }

    /**
     * ContractFragment and OverHomeFragment: the search (name, phone, house), the branch id and the
     * group (organiz id).
     */
    public interface GroupSelectListener {
        /**
         * Receives name, phone and house in that order.
         */
        void onFilterSelected(String order, String area, String type);

        void onOrderStatusChanged(String status);

        /**
         * Receives the group id from showGroups.
         */
        void onKeywordChanged(String keyword);
    }
}
