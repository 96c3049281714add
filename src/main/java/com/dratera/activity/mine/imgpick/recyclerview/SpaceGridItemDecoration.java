/*
 * Gives every item the same pixel inset on all four sides.
 */
package com.dratera.activity.mine.imgpick.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格item四周留出相同的间距（px）
 */
public class SpaceGridItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceGridItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adjacent cells each add their own inset, so space 2 gives a 4 px gap between cells and 2
        // px at the grid edges.
        outRect.set(space, space, space, space);
    }
}
