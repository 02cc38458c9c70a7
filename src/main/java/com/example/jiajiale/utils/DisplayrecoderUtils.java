package com.example.jiajiale.utils;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for the record lists (clients, leases, follow-ups).
 */
public class DisplayrecoderUtils {

    /** 10dp above every card. */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private final int space = Math.round(10 * Resources.getSystem().getDisplayMetrics().density);

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            outRect.top = space;
        }
    }
}
