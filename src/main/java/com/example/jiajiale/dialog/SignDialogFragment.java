/*
 * Shows a bottom sheet whose two option labels depend on the title text, and whose option colours
 * and tap handling depend on firstOpen and secondOpen. onCreateView greys out a closed option, and
 * select enforces the same rule on a tap, so what is drawn and what is allowed always agree. The
 * sheet closes only on cancel or on an allowed choice.
 */
package com.example.jiajiale.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.jiajiale.R;

/**
 * Bottom sheet offering two ways to go on, named by the title: "签约" paper or electronic lease,
 * "交定金" offline or online deposit, otherwise (a periodic bill) following the rent or custom. The
 * listener gets 0 for the first and 1 for the second. firstOpen and secondOpen say which ways the
 * merchant has opened; when both are false the caller restricts nothing and both are offered.
 * The sign flag and the house (or lease) id the callers pass do not change what is offered.
 */
public class SignDialogFragment extends DialogFragment implements View.OnClickListener {

    public View rootView;
    public String title;
    public boolean firstOpen;
    public boolean secondOpen;
    public OnSignSelectedListener listener;

    /**
     * isSign and id are accepted but not stored; only the title and the two flags are kept.
     */
    public SignDialogFragment(String title, boolean isSign, long id, boolean firstOpen, boolean secondOpen) {
        this.title = title;
        this.firstOpen = firstOpen;
        this.secondOpen = secondOpen;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sign_dialog_layout, container, false);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        TextView titleTv = rootView.findViewById(R.id.sign_dialog_title);
        TextView oneTv = rootView.findViewById(R.id.sign_dialog_one);
        TextView twoTv = rootView.findViewById(R.id.sign_dialog_two);
        TextView cancelTv = rootView.findViewById(R.id.sign_dialog_cancel);
        titleTv.setText(title);
        // Matching is by exact title text. Any other title, null included, gets the bill labels.
        if ("签约".equals(title)) {
            oneTv.setText("纸质签约");
            twoTv.setText("电子签约");
        } else if ("交定金".equals(title)) {
            oneTv.setText("线下交定金");
            twoTv.setText("线上交定金");
        } else {
            oneTv.setText("跟随房租");
            twoTv.setText("自定义");
        }
        // With both flags false this block is skipped, so both options keep the layout's own text
        // colour.
        if (firstOpen || secondOpen) {
            // Open options are drawn dark (#333333) and closed ones light grey (#CCCCCC).
            oneTv.setTextColor(Color.parseColor(firstOpen ? "#333333" : "#CCCCCC"));
            twoTv.setTextColor(Color.parseColor(secondOpen ? "#333333" : "#CCCCCC"));
        }
        oneTv.setOnClickListener(this);
        twoTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_dialog_one:
                // The index is fixed by row position, not by label: the first row reports 0
                // whatever the title says.
                select(0, firstOpen);
                break;
            case R.id.sign_dialog_two:
                select(1, secondOpen);
                break;
            case R.id.sign_dialog_cancel:
                dismiss();
                break;
        }
    }

    private void select(int index, boolean open) {
        // An option is blocked only when it is closed and at least one option is open. For
        // example, with firstOpen false and secondOpen true, tapping the first row shows the toast
        // and keeps the sheet open, while tapping the second dismisses and reports 1. With both
        // flags false, neither row is blocked.
        if (!open && (firstOpen || secondOpen)) {
            Toast.makeText(getContext(), "该商户未开通此功能", Toast.LENGTH_SHORT).show();
            return;
        }
        // Dismissal is requested before the listener runs, so a listener that shows another dialog
        // does so while this sheet is already closing.
        dismiss();
        if (listener != null) {
            listener.onSignSelected(index);
        }
    }

    public void setOnSignSelectedListener(OnSignSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnSignSelectedListener {
        void onSignSelected(int type);
    }
}
