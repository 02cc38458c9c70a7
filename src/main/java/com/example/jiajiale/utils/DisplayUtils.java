package com.example.jiajiale.utils;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for the short vertical lists in dialogs (managers and pools to allot to).
 */
public class DisplayUtils {

    /** 1dp between rows, none above the first. */
    public static class SpacesItemDecorations extends RecyclerView.ItemDecoration {
        private final int space = Math.round(Resources.getSystem().getDisplayMetrics().density);

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            outRect.top = parent.getChildAdapterPosition(view) == 0 ? 0 : space;
        }
    }
}
