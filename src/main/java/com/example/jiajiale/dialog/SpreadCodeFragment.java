/*
 * Loads the code image from imageUrl with Glide when the view is created, showing a placeholder
 * until it arrives. The three actions share onClick, which calls the matching listener method and
 * then dismisses whatever was clicked, even when no listener is set. The dialog neither saves nor
 * shares the image itself; that work belongs entirely to the listener.
 */
package com.example.jiajiale.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.example.jiajiale.R;

/**
 * A workbench's spread code (its recomm_img) with three actions: save it, share it to WeChat
 * moments or to a friend. Each action calls the listener and closes the dialog.
 */
public class SpreadCodeFragment extends DialogFragment implements View.OnClickListener {

    public String imageUrl;
    public OnShareClickListener listener;

    public SpreadCodeFragment(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.spread_code_dialog, container, false);
        Window window = getDialog().getWindow();
        // Only the background is cleared. The decor padding is left as it is, unlike the bottom
        // sheets in this package, which set it to zero.
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // Glide.with(this) ties the request to this fragment's lifecycle, so the load is cancelled
        // when the fragment is destroyed.
        Glide.with(this).load(imageUrl).placeholder(R.drawable.image_loader).into((ImageView) rootView.findViewById(R.id.spread_img));
        rootView.findViewById(R.id.spread_save).setOnClickListener(this);
        rootView.findViewById(R.id.spread_moments).setOnClickListener(this);
        rootView.findViewById(R.id.spread_friend).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // The null check wraps only the callbacks; the dismiss below runs for every tap.
        if (listener != null) {
            switch (v.getId()) {
                case R.id.spread_save:
                    listener.onSave();
                    break;
                case R.id.spread_moments:
                    listener.onShareMoments();
                    break;
                case R.id.spread_friend:
                    listener.onShareFriend();
                    break;
            }
        }
        dismiss();
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        this.listener = listener;
    }

    public interface OnShareClickListener {
        void onSave();

        void onShareMoments();

        void onShareFriend();
    }
}
