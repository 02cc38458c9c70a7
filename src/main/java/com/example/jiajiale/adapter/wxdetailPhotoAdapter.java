/*
 * Feeds each ImageFilesBean's file_url to PictureGridAdapter's grid, with the image_loader
 * drawable shown while Glide loads. Taps go to the listener set by setPhotoClickListener.
 */
package com.example.jiajiale.adapter;

import android.content.Context;

import com.bumptech.glide.request.RequestOptions;
import com.example.jiajiale.R;
import com.example.jiajiale.bean.WxDetaiBean;

import java.util.List;

/**
 * The photos of a repair or cleaning order; a tap reports the photo's position.
 */
public class wxdetailPhotoAdapter extends PictureGridAdapter<WxDetaiBean.ImageFilesBean> {

    /**
     * Held here rather than in the base, which only calls onPictureClick.
     */
    private PhotoClickListener listener;

    public wxdetailPhotoAdapter(Context context, List<WxDetaiBean.ImageFilesBean> list) {
        super(context, list, R.layout.wxdetail_photo_item, R.id.wxdetail_photo_img,
                RequestOptions.placeholderOf(R.drawable.image_loader));
    }

    @Override
    protected String pictureUrl(WxDetaiBean.ImageFilesBean file) {
        return file.file_url;
    }

    @Override
    protected void onPictureClick(int position) {
        // Taps that arrive before a listener is set are ignored rather than failing.
        if (listener != null) {
            listener.onPhotoClick(position);
        }
    }

    public void setPhotoClickListener(PhotoClickListener listener) {
        this.listener = listener;
    }
}
