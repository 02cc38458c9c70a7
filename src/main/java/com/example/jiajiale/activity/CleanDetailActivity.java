/*
 * Loads one cleaning order through PlainDetailActivity, lists its fields as labelled rows, and
 * offers a finish action once the order has started. load stores the order id and asks the server,
 * and show fills the rows and the action list. onAction asks for a remark before finishing the
 * order.
 */
package com.example.jiajiale.activity;

import app.api.OrderApi;
import app.api.callback.RequestCallback;

import com.example.jiajiale.bean.CleanDetailBean;

/**
 * 保洁详情 ("houseid" = the order's id): the cleaner's order; once started (stage 2) the 更多 menu
 * finishes it with a remark.
 */
public class CleanDetailActivity extends PlainDetailActivity<CleanDetailBean> {

    /** The cleaning order's stages, as UserCleanDetailActivity reads them. */
    public static final String[] CLEAN_STAGES = {"已提交", "等待上门", "已开始", "已完成", "已拒绝"};
    /** The cleaning types, as WbListBean reads them. */
    public static final String[] CLEAN_TYPES = {"", "定期保洁", "日常保洁", "清运垃圾"};
    /**
     * Kept from load, so onAction can name the order without reading the intent again.
     */
    private long orderId;

    public CleanDetailActivity() {
        super("保洁详情");
    }

    @Override
    protected void load(RequestCallback<CleanDetailBean> callback) {
        orderId = getIntent().getLongExtra("houseid", -1);
        OrderApi.getCleanMaintenanceDetail(this, callback, orderId);
    }

    @Override
    protected void show(CleanDetailBean order) {
        row("房源", order.house_info_all);
        row("状态", name(CLEAN_STAGES, order.stage));
        row("保洁类型", name(CLEAN_TYPES, order.clean_type));
        row("保洁区域", order.area_str);
        row("上门时间", order.arrival_time_s);
        row("下单时间", order.create_time_s);
        row("保洁人员", order.taker_name);
        row("电话", order.taker_phone);
        row("完成时间", order.finish_time_s);
        row("完成备注", order.finish_remark);
        // Only stage 2, which is 已开始 in CLEAN_STAGES, adds 完成保洁.
        if (order.stage == 2) {
            actions.add("完成保洁");
        }
    }

    @Override
    protected void onAction(String action) {
        ask(action, "请输入完成备注", text -> OrderApi.finishCleanMaintenance(this, done(), orderId, null, text));
    }
}
