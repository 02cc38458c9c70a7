package com.example.jiajiale.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * 维修订单 of the repair workbench (StewardWordActivity, no extras): the list fragments' 维修订单
 * tab, one page per status (0 全部, 1 进行中, 2 已完成); the 全部 page has its own search row, and
 * every page opens its orders itself. The pages read no side for this tab: true is the workbench
 * (merchant) side. BjCliteActivity and CleanCoverActivity show the 保洁订单 tab the same way.
 */
public class WxCliteActivity extends BaseActivity {
    /** The screen's title and the list fragments' tab that its pages show. */
    protected String title = "维修订单", tabName = "维修订单";
    private final List<Fragment> fragments = new ArrayList<>();
    private final String[] tabTitles = {"全部", "进行中", "已完成"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_orders;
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
        fragments.add(new AllClientFragment(tabName, true));
        fragments.add(new FollowFragment(tabName, true));
        fragments.add(new AlreadyFragment(tabName, true));
        ViewPager viewPager = findViewById(R.id.service_vp);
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

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

            }
        });
        ((SlidingTabLayout) findViewById(R.id.service_tab)).setViewPager(viewPager, tabTitles);
    }
}
