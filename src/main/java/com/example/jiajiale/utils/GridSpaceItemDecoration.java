package com.example.jiajiale.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps in a grid: rowSpace pixels between rows and colSpace pixels between columns, none at
 * the edges.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int rowSpace;
    private final int colSpace;

    public GridSpaceItemDecoration(int spanCount, int rowSpace, int colSpace) {
        this.spanCount = spanCount;
        this.rowSpace = rowSpace;
        this.colSpace = colSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        // each column gives up the same width in total
        outRect.left = column * colSpace / spanCount;
        outRect.right = colSpace - (column + 1) * colSpace / spanCount;
        outRect.top = position >= spanCount ? rowSpace : 0;
    }
}
