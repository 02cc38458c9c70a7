package com.example.jiajiale.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.fragment.AllClientFragment;
import com.example.jiajiale.fragment.AlreadyFragment;
import com.example.jiajiale.fragment.FollowFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台推荐 (MineFragment's workbench list / StewardWordActivity, no extras): the houses recommended
 * to the platform (/piece/plate/houseRecommOrdersHandle/list) on three status pages: 全部 (status
 * 0, with the name / phone search row), 跟进中 (1) and 已完成 (2). A row opens
 * RecomHomeDetailActivity with "recompt".
 */
public class RecomPTActivity extends BaseActivity {
    private final List<Fragment> fragments = new ArrayList<>();
    private final String[] tabTitles = {"全部", "跟进中", "已完成"};

    @Override
    public int getLayoutId() {
        return R.layout.status_pages_layout;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.plain_title)).setText("平台推荐");
        findViewById(R.id.plain_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        fragments.add(new AllClientFragment("平台推荐", false));
        fragments.add(new FollowFragment("平台推荐", false));
        fragments.add(new AlreadyFragment("平台推荐", false));
        ViewPager viewPager = findViewById(R.id.status_vp);
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        ((SlidingTabLayout) findViewById(R.id.status_tab)).setViewPager(viewPager, tabTitles);
    }
}
