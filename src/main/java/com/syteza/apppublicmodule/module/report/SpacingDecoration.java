/*
 * Computes the spacing around each RecyclerView item, picking a rule from the layout manager type.
 * Grid and staggered-grid layouts share one column-based calculation, and linear layouts get fixed
 * spacing by orientation. includeEdge decides whether the outer border also gets spacing or only
 * the gaps between items.
 */
package com.syteza.apppublicmodule.module.report;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private int mHorizontalSpacing;
    private int mVerticalSpacing;
    private boolean mIncludeEdge;
    /**
     * Set once a full-span item at position 0 takes the top spacing; from then on, first-row items
     * that are not full span get no top spacing. Nothing here resets it, so it holds for the life
     * of this decoration instance.
     */
    private boolean isTop;

    public SpacingDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        mHorizontalSpacing = horizontalSpacing;
        mVerticalSpacing = verticalSpacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);

        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = layoutManager.getSpanCount();
            // Column comes from the position alone, so position 5 with 3 spans gives column 2,
            // whatever span sizes earlier items have.
            int column = position % spanCount;
            int spanSize = layoutManager.getSpanSizeLookup().getSpanSize(position);
            boolean fullSpan = spanSize == spanCount;
            getGridItemOffsets(outRect, position, column, spanCount, fullSpan);

        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
            int spanCount = layoutManager.getSpanCount();
            // The staggered layout assigns each item its span index and full-span flag through its
            // layout params, so these are read from there rather than computed.
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            getGridItemOffsets(outRect, position, params.getSpanIndex(), spanCount, params.isFullSpan());

        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            // With includeEdge, the first item gets top spacing and every item gets bottom
            // spacing, so each gap is one spacing; without it, only items after the first get top
            // spacing.
            if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                outRect.left = outRect.right = mHorizontalSpacing;
                if (mIncludeEdge) {
                    if (position == 0) {
                        outRect.top = mVerticalSpacing;
                    }
                    outRect.bottom = mVerticalSpacing;
                } else {
                    if (position > 0) {
                        outRect.top = mVerticalSpacing;
                    }
                }
            }
            // Each item gets spacing on its right only, so there is none before the first item.
            if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                outRect.left = 0;
                outRect.right = mHorizontalSpacing;
                outRect.top = mVerticalSpacing;
                outRect.bottom = mVerticalSpacing;
            }
        }
    }

    private void getGridItemOffsets(Rect outRect, int position, int column, int spanCount, boolean fullSpan) {
        if (mIncludeEdge) {
            if (fullSpan) {
                outRect.right = outRect.left = mHorizontalSpacing;
            } else {
                // Spacing 30 with 3 spans gives left/right of 30/10, 20/20 and 10/30, so every gap
                // and both edges come to 30; integer division may drop a remainder.
                outRect.left = mHorizontalSpacing * (spanCount - column) / spanCount;
                outRect.right = mHorizontalSpacing * (column + 1) / spanCount;
            }
            // Only the first row gets top spacing, unless a full-span item at position 0 has
            // already taken it.
            if (position < spanCount) {
                if (fullSpan) {
                    if (position == 0) {
                        outRect.top = mVerticalSpacing;
                        isTop = true;
                    }
                } else {
                    if (!isTop) {
                        outRect.top = mVerticalSpacing;
                    }
                }
            }
            outRect.bottom = mVerticalSpacing;
        } else {
            // spacing only between items, none on the outer edges
            if (fullSpan) {
                outRect.right = outRect.left = mHorizontalSpacing;
            } else {
                // Spacing 30 with 3 spans gives left/right of 0/20, 10/10 and 20/0: gaps of 30 and
                // no outer edge.
                outRect.left = mHorizontalSpacing * column / spanCount;
                outRect.right = mHorizontalSpacing * (spanCount - 1 - column) / spanCount;
            }
            if (position >= spanCount) {
                outRect.top = mVerticalSpacing;
            }
        }
    }

}
