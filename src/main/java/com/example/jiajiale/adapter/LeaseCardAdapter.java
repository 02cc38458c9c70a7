/*
 * Hands a tenant's ID pictures to PictureGridAdapter, which loads each file URL into
 * lease_item_img of lease_image_item. A tap on a picture is forwarded to the listener set here.
 */
package com.example.jiajiale.adapter;

import android.content.Context;

import com.bumptech.glide.request.RequestOptions;
import com.example.jiajiale.R;
import com.example.jiajiale.bean.LeaseBean;

import java.util.List;

/**
 * The tenant's ID document pictures as a grid; a tap reports the picture's position.
 */
public class LeaseCardAdapter extends PictureGridAdapter<LeaseBean.PersonImagesListBean> {

    private OnCardClickListener listener;

    public LeaseCardAdapter(Context context, List<LeaseBean.PersonImagesListBean> images) {
        // placeholderOf shows image_loader while the picture is loading, unlike the errorOf used
        // by the bill and deposit grids.
        super(context, images, R.layout.lease_image_item, R.id.lease_item_img,
                RequestOptions.placeholderOf(R.drawable.image_loader));
    }

    public void setOnCardClickListener(OnCardClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected String pictureUrl(LeaseBean.PersonImagesListBean image) {
        return image.getFile_url();
    }

    @Override
    protected void onPictureClick(int position) {
        // A tap before setOnCardClickListener has been called is ignored.
        if (listener != null) {
            listener.onCardClick(position);
        }
    }

    public interface OnCardClickListener {
        void onCardClick(int position);
    }
}
