/*
 * Connects the call controller layout to AudioCallControllerView in one pass in the constructor,
 * storing each found view on a target field and wiring the clickable ones. Views that take clicks
 * are also kept in this class's own fields so unbind can remove their listeners. unbind nulls
 * every target field, then every listener, and may run only once.
 */
package com.netease.nim.rabbit.view;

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
 * Binds the call controller layout's views into AudioCallControllerView's fields and sends the
 * bottom bar's clicks to target.onClick, which tells them apart by view id.
 */
public class AudioCallControllerView_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a second call.
   */
  public AudioCallControllerView target;

  public View btnMsgView;

  public View btnGiftView;

  public View btnSpeakerView;

  public View btnEndcallView;

  public View btnMuteView;

  public View btnComboView;

  public View btnSendView;

  public View btnDiceView;

  public View llGuardView;

  @UiThread
  public AudioCallControllerView_ViewBinding(AudioCallControllerView target) {
    // The target itself is the root searched, which fits when the target view holds the inflated
    // layout.
    this(target, target);
  }

  @UiThread
  public AudioCallControllerView_ViewBinding(final AudioCallControllerView target, View source) {
    this.target = target;

    // Reused for each clickable lookup, since the uncast view is needed both for the listener and
    // for the saved field.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view has another type, so every id here must exist in the layout.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.view_head, "field 'ivHead'", HeadImageView.class);
    target.tvTuhaoLabel = Utils.findRequiredViewAsType(source, R.id.tv_tuhao_label, "field 'tvTuhaoLabel'", TextView.class);
    target.ivLevelLabel = Utils.findRequiredViewAsType(source, R.id.iv_level_label, "field 'ivLevelLabel'", ImageView.class);
    target.llLevelLabel = Utils.findRequiredViewAsType(source, R.id.ll_level_label, "field 'llLevelLabel'", LinearLayout.class);
    // llLabel comes from ll_leve_label, a separate id from the ll_level_label used for
    // llLevelLabel just above.
    target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_leve_label, "field 'llLabel'", LinearLayout.class);
    target.flagLabelLayout = Utils.findRequiredViewAsType(source, R.id.ll_flag_label, "field 'flagLabelLayout'", LinearLayout.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.charmLayout = Utils.findRequiredViewAsType(source, R.id.ll_charm_level, "field 'charmLayout'", LinearLayout.class);
    target.tvCharm = Utils.findRequiredViewAsType(source, R.id.tv_charm_level, "field 'tvCharm'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'etInput'", EditText.class);
    // tvDesc is bound to tv_find_count, and tvIntimacyDesc further down to tv_guard_desc.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_find_count, "field 'tvDesc'", TextView.class);
    target.tvGuard = Utils.findRequiredViewAsType(source, R.id.tv_guard, "field 'tvGuard'", TextView.class);
    // For views that also take clicks, lookup and cast run in two steps so the raw View can be
    // saved for unbind before it is cast.
    view = Utils.findRequiredView(source, R.id.btn_speaker, "field 'btnSpeaker' and method 'onClick'");
    // castView throws IllegalStateException if the view found is not an ImageView.
    target.btnSpeaker = Utils.castView(view, R.id.btn_speaker, "field 'btnSpeaker'", ImageView.class);
    btnSpeakerView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mute, "field 'btnMute' and method 'onClick'");
    target.btnMute = Utils.castView(view, R.id.btn_mute, "field 'btnMute'", ImageView.class);
    btnMuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views like bgHead are looked up and cast in one call and get no listener.
    target.bgHead = Utils.findRequiredViewAsType(source, R.id.iv_bg_head, "field 'bgHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_guard, "field 'llGuard' and method 'onClick'");
    target.llGuard = Utils.castView(view, R.id.ll_guard, "field 'llGuard'", LinearLayout.class);
    llGuardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvMsg = Utils.findRequiredViewAsType(source, R.id.rv_avmsg, "field 'rvMsg'", RecyclerView.class);
    target.ivGuard = Utils.findRequiredViewAsType(source, R.id.iv_guard, "field 'ivGuard'", ImageView.class);
    target.ivIntimacy = Utils.findRequiredViewAsType(source, R.id.iv_intimacy, "field 'ivIntimacy'", ImageView.class);
    target.vGlobAnim = Utils.findRequiredViewAsType(source, R.id.vGlobAnim, "field 'vGlobAnim'", GlobalAnimView.class);
    target.llIntimacy = Utils.findRequiredViewAsType(source, R.id.ll_intimacy, "field 'llIntimacy'", LinearLayout.class);
    target.avchatVideoTime = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'avchatVideoTime'", Chronometer.class);
    target.tvIntimacyDesc = Utils.findRequiredViewAsType(source, R.id.tv_guard_desc, "field 'tvIntimacyDesc'", TextView.class);
    target.inputBar = Utils.findRequiredViewAsType(source, R.id.inputBar, "field 'inputBar'", LinearLayout.class);
    target.functionBar = Utils.findRequiredViewAsType(source, R.id.functionBar, "field 'functionBar'", RelativeLayout.class);
    // btn_combo is stored as a plain View with no cast, so any view type with that id is accepted.
    view = Utils.findRequiredView(source, R.id.btn_combo, "field 'btn_combo' and method 'onClick'");
    target.btn_combo = view;
    btnComboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.giftIv = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'giftIv'", ImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'timeTv'", TextView.class);
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    target.ivShell = Utils.findRequiredViewAsType(source, R.id.ivshell, "field 'ivShell'", ImageView.class);
    target.tvShell = Utils.findRequiredViewAsType(source, R.id.tv_shell, "field 'tvShell'", TextView.class);
    target.llShell = Utils.findRequiredViewAsType(source, R.id.ll_shell, "field 'llShell'", LinearLayout.class);
    // The message, gift, end-call, send and dice buttons have no target field; only this binding
    // holds them, for their listeners.
    view = Utils.findRequiredView(source, R.id.btn_msg, "method 'onClick'");
    btnMsgView = view;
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
    view = Utils.findRequiredView(source, R.id.btn_endcall, "method 'onClick'");
    btnEndcallView = view;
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
    view = Utils.findRequiredView(source, R.id.btn_dice, "method 'onClick'");
    btnDiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null; the saved click views are all non-null
   * here because the constructor sets each one or throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    AudioCallControllerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Since target is cleared first, a second unbind throws even if the first stopped part-way.
    this.target = null;

    // Only references are nulled; the views themselves stay in the layout.
    target.ivHead = null;
    target.tvTuhaoLabel = null;
    target.ivLevelLabel = null;
    target.llLevelLabel = null;
    target.llLabel = null;
    target.flagLabelLayout = null;
    target.tvNickname = null;
    target.charmLayout = null;
    target.tvCharm = null;
    target.etInput = null;
    target.tvDesc = null;
    target.tvGuard = null;
    target.btnSpeaker = null;
    target.btnMute = null;
    target.bgHead = null;
    target.llGuard = null;
    target.rvMsg = null;
    target.ivGuard = null;
    target.ivIntimacy = null;
    target.vGlobAnim = null;
    target.llIntimacy = null;
    target.avchatVideoTime = null;
    target.tvIntimacyDesc = null;
    target.inputBar = null;
    target.functionBar = null;
    target.btn_combo = null;
    target.giftIv = null;
    target.timeTv = null;
    target.tvJifen = null;
    target.ivShell = null;
    target.tvShell = null;
    target.llShell = null;

    // Removing each listener drops its handler's reference to the old target, so clicks no longer
    // reach it.
    btnMsgView.setOnClickListener(null);
    btnMsgView = null;
    btnGiftView.setOnClickListener(null);
    btnGiftView = null;
    btnSpeakerView.setOnClickListener(null);
    btnSpeakerView = null;
    btnEndcallView.setOnClickListener(null);
    btnEndcallView = null;
    btnMuteView.setOnClickListener(null);
    btnMuteView = null;
    btnComboView.setOnClickListener(null);
    btnComboView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnDiceView.setOnClickListener(null);
    btnDiceView = null;
    // llGuard is both a target field and a click view, so it is cleared in both places.
    llGuardView.setOnClickListener(null);
    llGuardView = null;
  }
}
