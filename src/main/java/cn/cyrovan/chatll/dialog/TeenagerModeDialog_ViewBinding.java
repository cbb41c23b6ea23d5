/*
 * Wires the dismiss and set-password buttons in TeenagerModeDialog's view to its single onClick
 * method, which tells them apart by view id. Both views are required, and unbind detaches both
 * listeners and may run only once.
 */
package cn.cyrovan.chatll.dialog;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.syteza.record.R;

public class TeenagerModeDialog_ViewBinding implements Unbinder {
  private TeenagerModeDialog target;

  private View dismissView;

  private View setPasswordView;

  @UiThread
  public TeenagerModeDialog_ViewBinding(TeenagerModeDialog target, View source) {
    this.target = target;

    View view;
    // Both buttons share one handler, so the switch in onClick must keep a case for each id
    // registered here.
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "method 'onClick'");
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_password, "method 'onClick'");
    setPasswordView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // No view fields on the dialog are cleared, because only click listeners were bound.
    target = null;

    dismissView.setOnClickListener(null);
    dismissView = null;
    setPasswordView.setOnClickListener(null);
    setPasswordView = null;
  }
}
