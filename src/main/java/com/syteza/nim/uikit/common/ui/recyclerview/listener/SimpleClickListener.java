/*
 * Touch listener that watches a RecyclerView's events through a GestureDetector without ever
 * intercepting them. On a tap or long press it finds the row under the finger and subtracts the
 * adapter's header count from its position. The hit goes to a child callback when the touch falls
 * on a shown child view that the BaseViewHolder registered for clicks, and to an item callback
 * otherwise.
 */
package com.syteza.nim.uikit.common.ui.recyclerview.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 列表点击：点条目、长按条目、点/长按条目里登记过的子 View（BaseViewHolder.addOnClickListener 的 id）
 */
public abstract class SimpleClickListener<T extends BaseQuickAdapter> implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;

    public abstract void onItemClick(T adapter, View view, int position);

    public abstract void onItemLongClick(T adapter, View view, int position);

    public abstract void onItemChildClick(T adapter, View view, int position);

    public abstract void onItemChildLongClick(T adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView rv, MotionEvent e) {
        // The detector is created lazily on the first event, using the RecyclerView's context and
        // capturing that RecyclerView for later dispatch.
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent ev) {
                    return dispatch(rv, ev, false);
                }

                @Override
                public void onLongPress(MotionEvent ev) {
                    dispatch(rv, ev, true);
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        // Always false, so the RecyclerView keeps scrolling and child views keep receiving
        // touches; the detector only observes.
        return false;
    }

    @SuppressWarnings("unchecked")
    private boolean dispatch(RecyclerView rv, MotionEvent e, boolean longClick) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return false;
        }
        T adapter = (T) rv.getAdapter();
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(child);
        // Header rows are excluded: with one header, adapter position 3 becomes data position 2,
        // and a header itself gives a negative value that is ignored below.
        int position = holder.getAdapterPosition() - adapter.getHeaderLayoutCount();
        if (position < 0) {
            return false;
        }
        // 落在登记过的子 View 上算子 View 点击
        if (holder instanceof BaseViewHolder) {
            // Ids are tried in their registration order; the first visible view containing the
            // touch wins, and the rest are not checked.
            for (Integer id : ((BaseViewHolder) holder).getChildClickViewIds()) {
                View v = child.findViewById(id);
                if (v != null && v.isShown() && inside(v, e)) {
                    if (longClick) {
                        onItemChildLongClick(adapter, v, position);
                    } else {
                        onItemChildClick(adapter, v, position);
                    }
                    return true;
                }
            }
        }
        // When no registered child matched, the whole row view is reported.
        if (longClick) {
            onItemLongClick(adapter, child, position);
        } else {
            onItemClick(adapter, child, position);
        }
        return true;
    }

    private static boolean inside(View v, MotionEvent e) {
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        float x = e.getRawX(), y = e.getRawY();
        // Raw screen coordinates are compared with the view's screen location using half-open
        // bounds: a view at x 100 with width 50 covers 100 to 149.
        return x >= loc[0] && x < loc[0] + v.getWidth() && y >= loc[1] && y < loc[1] + v.getHeight();
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
