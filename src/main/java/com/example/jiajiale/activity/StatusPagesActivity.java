/*
 * Base for screens that page three status lists under a sliding tab bar. A subclass only assigns
 * the protected fields, in its constructor, which runs before any lifecycle method, so initView
 * and initData always see them filled. initData builds the three fragments with the same tab name
 * and side, and one adapter feeds both the pager and the tab strip.
 */
package com.example.jiajiale.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.jiajiale.R;
import com.example.jiajiale.adapter.TitledPagerAdapter;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.fragment.AllClientFragment;
import com.example.jiajiale.fragment.AlreadyFragment;
import com.example.jiajiale.fragment.FollowFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the list fragments on its status pages (AllClientFragment, FollowFragment and
 * AlreadyFragment, which ask for status 0, 1 and 2 or the like); the first page has the tab's own
 * search row, and every page opens its rows itself. Each screen sets its title, the tab, the page
 * titles and the side (isOwner: the workbench, merchant side).
 */
public abstract class StatusPagesActivity extends BaseActivity {
    protected String title, tabName;
    protected String[] tabTitles;
    protected boolean isOwner;
    /**
     * Page order is fixed: all, follow, already. tabTitles is matched to it by index, so its first
     * title labels AllClientFragment.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.status_pages_layout;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.plain_title)).setText(title);
        findViewById(R.id.plain_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        fragments.add(new AllClientFragment(tabName, isOwner));
        fragments.add(new FollowFragment(tabName, isOwner));
        fragments.add(new AlreadyFragment(tabName, isOwner));
        ViewPager viewPager = findViewById(R.id.status_vp);
        // The limit equals the page count (3), so every page stays alive while the user swipes and
        // keeps its loaded list instead of being rebuilt.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new TitledPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));
        ((SlidingTabLayout) findViewById(R.id.status_tab)).setViewPager(viewPager, tabTitles);
    }
}
