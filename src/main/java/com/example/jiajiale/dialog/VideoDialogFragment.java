/*
 * Three buttons share one onClick, which always dismisses first and then calls the method for the
 * chosen source if a listener is set. Cancel, and any view not listed, only dismisses.
 */
package com.example.jiajiale.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.jiajiale.R;

/**
 * Asks whether to add photos or a video; either choice closes the dialog and is reported.
 */
public class VideoDialogFragment extends DialogFragment implements View.OnClickListener {
    public OnVideoSourceListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the system title bar, so the layout alone forms the dialog.
        setStyle(STYLE_NO_TITLE, R.style.Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.video_dialog, container, false);
        rootView.findViewById(R.id.video_image).setOnClickListener(this);
        rootView.findViewById(R.id.video_video).setOnClickListener(this);
        rootView.findViewById(R.id.video_cancel).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the null check means every tap closes the dialog, even when no
        // listener is set.
        dismiss();
        if (listener == null) {
            return;
        }
        // Cancel matches neither id, so it ends here without a callback.
        if (v.getId() == R.id.video_image) {
            listener.onPickImage();
        } else if (v.getId() == R.id.video_video) {
            listener.onPickVideo();
        }
    }

    public void setOnVideoSourceListener(OnVideoSourceListener listener) {
        this.listener = listener;
    }

    public interface OnVideoSourceListener {
        void onPickImage();

        void onPickVideo();
    }
}
