/*
 * Hands a reservation's deposit vouchers to PictureGridAdapter, which loads each file_url into
 * dingphoto_img. A tap on a picture is forwarded to the listener set here.
 */
package com.example.jiajiale.adapter;

import android.app.Activity;

import com.bumptech.glide.request.RequestOptions;
import com.example.jiajiale.R;
import com.example.jiajiale.bean.ClientBean;

import java.util.List;

/**
 * The deposit vouchers of a reservation as pictures; a tap reports the picture's position.
 */
public class DingPhotoAdapter extends PictureGridAdapter<ClientBean.VouchersListBean> {

    private OnItemClickListener listener;

    public DingPhotoAdapter(Activity context, List<ClientBean.VouchersListBean> list) {
        // errorOf shows image_loader only when a load fails, not while loading.
        super(context, list, R.layout.dingphoto_adapter_layout, R.id.dingphoto_img,
                RequestOptions.errorOf(R.drawable.image_loader));
    }

    @Override
    protected String pictureUrl(ClientBean.VouchersListBean voucher) {
        return voucher.file_url;
    }

    @Override
    protected void onPictureClick(int position) {
        // A tap before setOnItemClickListener has been called is ignored.
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
