/*
 * load fetches one recommendation by "recomid", and show turns it into rows through
 * PlainDetailActivity.row. No actions are added, so the 更多 button stays hidden.
 */
package com.example.jiajiale.activity;

import app.api.OrderApi;
import app.api.callback.RequestCallback;

import com.example.jiajiale.bean.RecommendBean;

/**
 * 我的推荐详情 ("recomid"): the client the user recommended, the house and how far it has come.
 */
public class RecomendDetailActivity extends PlainDetailActivity<RecommendBean> {

    /** A recommendation's status, as its list's pages name them. */
    public static final String[] STATUSES = {"", "跟进中", "已完成"};

    public RecomendDetailActivity() {
        super("推荐详情");
    }

    @Override
    protected void load(RequestCallback<RecommendBean> callback) {
        OrderApi.getRecommDetail(this, callback, getIntent().getLongExtra("recomid", -1));
    }

    @Override
    protected void show(RecommendBean recommend) {
        row("客户", recommend.customs_name);
        row("性别", recommend.customs_sex);
        row("电话", recommend.customs_phone);
        // A recommendation with no house gets no 房源 row, rather than a NullPointerException.
        row("房源", recommend.house == null ? null : recommend.house.house_info_all);
        row("备注", recommend.customs_remark);
        row("状态", name(STATUSES, recommend.status));
    }
}
