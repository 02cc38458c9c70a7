/*
 * Reuses RecomHomeAdapter entirely, so platform recommendations get the same rows and click
 * listener under a separate adapter type.
 */
package com.example.jiajiale.adapter;

import android.content.Context;

import com.example.jiajiale.bean.UserRecomBean;

import java.util.List;

/**
 * 平台推荐房源适配器 (its rows as RecomHomeAdapter's)
 */
public class RecomPTHomeAdapter extends RecomHomeAdapter {

    public RecomPTHomeAdapter(Context context, List<UserRecomBean> list) {
        super(context, list);
    }
}
