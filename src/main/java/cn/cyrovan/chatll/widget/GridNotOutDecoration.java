/*
 * Gives grid cells gaps only between them and none on the outer edges. Each cell gets a right gap
 * unless it is in the last column, and a top gap unless it is in the first row.
 */
package cn.cyrovan.chatll.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * description :RecycleView  GridView 间距处理
 */
public class GridNotOutDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;//列数
    public int spacing;//间隔
    public int topSpacing;
    public int rightSpacing;
    public int bottomSpacing;

    public GridNotOutDecoration( int spanCount,int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.rightSpacing = spacing;
        this.topSpacing = spacing;
        this.bottomSpacing = spacing;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With spanCount 3, position 5 gives 5 % 3 = 2, which is the last column, so right is 0.
        outRect.right = position % spanCount == (spanCount - 1) ? 0 : rightSpacing;
        // The first spanCount positions form the top row, so they get no top gap.
        outRect.top = position < spanCount ? 0 : topSpacing;

    }

}
