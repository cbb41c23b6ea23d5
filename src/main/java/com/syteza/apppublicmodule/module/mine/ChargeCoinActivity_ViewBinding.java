/*
 * Connects ChargeCoinActivity's fields and click handlers to its views. The constructor looks up
 * each required view in the source view and assigns it to a target field. Each of the five
 * clickable ids gets a DebouncingOnClickListener that calls target.click, and the source view
 * itself gets one that calls target.onClick. The view fields keep those clickable views so unbind
 * can detach their listeners. unbind also nulls the target's fields, and may run only once.
 */
package com.syteza.apppublicmodule.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syteza.apppublicmodule.R;

public class ChargeCoinActivity_ViewBinding implements Unbinder {
  public ChargeCoinActivity target;

  public View view7f0b0138;

  public View view7f0b0099;

  public View view7f0b0154;

  public View view7f0b0139;

  public View view7f0b0046;

  public View viewSource;

  @UiThread
  public ChargeCoinActivity_ViewBinding(ChargeCoinActivity target) {
    // Uses the window's decor view as the source, so every lookup searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeCoinActivity_ViewBinding(final ChargeCoinActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted description if the id is absent or its view has
    // another type.
    target.tvRestMoney = Utils.findRequiredViewAsType(source, R.id.tv_rest_money, "field 'tvRestMoney'", TextView.class);
    target.rcyclvProduct = Utils.findRequiredViewAsType(source, R.id.rcyclv_product, "field 'rcyclvProduct'", RecyclerView.class);
    // This view serves both as the tv_account_detail field and as a click source, so it is found
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_account_detail, "field 'tv_account_detail' and method 'click'");
    target.tv_account_detail = Utils.castView(view, R.id.tv_account_detail, "field 'tv_account_detail'", TextView.class);
    view7f0b0138 = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to click, where the
    // view id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'ivVip' and method 'click'");
    target.ivVip = Utils.castView(view, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    view7f0b0099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_vip, "field 'tvToVip' and method 'click'");
    target.tvToVip = Utils.castView(view, R.id.tv_to_vip, "field 'tvToVip'", TextView.class);
    view7f0b0154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvCouponDesc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc, "field 'tvCouponDesc'", TextView.class);
    target.iv_charge_action = Utils.findRequiredViewAsType(source, R.id.iv_charge_action, "field 'iv_charge_action'", ImageView.class);
    // tv_back and cl_coupon only receive click handlers; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'click'");
    view7f0b0139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_coupon, "method 'click'");
    view7f0b0046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    viewSource = source;
    // The root source view forwards its clicks to the activity's empty onClick.
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeCoinActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRestMoney = null;
    target.rcyclvProduct = null;
    target.tv_account_detail = null;
    target.ivHead = null;
    target.tvNick = null;
    target.ivVip = null;
    target.tvToVip = null;
    target.tvCouponDesc = null;
    target.iv_charge_action = null;

    // Listeners are removed so the views no longer hold callbacks that reference the released
    // target.
    view7f0b0138.setOnClickListener(null);
    view7f0b0138 = null;
    view7f0b0099.setOnClickListener(null);
    view7f0b0099 = null;
    view7f0b0154.setOnClickListener(null);
    view7f0b0154 = null;
    view7f0b0139.setOnClickListener(null);
    view7f0b0139 = null;
    view7f0b0046.setOnClickListener(null);
    view7f0b0046 = null;
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
