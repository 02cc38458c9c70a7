/*
 * onCreateView fills the title, message and action label from the constructor, and both buttons
 * share one onClick. Every click calls dismiss. Only the action button, and only when a listener
 * is set, calls onSureClick first. Unlike the menus in this package, the listener here runs before
 * dismiss.
 */
package com.example.jiajiale.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.jiajiale.R;

/**
 * A prompt with a title, a message, a cancel button and one action button. The action button
 * calls OnSureClickListener and closes the dialog.
 */
public class SignNotDialogFragment extends DialogFragment implements View.OnClickListener {
    public String title;
    public String message;
    public String button;
    public OnSureClickListener listener;

    public SignNotDialogFragment(String title, String message, String button) {
        super();
        this.title = title;
        this.message = message;
        this.button = button;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sign_not_dialog, container, false);
        ((TextView) rootView.findViewById(R.id.signnot_title)).setText(title);
        ((TextView) rootView.findViewById(R.id.signnot_content)).setText(message);
        TextView sure = rootView.findViewById(R.id.signnot_sure);
        // The button text comes from the caller, so one layout serves different confirm actions.
        sure.setText(button);
        sure.setOnClickListener(this);
        rootView.findViewById(R.id.signnot_cancel).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Checking the id first means cancel never reaches the listener, and a missing listener
        // turns the action button into a plain close.
        if (v.getId() == R.id.signnot_sure && listener != null) {
            listener.onSureClick();
        }
        // Runs for both buttons, after the callback, so the listener still sees the dialog
        // attached.
        dismiss();
    }

    public void setOnSureClickListener(OnSureClickListener listener) {
        this.listener = listener;
    }

    public interface OnSureClickListener {
        void onSureClick();
    }
}
