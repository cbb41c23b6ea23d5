/*
 * Connects RecentContactsFragment fields to views in the source layout. The constructor looks up
 * each required view by id and assigns it to the fragment. On four views it installs debouncing
 * click listeners that forward to target.onClick, and it keeps those four views so unbind can
 * detach them. unbind works once: it clears the fragment's fields and the listeners, and a second
 * call throws.
 */
package com.syteza.nim.uikit.business.recent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;

public class RecentContactsFragment_ViewBinding implements Unbinder {
  public RecentContactsFragment target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  public View tvClearView;
  public View tvCreateClubView;
  public View openNotifyView;
  public View closeNotifyView;

  @UiThread
  public RecentContactsFragment_ViewBinding(final RecentContactsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, using the quoted description in
    // the message.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tv_clear' and method 'onClick'");
    target.tv_clear = Utils.castView(view, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    tvClearView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_club, "field 'tv_create_club' and method 'onClick'");
    target.tv_create_club = Utils.castView(view, R.id.tv_create_club, "field 'tv_create_club'", TextView.class);
    tvCreateClubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rv_recent_top = Utils.findRequiredViewAsType(source, R.id.rv_recent_top, "field 'rv_recent_top'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyBg = Utils.findRequiredView(source, R.id.emptyBg, "field 'emptyBg'");
    target.emptyHint = Utils.findRequiredViewAsType(source, R.id.message_list_empty_hint, "field 'emptyHint'", TextView.class);
    target.notify_title_tv = Utils.findRequiredViewAsType(source, R.id.notify_title_tv, "field 'notify_title_tv'", TextView.class);
    target.notify_tip_tv = Utils.findRequiredViewAsType(source, R.id.notify_tip_tv, "field 'notify_tip_tv'", TextView.class);
    target.notify_ll = Utils.findRequiredView(source, R.id.notify_ll, "field 'notify_ll'");
    // The notify open and close views are not stored on the fragment; they only route clicks to
    // onClick.
    view = Utils.findRequiredView(source, R.id.open_notify_tv, "method 'onClick'");
    openNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_notify_iv, "method 'onClick'");
    closeNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentContactsFragment target = this.target;
    // A null target marks bindings already cleared, so a second unbind fails here rather than
    // touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_clear = null;
    target.tv_create_club = null;
    target.rv_recent_top = null;
    target.recyclerView = null;
    target.emptyBg = null;
    target.emptyHint = null;
    target.notify_title_tv = null;
    target.notify_tip_tv = null;
    target.notify_ll = null;

    // Detaching listeners stops later clicks from reaching a fragment whose view fields are now
    // null.
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    tvCreateClubView.setOnClickListener(null);
    tvCreateClubView = null;
    openNotifyView.setOnClickListener(null);
    openNotifyView = null;
    closeNotifyView.setOnClickListener(null);
    closeNotifyView = null;
  }
}
