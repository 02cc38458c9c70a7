/*
 * Builds a full-width menu anchored to the bottom of the screen, with one row for each string
 * given to the constructor. onCreate sets the untitled style. onCreateView positions the window
 * and inflates the rows. Each row's click handler closes the menu and then reports that row's
 * text. The listener field is read only when a row is tapped, so it can be set before or after the
 * dialog is shown.
 */
package com.example.jiajiale.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.jiajiale.R;

import java.util.List;

/**
 * A bottom menu: a title, one row per item and, with showCancel, a cancel row. Tapping an item
 * closes the menu and hands its text to OnItemSelectedListener.
 */
public class LeaseMoreDialogFragment extends DialogFragment {
    public String title;
    public List<String> items;
    public boolean showCancel;
    public OnItemSelectedListener listener;

    public LeaseMoreDialogFragment(String title, List<String> items, boolean showCancel) {
        super();
        this.title = title;
        this.items = items;
        this.showCancel = showCancel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the system title bar, so the layout's own more_title row is the
        // only heading.
        setStyle(STYLE_NO_TITLE, R.style.Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.lease_more_dialog, container, false);
        // The dialog already exists when onCreateView runs, so its window can be changed here.
        // Setting bottom gravity and full width stretches it along the bottom edge instead of
        // leaving it centred.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        ((TextView) rootView.findViewById(R.id.more_title)).setText(title);
        LinearLayout itemLayout = rootView.findViewById(R.id.more_items);
        // An empty list leaves only the title and, if shown, the cancel row. A null list throws at
        // this loop.
        for (String item : items) {
            // Inflating against itemLayout with attachToRoot false gives the row LinearLayout
            // params without attaching it. addView below attaches it exactly once.
            TextView row = (TextView) inflater.inflate(R.layout.lease_more_item, itemLayout, false);
            row.setText(item);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss runs before the callback, so the listener runs while the menu is
                    // already closing. Each row's handler captures its own item, so every row
                    // reports its own text.
                    dismiss();
                    if (listener != null) {
                        listener.onItemSelected(item);
                    }
                }
            });
            itemLayout.addView(row);
        }
        View cancel = rootView.findViewById(R.id.more_cancel);
        // GONE rather than INVISIBLE, so a hidden cancel row takes up no space.
        cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(String item);
    }
}
