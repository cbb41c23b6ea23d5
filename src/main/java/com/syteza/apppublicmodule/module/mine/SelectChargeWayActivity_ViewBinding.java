/*
 * Looks up the activity's coin, money and way-list views by id and assigns them to its fields;
 * unbind sets them back to null. The one-argument constructor searches from the window's decor
 * view.
 */
package com.syteza.apppublicmodule.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syteza.apppublicmodule.R;

public class SelectChargeWayActivity_ViewBinding implements Unbinder {
    public SelectChargeWayActivity target;

    @UiThread
    public SelectChargeWayActivity_ViewBinding(SelectChargeWayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectChargeWayActivity_ViewBinding(SelectChargeWayActivity target, View source) {
        this.target = target;

        // The description string names the field in the exception thrown when the id is absent or
        // the view has another type.
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.rcyclvWay = Utils.findRequiredViewAsType(source, R.id.rcyclv_way, "field 'rcyclvWay'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectChargeWayActivity target = this.target;
        // A second unbind fails here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCoin = null;
        target.tvMoney = null;
        target.rcyclvWay = null;
    }
}
