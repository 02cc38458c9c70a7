/*
 * Loads a repair order using the id passed in the intent, then lays out its fields and log as
 * rows. For an order at stage 2 it offers two actions; each asks for text and sends it with the
 * order id. The id read in load is kept in orderId for those later calls, so load has to run
 * before onAction.
 */
package com.example.jiajiale.activity;

import app.api.OrderApi;
import app.api.callback.RequestCallback;

import com.example.jiajiale.bean.WxDetaiBean;

/**
 * 维修工单 ("recomid" = the order's id): the repair worker's order; while it is in progress (stage 2)
 * the 更多 menu adds a follow-up or finishes the repair with a remark.
 */
public class WxWordDetailActivity extends PlainDetailActivity<WxDetaiBean> {

    /** The repair order's stages, as WxClientBean reads them. */
    public static final String[] REPAIR_STAGES = {"", "未接单", "进行中", "待评价", "已评价", "已完成"};
    /**
     * Set in load. It is -1 when the intent carries no recomid.
     */
    private int orderId;

    public WxWordDetailActivity() {
        super("维修工单");
    }

    @Override
    protected void load(RequestCallback<WxDetaiBean> callback) {
        orderId = getIntent().getIntExtra("recomid", -1);
        OrderApi.getRepairMaintenanceDetail(this, callback, orderId);
    }

    @Override
    protected void show(WxDetaiBean order) {
        row("房源", order.house_info_all);
        // stage is an index into REPAIR_STAGES. For example, stage 2 shows 进行中 and stage 5 shows
        // 已完成.
        row("状态", name(REPAIR_STAGES, order.stage));
        row("客户", order.customs_name);
        row("电话", order.customs_phone);
        row("维修类型", order.repair_type);
        row("问题描述", order.depict);
        row("期望时间", order.expected_time);
        row("下单时间", order.create_time_s);
        row("维修人员", order.taker_name);
        row("完成时间", order.finish_time_s);
        row("完成备注", order.finish_remark);
        logs(order.logs);
        if (order.stage == 2) {
            actions.add("添加跟进");
            actions.add("完成维修");
        }
    }

    @Override
    protected void onAction(String action) {
        if ("添加跟进".equals(action)) {
            ask(action, "请输入跟进内容", text -> OrderApi.addRepairMaintenanceFollow(this, done(), String.valueOf(orderId), text));
        } else {
            ask(action, "请输入完成备注", text -> OrderApi.finishRepairMaintenance(this, done(), orderId, text, null));
        }
    }
}
