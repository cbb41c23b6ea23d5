/*
 * Shows a horizontal list of filters in a popup placed just above an anchor view. The constructor
 * inflates the layout, measures it once and fills the adapter with its first item selected.
 * Callers then attach a click listener and call showWithLocation, which builds a new popup from
 * the same content view on each call.
 */
package com.syteza.record.widget;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Gravity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syteza.record.R;
import com.syteza.record.adapter.FiltersAdapter;

import base.ui.common.popup.CommonPopup;

public class FiltersChooseWindow {
    public View contentView;
    public Activity activity;
    public int popupWidth;
    public int popupHeight;
    public CommonPopup popWindow;
    public FiltersAdapter filtersAdapter;


    public FiltersChooseWindow(Activity activity) {
        this.activity = activity;
        contentView = LayoutInflater.from(activity).inflate(
                R.layout.window_filters_layout, null);

        RecyclerView rvFilters = (RecyclerView) contentView.findViewById(R.id.rv_filters);
        rvFilters.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        // Passing 0 for both specs asks for the layout's natural size, which showWithLocation
        // later uses as the upward offset.
        contentView.measure(0, 0);
        popupHeight = contentView.getMeasuredHeight();
        popupWidth = contentView.getMeasuredWidth();

        filtersAdapter = new FiltersAdapter();
        rvFilters.setAdapter(filtersAdapter);
        filtersAdapter.initData();
        filtersAdapter.setSelected(0);
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        // A null listener is ignored, so any earlier listener stays in place.
        if (filtersAdapter != null && listener != null) {
            filtersAdapter.setOnItemClickListener(listener);
        }
    }

    public void showWithLocation(View view) {
        popWindow = new CommonPopup.PopupBuilder(activity)
                .setView(contentView)
                .create();
        popWindow.prepare();
        int[] location = new int[2];
        // location[1] is the anchor's top on screen; with top 800 and popupHeight 200, the popup
        // is drawn at y 600.
        view.getLocationOnScreen(location);
        // place the popup directly above the anchor view
        popWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, location[1] - popupHeight);
    }

}
