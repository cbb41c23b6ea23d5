/*
 * Holds one combo row. It keeps the current GiftModel and a single child animation: a
 * GiftComboAnimView when comboType is above 1, and a GiftSimpleComboAnimView otherwise. It also
 * exposes the model's broken flag and the row's shown state to the parent layout.
 */
package com.syteza.apppublicmodule.anim.gift;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import app.module.data.chat.msg.gift.GiftModel;

public class GiftComboPathView extends RelativeLayout {

    public GiftModel model;

    public GiftComboPathView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // The generated id lets the parent layout anchor the next row BELOW this one.
        setId(View.generateViewId());
    }

    public void addAnimView(GiftModel model) {
        if (model == null) {
            return;
        }
        this.model = model;
        if (getChildCount() > 0) {
            removeAllViews();
        }
        if (model.comboType > 1) {
            GiftComboAnimView animView = new GiftComboAnimView(getContext());
            animView.setData(model);
            addView(animView);
        } else {
            GiftSimpleComboAnimView animView = new GiftSimpleComboAnimView(getContext());
            animView.setData(model);
            addView(animView);
        }
    }

    public void clear() {
        removeAllViews();
        model = null;
    }

    public GiftModel getModel() {
        return model;
    }

    public boolean isBreak() {
        return model != null && model.broken;
    }

    public void setBreak() {
        if (model == null) {
            return;
        }
        model.broken = true;
    }

    /**
     * Only a simple combo child reports its own state. Any other child counts as shown, and an
     * empty row never does.
     */
    public boolean isItemShown() {
        if (getChildCount() > 0) {
            View view = getChildAt(0);
            if (view instanceof GiftSimpleComboAnimView) {
                return ((GiftSimpleComboAnimView) view).isItemShown();
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Only a simple combo child receives the new data; for the other kind, just the stored model
     * changes.
     */
    public void updateData(GiftModel newData) {
        if (newData == null) {
            return;
        }
        this.model = newData;
        if (getChildCount() > 0) {
            View v = getChildAt(0);
            if (v instanceof GiftSimpleComboAnimView) {
                ((GiftSimpleComboAnimView) v).updateData(newData);
            }
        }
    }
}
