/*
 * Sets offsets for a grid that mixes full-row items (itemType 0) with column cells, after any
 * header positions. A full-row item gets the full left and right spacing and is stored in
 * specialPosition. Later cells then use mirrored left/right formulas when includeEdge is true.
 * Because specialPosition changes inside getItemOffsets, a result depends on which items were
 * measured before it.
 */
package cn.cyrovan.chatll.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.cyrovan.chatll.module.home.adapter.HomListAdapter;

import com.dalretec.modellib.data.model.home.BaseMultiItem;

public class HomeItemDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;//列数
    public int leftSpacing;//间隔 左间隙
    public int topSpacing;//间隔 顶部间隙
    public int bottomSpacing;//间隔 底部部间隙
    public int rightSpacing;//间隔 右间隙
    public boolean includeEdge;
    public HomListAdapter adapter;
    //最近一个 itemType 为 0 的整行 item 的位置
    public int specialPosition=-1;
    public int headerCount;//header 的个数

    public void setHeaderCount(int headerCount){
        this.headerCount=headerCount;
    }
    /**
     * Only this constructor sets includeEdge to true, so the mirrored layout is used only with
     * uniform spacing.
     */
    public HomeItemDecoration(HomListAdapter adapter, int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.leftSpacing = spacing;
        this.rightSpacing = spacing;
        this.topSpacing = spacing;
        this.bottomSpacing = spacing;
        this.includeEdge = true;
        this.adapter=adapter;
    }

    public HomeItemDecoration(HomListAdapter adapter, int spanCount, int leftSpacing, int topSpacing, int rightSpacing, int bottomSpacing) {
        this.spanCount = spanCount;
        this.leftSpacing = leftSpacing;
        this.topSpacing = topSpacing;
        this.rightSpacing = rightSpacing;
        this.bottomSpacing = bottomSpacing;
        this.includeEdge = false;
        this.adapter=adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if(position<headerCount)
            return;
        int newPosition=position-headerCount;
        int column = newPosition % spanCount;


        int left;
        int right;
        //整行 item 之后的列，左右间距互换
        if(specialPosition>-1&&newPosition>specialPosition&&newPosition>spanCount&&includeEdge){
            left = (column + 1) * leftSpacing / spanCount;
            right = rightSpacing - column * rightSpacing / spanCount;
        } else {
            left = leftSpacing - column * leftSpacing / spanCount;
            right = (column + 1) * rightSpacing / spanCount;
        }
        if(adapter!=null) {
            // The adapter is read at the index after headers are removed, not at the raw adapter
            // position.
            BaseMultiItem multiItem = adapter.getItem(newPosition);
            if (multiItem != null && multiItem.itemType == 0) {
                left = leftSpacing;
                right = rightSpacing;
                // Each full-row item that is measured overwrites this value, so it holds the one
                // measured most recently.
                specialPosition=newPosition;
            }
        }

        outRect.right = right;
        outRect.left = left;
        // Only bottom is set vertically. No item gets a top offset.
        outRect.bottom = bottomSpacing;

    }
}
