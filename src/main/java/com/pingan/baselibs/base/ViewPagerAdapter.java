/*
 * Pager adapter over a list of views that setViews replaces as a whole, with page titles taken by
 * position.
 */
package com.pingan.baselibs.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 以 View 为页面的 PagerAdapter，titles 可为 null
 */
public class ViewPagerAdapter extends PagerAdapter {

    private final List<View> views = new ArrayList<>();
    private List<String> titles;

    /**
     * The views are copied into the adapter's own list, but titles is kept by reference, so later
     * changes to the caller's titles list show through.
     */
    public void setViews(List<View> views, List<String> titles) {
        this.views.clear();
        if (views != null) {
            this.views.addAll(views);
        }
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // After setViews, a page whose view is gone returns POSITION_NONE and is destroyed; a kept
        // view reports its new index, for example a view moved from 2 to 0 returns 0.
        int index = views.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // A view can have only one parent, so it is detached first; addView would otherwise throw.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns null when titles is null or has fewer entries than there are views.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
