/*
 * Binds a SendRedPacketDialog to its inflated view through Butter Knife. The constructor finds
 * four input and tip views plus three clickable views under source and stores them on the target.
 * Each of the three clickable views sends its clicks to target.onClick through a
 * DebouncingOnClickListener. unbind undoes all of this and may run only once: it clears target
 * first and throws if called again.
 */
package com.syteza.nim.uikit.business.session.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;

public class SendRedPacketDialog_ViewBinding implements Unbinder {
  public SendRedPacketDialog target;

  public View viewContentLayout;

  public View viewBtnSend;

  public View viewRedLayout;

  @UiThread
  public SendRedPacketDialog_ViewBinding(final SendRedPacketDialog target, View source) {
    this.target = target;

    View view;
    target.et_gold = Utils.findRequiredViewAsType(source, R.id.et_gold, "field 'et_gold'", EditText.class);
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tv_point_tips = Utils.findRequiredViewAsType(source, R.id.tv_point_tips, "field 'tv_point_tips'", TextView.class);
    // content_layout is stored on the target and also gets a click handler. btn_send and
    // red_layout below only get handlers, and only this binding keeps them, in its fields, so
    // unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.content_layout, "field 'content_layout' and method 'onClick'");
    target.content_layout = view;
    viewContentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.red_layout, "method 'onClick'");
    viewRedLayout = view;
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
    SendRedPacketDialog target = this.target;
    // After the first unbind has nulled target, any second call fails here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_gold = null;
    target.et_num = null;
    target.et_remark = null;
    target.tv_point_tips = null;
    target.content_layout = null;

    // The anonymous listeners capture the final target, so they are removed before the view
    // references are dropped; the views then no longer reach the dialog.
    viewContentLayout.setOnClickListener(null);
    viewContentLayout = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
    viewRedLayout.setOnClickListener(null);
    viewRedLayout = null;
  }
}
