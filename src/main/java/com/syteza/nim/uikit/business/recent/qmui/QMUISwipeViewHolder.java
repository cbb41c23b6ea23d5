/*
 * Row holder that keeps the swipe actions added for its row, in the order they were added.
 */
package com.syteza.nim.uikit.business.recent.qmui;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 可左滑出操作的列表条目：记下该条目的滑出操作
 */
public class QMUISwipeViewHolder extends BaseViewHolder {

    public List<QMUISwipeAction> mSwipeActions = new ArrayList<>();

    public QMUISwipeViewHolder(View view) {
        super(view);
    }

    public void addSwipeAction(QMUISwipeAction action) {
        // There is no duplicate check, so adding the same action twice lists it twice.
        mSwipeActions.add(action);
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
