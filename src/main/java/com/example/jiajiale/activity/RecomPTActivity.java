/*
 * Configures StatusPagesActivity only by setting its title, tab name and tab titles in the
 * constructor, which runs before any lifecycle callback reads them.
 */
package com.example.jiajiale.activity;

/**
 * 平台推荐 (MineFragment's workbench list / StewardWordActivity, no extras): the houses recommended
 * to the platform (/piece/plate/houseRecommOrdersHandle/list) on three status pages: 全部 (status
 * 0, with the name / phone search row), 跟进中 (1) and 已完成 (2). A row opens
 * RecomHomeDetailActivity with "recompt".
 */
public class RecomPTActivity extends StatusPagesActivity {

    public RecomPTActivity() {
        title = "平台推荐";
        tabName = "平台推荐";
        tabTitles = new String[]{"全部", "跟进中", "已完成"};
        isOwner = false;
    }
}
