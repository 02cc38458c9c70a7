/*
 * Tells PhotoPickAdapter which string to load for each PhotoAllBean.
 */
package com.example.jiajiale.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.example.jiajiale.bean.PhotoAllBean;

import java.util.List;

/**
 * Grid of photos that mixes ones already on the server (a code and a url) with ones picked on this
 * device (a local path).
 */
public class PhotoAllAdapter extends PhotoPickAdapter<PhotoAllBean> {

    public PhotoAllAdapter(Activity activity, List<PhotoAllBean> photoList) {
        super(activity, photoList);
    }

    @Override
    protected String source(PhotoAllBean photo) {
        // A non-empty local imgpath takes precedence, so a photo picked here loads from its file
        // and a server photo from its url.
        return TextUtils.isEmpty(photo.getImgpath()) ? photo.getUrl() : photo.getImgpath();
    }
}
