/*
 * Base dialog for fixed read-only lists. A subclass supplies the title through the constructor and
 * a row text through rowText. onCreateView sizes the window, then adds one plain TextView per item
 * to furn_dialog_list. The list is neither copied nor watched, so the rows reflect its contents at
 * the moment the view is built. An empty list shows the title alone.
 */
package com.example.jiajiale.dialog;

import android.content.Context;
import android.graphics.Color;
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
 * A centred dialog (furnitrue_dialog_layout) with a title and one row per item. The list is the
 * screen's own and is read each time the dialog is shown.
 */
public abstract class ItemListDialogFragment<T> extends DialogFragment {

    /**
     * The rows are built with this context, the one the screen passes in, not with getContext().
     */
    public Context context;
    /**
     * The caller's own list is kept by reference, so changes made before showing the dialog appear
     * in it.
     */
    private final List<T> items;
    private final String title;

    protected ItemListDialogFragment(Context context, List<T> items, String title) {
        this.context = context;
        this.items = items;
        this.title = title;
    }

    /** The text of the item's row. */
    protected abstract String rowText(T item);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style applies when the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.furnitrue_dialog_layout, container, false);
        // DialogFragment creates its dialog before onCreateView, so getDialog() returns it here
        // for a shown dialog.
        Window window = getDialog().getWindow();
        // A transparent window background lets the layout's own background show at the edges.
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // Full width and content height, centred.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        TextView titleTv = rootView.findViewById(R.id.furn_dialog_title);
        LinearLayout listLayout = rootView.findViewById(R.id.furn_dialog_list);
        titleTv.setText(title);
        for (int i = 0; i < items.size(); i++) {
            TextView row = new TextView(context);
            row.setTextColor(Color.parseColor("#333333"));
            // Padding is in raw pixels, not dp, so rows look tighter on denser screens.
            row.setPadding(0, 10, 0, 10);
            row.setText(rowText(items.get(i)));
            listLayout.addView(row);
        }
        rootView.findViewById(R.id.furn_dialog_close).setOnClickListener(v -> dismiss());
        return rootView;
    }
}
