/*
 * Reuses MyCollectActivity's list and rows, and replaces only the request and the Intent a row
 * opens. The title shown comes from "hometitle", set after the base has built the view.
 */
package com.example.jiajiale.activity;

import android.content.Intent;
import android.widget.TextView;

import app.api.OrderApi;
import app.api.callback.RequestCallback;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;
import com.example.jiajiale.bean.HomeListBean;

import java.util.List;

/**
 * 推荐 (MineFragment, "hometitle"): the houses of the current city that a client can be recommended for
 * (/piece/HouseShow/recommHouseList), in MyCollectActivity's rows; a house opens AdditionClientActivity's
 * form for it ("titlestatu" 推荐, "homeid", "hometitle"), which sends the client with addRecomm.
 */
public class RecommendActivity extends MyCollectActivity {

    public RecommendActivity() {
        // This title is overwritten in initView by the "hometitle" extra.
        super("推荐");
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.plain_title)).setText(getIntent().getStringExtra("hometitle"));
    }

    @Override
    protected void load(RequestCallback<List<HomeListBean>> callback) {
        // The city is read from MyApplition.cityInfo each time the list loads.
        OrderApi.getRecommHouseList(this, callback, "", 0, 0, 0, 0, 0, 0, 0, 0, 1, 100, MyApplition.cityInfo.getCityid());
    }

    @Override
    protected Intent detailIntent(HomeListBean home) {
        Intent intent = new Intent(mContext, AdditionClientActivity.class);
        intent.putExtra("titlestatu", "推荐");
        // The form gets the house's id and its full description, so the client is sent for this
        // house.
        intent.putExtra("homeid", home.id);
        intent.putExtra("hometitle", home.house_info_all);
        return intent;
    }
}
