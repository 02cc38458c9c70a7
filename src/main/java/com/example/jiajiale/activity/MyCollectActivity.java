/*
 * Supplies PlainListActivity with three hooks: load fetches the favourites, bindRow fills each
 * row's two texts, and detailIntent builds the intent a tapped row opens.
 */
package com.example.jiajiale.activity;

import android.content.Intent;
import android.widget.TextView;

import app.api.OrderApi;
import app.api.callback.RequestCallback;

import com.example.jiajiale.bean.HomeListBean;

import java.util.List;

/**
 * 我的收藏 (MineFragment, no extras): the user's favourite houses (/piece/FavoriteHandle/myFavoriteHouse);
 * a house opens its detail (HomeDetailActivity, "homeid", "myorpub" 普通).
 */
public class MyCollectActivity extends PlainListActivity<HomeListBean> {

    /**
     * The public no-argument constructor is the one the system uses; it only fixes the title.
     */
    public MyCollectActivity() {
        this("我的收藏");
    }

    /** Another list of houses shown as these rows (RecommendActivity). */
    protected MyCollectActivity(String title) {
        super(title);
    }

    @Override
    protected void load(RequestCallback<List<HomeListBean>> callback) {
        // The same arguments are sent on every load.
        OrderApi.getMyCollects(this, callback, 1, 100);
    }

    @Override
    protected void bindRow(HomeListBean home, TextView titleView, TextView subView) {
        titleView.setText(home.house_info_all);
        // A price of 2000 shows "2000元/月".
        subView.setText(home.price + "元/月");
    }

    @Override
    protected Intent detailIntent(HomeListBean home) {
        Intent intent = new Intent(mContext, HomeDetailActivity.class);
        intent.putExtra("homeid", home.id);
        intent.putExtra("myorpub", "普通");
        return intent;
    }
}
