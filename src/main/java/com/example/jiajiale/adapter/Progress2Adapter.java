/*
 * Adds nothing to ProgressAdapter; the merchant order detail uses it so that its step bar has its
 * own adapter type.
 */
package com.example.jiajiale.adapter;

import android.app.Activity;

import com.example.jiajiale.bean.PrograssBean;

import java.util.List;

/**
 * The step bar of the merchant order detail; the same bar as ProgressAdapter.
 */
public class Progress2Adapter extends ProgressAdapter {

    public Progress2Adapter(Activity context, List<PrograssBean> steps) {
        super(context, steps);
    }
}
