/*
 * For each required id, the constructor finds the view under source and stores it in the matching
 * NertcVoiceView field. Clickable views are also kept in this class's *View fields. That way
 * unbind can clear both the target's fields and every listener it attached. A binding is used
 * once: construct it, then call unbind a single time. After that the target's view fields are all
 * null.
 */
package com.netease.nim.nertc.view;

import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.netease.nim.demo.R;
import com.syteza.nim.uikit.common.ui.imageview.HeadImageView;
import com.syteza.nim.uikit.rabbit.GlobalAnimView;

/**
 * Binds the call controller layout's views into NertcVoiceView's fields and sends the bottom
 * bar's clicks to target.onClick.
 */
public class NertcVoiceView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to reject a second call.
   */
  public NertcVoiceView target;

  /**
   * These click views are kept here only so unbind can remove their listeners. Dice, gift, send,
   * end-call and message have no field on the target at all.
   */
  public View btnDiceView;

  public View btnGiftView;

  public View btnMuteView;

  public View btnSpeakerView;

  public View btnSendView;

  public View btnEndcallView;

  public View btnMsgView;

  public View btnComboView;

  public View llGuardView;

  /**
   * Uses the target itself as the root view, so every bound id must sit inside the target's own
   * hierarchy.
   */
  @UiThread
  public NertcVoiceView_ViewBinding(NertcVoiceView target) {
    this(target, target);
  }

  /**
   * Must run on the UI thread. source is the root searched for each id. A missing or wrongly typed
   * required view throws, and the description string names the field in the error.
   */
  @UiThread
  public NertcVoiceView_ViewBinding(final NertcVoiceView target, View source) {
    this.target = target;

    // view is reused for each clickable lookup and holds the current one until its listener is
    // set.
    View view;
    // findRequiredViewAsType finds and casts in one step for views that need no click listener.
    target.bgHead = Utils.findRequiredViewAsType(source, R.id.iv_bg_head, "field 'bgHead'", ImageView.class);
    target.avchatVideoTime = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'avchatVideoTime'", Chronometer.class);
    target.rvMsg = Utils.findRequiredViewAsType(source, R.id.rv_avmsg, "field 'rvMsg'", RecyclerView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.view_head, "field 'ivHead'", HeadImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvTuhaoLabel = Utils.findRequiredViewAsType(source, R.id.tv_tuhao_label, "field 'tvTuhaoLabel'", TextView.class);
    target.tvCharm = Utils.findRequiredViewAsType(source, R.id.tv_charm_level, "field 'tvCharm'", TextView.class);
    target.tvIntimacyDesc = Utils.findRequiredViewAsType(source, R.id.tv_guard_desc, "field 'tvIntimacyDesc'", TextView.class);
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    target.tvGuard = Utils.findRequiredViewAsType(source, R.id.tv_guard, "field 'tvGuard'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_find_count, "field 'tvDesc'", TextView.class);
    target.functionBar = Utils.findRequiredViewAsType(source, R.id.functionBar, "field 'functionBar'", RelativeLayout.class);
    target.inputBar = Utils.findRequiredViewAsType(source, R.id.inputBar, "field 'inputBar'", LinearLayout.class);
    target.ivLevelLabel = Utils.findRequiredViewAsType(source, R.id.iv_level_label, "field 'ivLevelLabel'", ImageView.class);
    // Clickable views follow a fixed order: find the view, cast it into the target field, keep it
    // in the *View field, then attach the listener. The description names both the field and the
    // method for error text.
    view = Utils.findRequiredView(source, R.id.btn_speaker, "field 'btnSpeaker' and method 'onClick'");
    target.btnSpeaker = Utils.castView(view, R.id.btn_speaker, "field 'btnSpeaker'", ImageView.class);
    btnSpeakerView = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick passes the tapped view to
    // target.onClick, so one method receives every button's clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Mute follows the speaker pattern, with its clicks going to the same target.onClick.
    view = Utils.findRequiredView(source, R.id.btn_mute, "field 'btnMute' and method 'onClick'");
    target.btnMute = Utils.castView(view, R.id.btn_mute, "field 'btnMute'", ImageView.class);
    btnMuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLevelLabel = Utils.findRequiredViewAsType(source, R.id.ll_level_label, "field 'llLevelLabel'", LinearLayout.class);
    target.flagLabelLayout = Utils.findRequiredViewAsType(source, R.id.ll_flag_label, "field 'flagLabelLayout'", LinearLayout.class);
    target.llIntimacy = Utils.findRequiredViewAsType(source, R.id.ll_intimacy, "field 'llIntimacy'", LinearLayout.class);
    target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_leve_label, "field 'llLabel'", LinearLayout.class);
    // The guard layout itself is clickable and is routed to onClick like the buttons.
    view = Utils.findRequiredView(source, R.id.ll_guard, "field 'llGuard' and method 'onClick'");
    target.llGuard = Utils.castView(view, R.id.ll_guard, "field 'llGuard'", LinearLayout.class);
    llGuardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivGuard = Utils.findRequiredViewAsType(source, R.id.iv_guard, "field 'ivGuard'", ImageView.class);
    target.ivShell = Utils.findRequiredViewAsType(source, R.id.ivshell, "field 'ivShell'", ImageView.class);
    target.llShell = Utils.findRequiredViewAsType(source, R.id.ll_shell, "field 'llShell'", LinearLayout.class);
    target.charmLayout = Utils.findRequiredViewAsType(source, R.id.ll_charm_level, "field 'charmLayout'", LinearLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'etInput'", EditText.class);
    // The layout must hold a GlobalAnimView under this id, or the type check throws.
    target.vGlobAnim = Utils.findRequiredViewAsType(source, R.id.vGlobAnim, "field 'vGlobAnim'", GlobalAnimView.class);
    target.giftIv = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'giftIv'", ImageView.class);
    // btn_combo is stored as a plain View, so it goes into the field without a cast.
    view = Utils.findRequiredView(source, R.id.btn_combo, "field 'btn_combo' and method 'onClick'");
    target.btn_combo = view;
    btnComboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'timeTv'", TextView.class);
    target.ivIntimacy = Utils.findRequiredViewAsType(source, R.id.iv_intimacy, "field 'ivIntimacy'", ImageView.class);
    target.tvShell = Utils.findRequiredViewAsType(source, R.viewid.tv_shell, "field 'tvShell'", TextView.class);
    // From here the buttons bind only the click, so the target gets no field for them.
    view = Utils.findRequiredView(source, R.id.btn_dice, "method 'onClick'");
    btnDiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gift, "method 'onClick'");
    btnGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // End call goes through the same debounced onClick, so a quick double tap there is filtered
    // like any other.
    view = Utils.findRequiredView(source, R.id.btn_endcall, "method 'onClick'");
    btnEndcallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_msg, "method 'onClick'");
    btnMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and clearing this.target first makes a second unbind throw instead of
    // running twice.
    NertcVoiceView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields drops its references to the views, so nothing stale is read
    // after unbind.
    target.bgHead = null;
    target.avchatVideoTime = null;
    target.rvMsg = null;
    target.ivHead = null;
    target.tvNickname = null;
    target.tvTuhaoLabel = null;
    target.tvCharm = null;
    target.tvIntimacyDesc = null;
    target.tvJifen = null;
    target.tvGuard = null;
    target.tvDesc = null;
    target.functionBar = null;
    target.inputBar = null;
    target.ivLevelLabel = null;
    target.btnSpeaker = null;
    target.btnMute = null;
    target.llLevelLabel = null;
    target.flagLabelLayout = null;
    target.llIntimacy = null;
    target.llLabel = null;
    target.llGuard = null;
    target.ivGuard = null;
    target.ivShell = null;
    target.llShell = null;
    target.charmLayout = null;
    target.etInput = null;
    target.vGlobAnim = null;
    target.giftIv = null;
    target.btn_combo = null;
    target.timeTv = null;
    target.ivIntimacy = null;
    target.tvShell = null;

    // Each listener is removed before its reference is dropped, so these views no longer call into
    // the target.
    btnDiceView.setOnClickListener(null);
    btnDiceView = null;
    btnGiftView.setOnClickListener(null);
    btnGiftView = null;
    btnMuteView.setOnClickListener(null);
    btnMuteView = null;
    btnSpeakerView.setOnClickListener(null);
    btnSpeakerView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnEndcallView.setOnClickListener(null);
    btnEndcallView = null;
    btnMsgView.setOnClickListener(null);
    btnMsgView = null;
    btnComboView.setOnClickListener(null);
    btnComboView = null;
    llGuardView.setOnClickListener(null);
    llGuardView = null;
  }
}
