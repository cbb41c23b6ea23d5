/*
 * Typed binder for one item type of a multi-type list. It keeps its adapter, and subclasses fill a
 * view holder from data, position and selection state in convert.
 */
package com.syteza.nim.uikit.common.ui.recyclerview.holder;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 多类型列表中一种条目的绑定：由列表按条目类型创建，持有所属 adapter
 */
public abstract class RecyclerViewHolder<T extends RecyclerView.Adapter, V extends RecyclerView.ViewHolder, K> {

    public final T adapter;

    public RecyclerViewHolder(T adapter) {
        this.adapter = adapter;
    }

    public T getAdapter() {
        return adapter;
    }

    public abstract void convert(V holder, K data, int position, boolean isSelected);
}
