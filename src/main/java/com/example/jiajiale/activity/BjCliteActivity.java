/*
 * Sets up the shared status-tab screen for cleaning orders. All fields are fixed in the
 * constructor, before any lifecycle call reads them.
 */
package com.example.jiajiale.activity;

/**
 * 保洁订单 of the cleaning workbench (StewardWordActivity, no extras): the list fragments' 保洁订单
 * tab by status, as in WxCliteActivity.
 */
public class BjCliteActivity extends StatusPagesActivity {

    public BjCliteActivity() {
        title = "保洁订单";
        tabName = "保洁订单";
        tabTitles = new String[]{"全部", "进行中", "已完成"};
        isOwner = true;
    }
}
