/*
 * load picks the platform or the user's detail request from "recompt", and show lays the answer
 * out as rows through PlainDetailActivity.row. This screen adds no actions, so the 更多 button stays
 * hidden.
 */
package com.example.jiajiale.activity;

import app.api.OrderApi;
import app.api.callback.RequestCallback;

import com.example.jiajiale.bean.UserRecomBean;

/**
 * 推荐房源详情 ("recomid", "recompt" for the platform's): the recommended house, its landlord and
 * how far it has come.
 */
public class RecomHomeDetailActivity extends PlainDetailActivity<UserRecomBean> {

    public RecomHomeDetailActivity() {
        super("推荐详情");
    }

    @Override
    protected void load(RequestCallback<UserRecomBean> callback) {
        // The id is -1 when "recomid" is missing, and it is passed on as it stands.
        long id = getIntent().getLongExtra("recomid", -1);
        if (getIntent().getBooleanExtra("recompt", false)) {
            OrderApi.getPlateHouseRecommDetail(this, callback, id);
        } else {
            OrderApi.getHouseRecommDetail(this, callback, id);
        }
    }

    @Override
    protected void show(UserRecomBean home) {
        row("房东", home.landlord_name);
        row("性别", home.landlord_sex);
        row("电话", home.landlord_phone);
        row("地址", home.address);
        // For example, 2, 1, 1, 1 gives 2室1厅1卫1厨. The joined text is never empty, so this row
        // always appears.
        row("户型", home.bedroom + "室" + home.living_room + "厅" + home.toilet + "卫" + home.kitchen + "厨");
        row("面积", home.built_up + "㎡");
        // A null rent yields null, which row() skips. Otherwise the row reads, for example,
        // 3000元/月.
        row("租金", home.rent == null ? null : home.rent + "元/月");
        // The status uses RecomendDetailActivity's names, so status 0 or any out-of-range value
        // gives "" and no row.
        row("状态", name(RecomendDetailActivity.STATUSES, home.status));
    }
}
