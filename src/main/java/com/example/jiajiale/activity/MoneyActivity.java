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
 * 我的钱包 (MineFragment, no extras): the wallet log 账单明细 (/piece/WalletHandle/log_list) on
 * three pages by its "source": 全部 (0), 收入 (1) and 支出 (2). Its rows open nothing.
 */
public class MoneyActivity extends BaseActivity {
    private final List<Fragment> fragments = new ArrayList<>();
    private final String[] tabTitles = {"全部", "收入", "支出"};

    @Override
    public int getLayoutId() {
        return R.layout.status_pages_layout;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.plain_title)).setText("我的钱包");
        findViewById(R.id.plain_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        fragments.add(new AllClientFragment("账单明细", false));
        fragments.add(new FollowFragment("账单明细", false));
        fragments.add(new AlreadyFragment("账单明细", false));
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
