package com.example.jiajiale.activity;

/**
 * 保洁订单 of the cleaning workbench (StewardWordActivity, no extras): the list fragments' 保洁订单
 * tab, paged by status as in WxCliteActivity.
 */
public class BjCliteActivity extends WxCliteActivity {

    public BjCliteActivity() {
        title = "保洁订单";
        tabName = "保洁订单";
    }
}
