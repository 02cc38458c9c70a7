/*
 * Sets the title, tab name, three page titles and merchant side that StatusPagesActivity reads
 * when it builds the pages.
 */
package com.example.jiajiale.activity;

/**
 * 维修订单 of the repair workbench (StewardWordActivity, no extras): the list fragments' 维修订单
 * tab by status (0 全部, 1 进行中, 2 已完成). The pages read no side for this tab: true is the
 * workbench (merchant) side.
 */
public class WxCliteActivity extends StatusPagesActivity {

    public WxCliteActivity() {
        title = "维修订单";
        tabName = "维修订单";
        tabTitles = new String[]{"全部", "进行中", "已完成"};
        isOwner = true;
    }
}
