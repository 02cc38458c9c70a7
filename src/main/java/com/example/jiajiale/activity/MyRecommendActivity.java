/*
 * Configures StatusPagesActivity only by setting its title, tab name and tab titles in the
 * constructor, which runs before any lifecycle callback can read them.
 */
package com.example.jiajiale.activity;

/**
 * 我的推荐 (MineFragment, no extras): the user's recommendations (/piece/recommHandle/list) on
 * three status pages: 全部 (status 0, with the name / phone search row), 跟进中 (1) and 已完成 (2).
 * A row opens RecomendDetailActivity.
 */
public class MyRecommendActivity extends StatusPagesActivity {

    public MyRecommendActivity() {
        title = "我的推荐";
        tabName = "我的推荐";
        tabTitles = new String[]{"全部", "跟进中", "已完成"};
        isOwner = false;
    }
}
