/*
 * Base class for centred confirm prompts. A subclass passes its layout id through the constructor
 * and implements confirm. onCreateView inflates that layout into rootView and sizes the window.
 * onActivityCreated, which runs after the view exists, wires the two buttons, so every layout
 * passed in must contain both ids. Neither button path requires the subclass to do anything beyond
 * confirm, and cancel always just dismisses.
 */
package com.example.jiajiale.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.jiajiale.R;

/**
 * A centred prompt (the layout given) with a cancel button (cannot_code_tv), which closes it, and a
 * confirm button (btn_dialog_enter), which calls confirm.
 */
public abstract class PromptDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Public so that subclasses can look up their own views after super.onActivityCreated. It is
     * null until onCreateView has run.
     */
    public View rootView;
    private final int layoutId;

    protected PromptDialogFragment(int layoutId) {
        super();
        this.layoutId = layoutId;
    }

    /** The confirm tap. */
    protected abstract void confirm();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(layoutId, container, false);
        Window window = getDialog().getWindow();

        // A transparent background and zero decor padding let the layout draw its own rounded or
        // inset frame.
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // CENTER gravity with MATCH_PARENT width gives a full-width prompt in the middle of the
        // screen, as tall as its content.
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If the layout lacks either id, findViewById returns null and the setOnClickListener call
        // throws.
        rootView.findViewById(R.id.cannot_code_tv).setOnClickListener(this);
        rootView.findViewById(R.id.btn_dialog_enter).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cannot_code_tv:
                dismiss();
                break;
            case R.id.btn_dialog_enter:
                // confirm does not dismiss, so a subclass can keep the prompt open when its input
                // is rejected and close it itself on success.
                confirm();
                break;
        }
    }
}
