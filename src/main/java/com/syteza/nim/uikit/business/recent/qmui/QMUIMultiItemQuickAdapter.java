/*
 * Multi-type list adapter in which each view type registers a layout and a RecyclerViewHolder
 * class through addItemType. Rows are created as QMUISwipeViewHolder from the type's layout.
 * Binding looks up, or creates by reflection, one RecyclerViewHolder per view type and item key
 * and hands the row to it. Subclasses supply getViewType and getItemKey.
 */
package com.syteza.nim.uikit.business.recent.qmui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syteza.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多类型列表：每种条目类型一个布局和一个 RecyclerViewHolder（按类型与 getItemKey 复用），条目可带左滑操作
 */
public abstract class QMUIMultiItemQuickAdapter<T, K extends QMUISwipeViewHolder> extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();
    private final SparseArray<Class<? extends RecyclerViewHolder>> holderClasses = new SparseArray<>();
    private final SparseArray<Map<String, RecyclerViewHolder>> holders = new SparseArray<>();

    public QMUIMultiItemQuickAdapter(RecyclerView recyclerView, List<T> data) {
        super(data);
    }

    public abstract int getViewType(T item);

    public abstract String getItemKey(T item);

    protected void addItemType(int type, int layoutResId, Class<? extends RecyclerViewHolder> holderClass) {
        layouts.put(type, layoutResId);
        holderClasses.put(type, holderClass);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // A type never passed to addItemType gets layout id 0 from the SparseIntArray.
        return createBaseViewHolder(parent, layouts.get(viewType));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected K createBaseViewHolder(View view) {
        return (K) new QMUISwipeViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(K helper, T item) {
        int viewType = helper.getItemViewType();
        Map<String, RecyclerViewHolder> byKey = holders.get(viewType);
        if (byKey == null) {
            holders.put(viewType, byKey = new HashMap<>());
        }
        String key = getItemKey(item);
        RecyclerViewHolder holder = byKey.get(key);
        // Holders are cached by key, so rows with the same key share one holder object across
        // rebinds.
        if (holder == null) {
            try {
                // The holder class needs a public constructor taking QMUIMultiItemQuickAdapter. An
                // unregistered type, which has no class, also ends in the IllegalStateException.
                Constructor<? extends RecyclerViewHolder> c = holderClasses.get(viewType).getConstructor(QMUIMultiItemQuickAdapter.class);
                holder = c.newInstance(this);
            } catch (Exception e) {
                throw new IllegalStateException("cannot create holder for type " + viewType, e);
            }
            byKey.put(key, holder);
        }
        // The position excludes header rows, so adapter position 3 with one header gives 2.
        holder.convert(helper, item, helper.getAdapterPosition() - getHeaderLayoutCount(), false);
    }
}
