/*
 * Configures StatusPagesActivity only by setting its title, tab name and tab titles in the
 * constructor, which runs before any lifecycle callback reads them.
 */
package com.example.jiajiale.activity;

/**
 * 我的推荐房源 (MineFragment, no extras): the houses the user recommended
 * (/piece/houseRecommOrdersHandle/list) on three status pages: 全部 (status 0, with the name /
 * phone search row), 跟进中 (1) and 已完成 (2). A row opens RecomHomeDetailActivity.
 */
public class RecomHomeActivity extends StatusPagesActivity {

    public RecomHomeActivity() {
        title = "我的推荐房源";
        tabName = "我的推荐房源";
        tabTitles = new String[]{"全部", "跟进中", "已完成"};
        isOwner = false;
    }
}
