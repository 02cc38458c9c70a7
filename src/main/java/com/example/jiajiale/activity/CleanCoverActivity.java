package com.example.jiajiale.activity;

/**
 * 保洁记录 of a cleaning workbench of type 0 (StewardWordActivity with "beachtype" 0, no extras):
 * the list fragments' 保洁订单 tab, paged by status as in WxCliteActivity.
 */
public class CleanCoverActivity extends WxCliteActivity {

    public CleanCoverActivity() {
        title = "保洁记录";
        tabName = "保洁订单";
    }
}
