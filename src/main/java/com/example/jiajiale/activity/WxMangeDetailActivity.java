/*
 * Loads one merchant maintenance order, draws it as labelled rows and offers actions on it through
 * the PlainDetailActivity base. load runs first and stores the order id, which onAction later
 * sends with each follow-up, finish or reject request. show picks the stage names and the offered
 * actions from whether the order is cleaning or repair.
 */
package com.example.jiajiale.activity;

import app.api.OrderApi;
import app.api.callback.RequestCallback;

import com.example.jiajiale.bean.WxManBean;

/**
 * 维修详情 / 保洁详情 ("orderid" = the order's id): the merchant's repair or cleaning order; while it is open
 * the 更多 menu adds a follow-up or finishes it with a remark, and before it is taken rejects it
 * with a reason.
 */
public class WxMangeDetailActivity extends PlainDetailActivity<WxManBean> {

    private String orderId;

    public WxMangeDetailActivity() {
        super("维修详情");
    }

    @Override
    protected void load(RequestCallback<WxManBean> callback) {
        // The int extra becomes a string, and a missing extra gives "-1".
        orderId = String.valueOf(getIntent().getIntExtra("orderid", -1));
        OrderApi.getMerchMaintenanceDetail(this, callback, orderId);
    }

    @Override
    protected void show(WxManBean order) {
        // A reading: an order with a clean_type is a cleaning order, whose stages are the cleaner's
        // (0 已提交 to 2 已开始 open); a repair order's are the repair worker's (1 未接单, 2 进行中 open).
        boolean clean = order.clean_type > 0;
        int first = clean ? 0 : 1;
        if (clean) {
            retitle("保洁详情");
        }
        row("房源", order.house_info_all);
        row("状态", name(clean ? CleanDetailActivity.CLEAN_STAGES : WxWordDetailActivity.REPAIR_STAGES, order.stage));
        row("客户", order.customs_name);
        row("电话", order.customs_phone);
        row(clean ? "保洁类型" : "维修类型", clean ? name(CleanDetailActivity.CLEAN_TYPES, order.clean_type) : order.repair_type);
        row("问题描述", order.depict);
        row("期望时间", order.expected_time);
        row("下单时间", order.create_time_s);
        row("接单人员", order.taker_name);
        row("接单电话", order.taker_phone);
        row("完成备注", order.finish_remark);
        logs(order.logs);
        // Open stages run from first to 2. A repair order at stage 1 gets all three actions, at 2
        // only follow-up and finish, and at 3 none; a cleaning order at 0 gets all three.
        if (order.stage >= first && order.stage <= 2) {
            actions.add("添加跟进");
            actions.add("完成工单");
            if (order.stage == first) {
                actions.add("驳回工单");
            }
        }
    }

    @Override
    protected void onAction(String action) {
        if ("添加跟进".equals(action)) {
            ask(action, "请输入跟进内容", text -> OrderApi.addMerchMaintenanceFollow(this, done(), orderId, text));
        } else if ("完成工单".equals(action)) {
            ask(action, "请输入完成备注", text -> OrderApi.finishMerchMaintenance(this, done(), orderId, text));
        } else {
            ask(action, "请输入驳回原因", text -> OrderApi.rejectMerchMaintenance(this, done(), orderId, text));
        }
    }
}
