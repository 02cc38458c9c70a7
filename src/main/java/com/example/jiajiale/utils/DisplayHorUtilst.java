package com.example.jiajiale.utils;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for horizontal rows of choices (the lease terms).
 */
public class DisplayHorUtilst {

    /** 10dp between neighbouring items, none after the last. */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private final int space = Math.round(10 * Resources.getSystem().getDisplayMetrics().density);

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            outRect.right = position == state.getItemCount() - 1 ? 0 : space;
        }
    }
}
