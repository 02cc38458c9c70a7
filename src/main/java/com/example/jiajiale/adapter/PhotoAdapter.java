/*
 * Tells PhotoPickAdapter which path to load for each LocalMedia from the picture picker.
 */
package com.example.jiajiale.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Grid of photos picked on this device, each shown from its compressed copy where there is one.
 */
public class PhotoAdapter extends PhotoPickAdapter<LocalMedia> {

    public PhotoAdapter(Activity activity, List<LocalMedia> photoList) {
        super(activity, photoList);
    }

    @Override
    protected String source(LocalMedia media) {
        // A null or empty compressed path falls back to the original file path.
        return TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
    }
}
