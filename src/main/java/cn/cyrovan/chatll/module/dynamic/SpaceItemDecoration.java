/*
 * Every item gets the same pixel offsets on each side, so neighbours end up 2 × horizontal apart
 * side by side and 2 × vertical apart when stacked, e.g. 8 and 12 give gaps of 16 and 24.
 */
package cn.cyrovan.chatll.module.dynamic;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项的间距：左右各 horizontal，上下各 vertical（像素）
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontal;
    private final int vertical;

    public SpaceItemDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position is not used, so the first and last items also get the outer offsets.
        outRect.set(horizontal, vertical, horizontal, vertical);
    }
}
