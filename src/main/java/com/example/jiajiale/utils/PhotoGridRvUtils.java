package com.example.jiajiale.utils;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for photo grids.
 */
public class PhotoGridRvUtils {

    /** 5dp around every photo. */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private final int space = Math.round(5 * Resources.getSystem().getDisplayMetrics().density);

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            outRect.set(space, space, space, space);
        }
    }
}
