/*
 * Works out per-cell offsets so that grid columns share the horizontal spacing evenly after any
 * header positions. includeEdge decides whether the outer edges also get spacing.
 */
package cn.cyrovan.chatll.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;//列数
    public int spacing;//左间隔
    public int topSpacing;
    public int rightSpacing;
    public int bottomSpacing;
    public boolean includeEdge;
    public int headerCount;//header 的个数
    public void setHeaderCount(int headerCount){
        this.headerCount=headerCount;
    }
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.rightSpacing = spacing;
        this.topSpacing = spacing;
        this.bottomSpacing = spacing;
        this.includeEdge = includeEdge;
    }

    public GridSpacingItemDecoration(int spanCount, int leftSpacing, int topSpacing, int rightSpacing, int bottomSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = leftSpacing;
        this.topSpacing = topSpacing;
        this.rightSpacing = rightSpacing;
        this.bottomSpacing = bottomSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Header positions get no offsets. headerCount is 0 until setHeaderCount is called.
        if(position<headerCount)
            return;
        // Items after the headers are numbered again from 0, so the column and row maths ignore
        // the headers.
        int newPosition=position-headerCount;
        int column = newPosition % spanCount;

        if (includeEdge) {
            // With spanCount 3 and spacing 30, columns get left/right of 30/10, 20/20 and 10/30.
            // The outer edges are 30 and each inner gap is 10+20=30. Integer division truncates
            // when spacing is not a multiple of spanCount.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * rightSpacing / spanCount;
            if (newPosition < spanCount) {//第一行
                outRect.top = topSpacing;
            }
            // Every row gets a bottom offset, and only the first row also gets a top offset.
            outRect.bottom = bottomSpacing;

        } else {
            // With spanCount 3 and spacing 30, columns get left/right of 0/20, 10/10 and 20/0. The
            // outer edges are 0 and each inner gap is 30.
            outRect.left = column * spacing / spanCount;
            outRect.right = rightSpacing - (column + 1) * rightSpacing / spanCount;
            if (newPosition >= spanCount) {
                outRect.top = topSpacing;
            }
        }

    }
}
