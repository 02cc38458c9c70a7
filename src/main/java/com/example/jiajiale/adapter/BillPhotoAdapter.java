/*
 * Hands a bill's voucher files to PictureGridAdapter, which loads each file_url into
 * billphoto_img. A tap on a picture is forwarded to the listener set here.
 */
package com.example.jiajiale.adapter;

import android.app.Activity;

import com.bumptech.glide.request.RequestOptions;
import com.example.jiajiale.R;
import com.example.jiajiale.bean.BillDetailBean;

import java.util.List;

/**
 * The voucher pictures of a bill; a tap reports the picture's position.
 */
public class BillPhotoAdapter extends PictureGridAdapter<BillDetailBean.HouseFile_> {

    private OnPhotoClickListener listener;

    public BillPhotoAdapter(Activity context, List<BillDetailBean.HouseFile_> list) {
        // errorOf shows image_loader only when a load fails, not while the picture is loading.
        super(context, list, R.layout.billphoto_adapter_layout, R.id.billphoto_img,
                RequestOptions.errorOf(R.drawable.image_loader));
    }

    @Override
    protected String pictureUrl(BillDetailBean.HouseFile_ file) {
        return file.file_url;
    }

    @Override
    protected void onPictureClick(int position) {
        // A tap before setPhotoClickListener has been called is ignored.
        if (listener != null) {
            listener.onPhotoClick(position);
        }
    }

    public void setPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    public interface OnPhotoClickListener {
        void onPhotoClick(int i);
    }
}
