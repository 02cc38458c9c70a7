/*
 * Same status-tab setup as the cleaning-orders screen, under a different title. All settings are
 * fixed in the constructor, with isOwner true.
 */
package com.example.jiajiale.activity;

/**
 * 保洁记录 of a cleaning workbench of type 0 (StewardWordActivity with "beachtype" 0, no extras):
 * the list fragments' 保洁订单 tab by status, as in WxCliteActivity.
 */
public class CleanCoverActivity extends StatusPagesActivity {

    public CleanCoverActivity() {
        title = "保洁记录";
        tabName = "保洁订单";
        tabTitles = new String[]{"全部", "进行中", "已完成"};
        isOwner = true;
    }
}
