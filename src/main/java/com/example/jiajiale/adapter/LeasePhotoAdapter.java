/*
 * Hands a lease's payment vouchers to PictureGridAdapter, which loads each file URL into
 * lease_item_img. A tap on a voucher is forwarded to the listener set here.
 */
package com.example.jiajiale.adapter;

import android.content.Context;

import com.bumptech.glide.request.RequestOptions;
import com.example.jiajiale.R;
import com.example.jiajiale.bean.LeaseBean;

import java.util.List;

/**
 * A lease's payment vouchers as a grid of pictures; a tap reports the picture's position.
 */
public class LeasePhotoAdapter extends PictureGridAdapter<LeaseBean.VouchersListBean> {

    private ItemClickListener listener;

    public LeasePhotoAdapter(Context context, List<LeaseBean.VouchersListBean> images) {
        // placeholderOf shows image_loader while each voucher is loading.
        super(context, images, R.layout.lease_image_item, R.id.lease_item_img,
                RequestOptions.placeholderOf(R.drawable.image_loader));
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected String pictureUrl(LeaseBean.VouchersListBean image) {
        return image.getFile_url();
    }

    @Override
    protected void onPictureClick(int position) {
        // A tap before setItemClickListener has been called is ignored.
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
