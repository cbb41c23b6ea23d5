/*
 * Looks up the fragment's views in the given root, stores them on the fragment's fields, and
 * routes clicks from five of them to the fragment's onClick. The clickable views are also kept
 * here so that unbind can detach their listeners and then drop every reference, both on the
 * fragment and here.
 */
package com.syteza.nim.uikit.business.session.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;
import com.syteza.nim.uikit.common.ui.dialog.PopNewMsgView;
import com.syteza.nim.uikit.rabbit.GlobalAnimView;

/**
 * Binds views and click handlers of NewTeamMessageFragment. Every lookup is required and throws if
 * its id is missing from source.
 */
public class NewTeamMessageFragment_ViewBinding implements Unbinder {
  public NewTeamMessageFragment target;

  /**
   * Kept only so unbind can remove the listener; the fragment gets its own reference through
   * btnSendGift.
   */
  public View viewBtnSendGift;

  public View viewBtnCombo;

  public View viewIvDice;

  public View viewButtonRedPackage;

  public View viewIvFish;

  @UiThread
  public NewTeamMessageFragment_ViewBinding(final NewTeamMessageFragment target, View source) {
    this.target = target;

    View view;
    // The string names the field and method for the error that is thrown when the id is absent
    // from source.
    view = Utils.findRequiredView(source, R.id.btn_send_gift, "field 'btnSendGift' and method 'onClick'");
    target.btnSendGift = view;
    viewBtnSendGift = view;
    // ButterKnife's debouncing listener drops further clicks until a re-enable that it posts to
    // the main thread runs, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.team_notify_bar_panel = Utils.findRequiredViewAsType(source, R.id.team_notify_bar_panel, "field 'team_notify_bar_panel'", FrameLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_combo, "field 'btn_combo' and method 'onClick'");
    target.btn_combo = view;
    viewBtnCombo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dice, "field 'iv_dice' and method 'onClick'");
    // castView throws when the found view is not an ImageView, so a change to this view's type in
    // the layout fails here at bind time.
    target.iv_dice = Utils.castView(view, R.id.iv_dice, "field 'iv_dice'", ImageView.class);
    viewIvDice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonRedPackage, "field 'buttonRedPackage' and method 'onClick'");
    target.buttonRedPackage = Utils.castView(view, R.id.buttonRedPackage, "field 'buttonRedPackage'", ImageView.class);
    viewButtonRedPackage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.globalAnimView = Utils.findRequiredViewAsType(source, R.id.globalAnimView, "field 'globalAnimView'", GlobalAnimView.class);
    target.msgTypeGroup = Utils.findRequiredViewAsType(source, R.id.msgTypeGroup, "field 'msgTypeGroup'", RadioGroup.class);
    // The field giftIv is filled from the id groupIcon; renaming either side must keep this
    // pairing.
    target.giftIv = Utils.findRequiredViewAsType(source, R.id.groupIcon, "field 'giftIv'", ImageView.class);
    target.pop_msg_view = Utils.findRequiredViewAsType(source, R.id.pop_msg_view, "field 'pop_msg_view'", PopNewMsgView.class);
    // iv_fish only gets a listener; the fragment looks it up itself.
    view = Utils.findRequiredView(source, R.id.iv_fish, "method 'onClick'");
    viewIvFish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewTeamMessageFragment target = this.target;
    // unbind may run only once. target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment does not keep holding views from a destroyed layout.
    target.btnSendGift = null;
    target.team_notify_bar_panel = null;
    target.timeTv = null;
    target.btn_combo = null;
    target.iv_dice = null;
    target.buttonRedPackage = null;
    target.globalAnimView = null;
    target.msgTypeGroup = null;
    target.giftIv = null;
    target.pop_msg_view = null;

    // Removing the listeners releases the anonymous listeners, which hold the target. Without
    // this, a view kept elsewhere would keep the fragment alive too.
    viewBtnSendGift.setOnClickListener(null);
    viewBtnSendGift = null;
    viewBtnCombo.setOnClickListener(null);
    viewBtnCombo = null;
    viewIvDice.setOnClickListener(null);
    viewIvDice = null;
    viewButtonRedPackage.setOnClickListener(null);
    viewButtonRedPackage = null;
    // iv_fish has no fragment field to clear, so only its listener is removed.
    viewIvFish.setOnClickListener(null);
    viewIvFish = null;
  }
}
