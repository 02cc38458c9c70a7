/*
 * Collects a free-text reason in a dialog whose title and empty-state hint come from the
 * constructor. onCreateView keeps the EditText in reasonEdit so that onClick can read it later.
 * Both buttons share one click handler, which tells them apart by view id.
 */
package com.example.jiajiale.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.jiajiale.R;

/**
 * Asks for a reason (revoking, rejecting or voiding a lease). Confirming with text calls
 * OnReasonListener and closes; confirming an empty box shows the hint as a toast.
 */
public class LeaseRevoreFragment extends DialogFragment implements View.OnClickListener {
    public String title;
    public String hint;
    public EditText reasonEdit;
    public OnReasonListener listener;

    public LeaseRevoreFragment(String title, String hint) {
        super();
        this.title = title;
        this.hint = hint;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.lease_revore_dialog, container, false);
        ((TextView) rootView.findViewById(R.id.revore_title)).setText(title);
        reasonEdit = rootView.findViewById(R.id.revore_reason);
        // The hint is also the toast text shown for an empty reason, so it should read as an
        // instruction to the user.
        reasonEdit.setHint(hint);
        rootView.findViewById(R.id.revore_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.revore_sure).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button validates. Any other clicked view, here the cancel button, falls
        // through to dismiss without calling the listener.
        if (v.getId() == R.id.revore_sure) {
            String reason = reasonEdit.getText().toString();
            // TextUtils.isEmpty treats only a zero-length string as empty, so a reason made only
            // of spaces is accepted.
            if (TextUtils.isEmpty(reason)) {
                Toast.makeText(getContext(), hint, Toast.LENGTH_SHORT).show();
                // Returning here skips dismiss, so the dialog stays open for the user to type a
                // reason.
                return;
            }
            if (listener != null) {
                listener.onReason(reason);
            }
        }
        dismiss();
    }

    public void setOnReasonListener(OnReasonListener listener) {
        this.listener = listener;
    }

    public interface OnReasonListener {
        void onReason(String reason);
    }
}
