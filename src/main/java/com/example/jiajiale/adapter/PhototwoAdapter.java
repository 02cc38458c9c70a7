/*
 * Hands the activity and photo list to PhotoAdapter unchanged, so rows and clicks behave as
 * PhotoAdapter's, in an instance separate from the voucher grid.
 */
package com.example.jiajiale.adapter;

import android.app.Activity;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * The paper signing screen's grid of lease photos: the same grid as PhotoAdapter, kept apart from
 * the voucher grid it shows beside it.
 */
public class PhototwoAdapter extends PhotoAdapter {

    public PhototwoAdapter(Activity activity, List<LocalMedia> photoList) {
        super(activity, photoList);
    }
}
