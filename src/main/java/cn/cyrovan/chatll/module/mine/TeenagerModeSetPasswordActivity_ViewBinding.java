/*
 * Assigns TeenagerModeSetPasswordActivity's heading TextView, CodeEditText and confirm button from
 * source. It routes debounced button presses to viewClick, which the activity uses for both the
 * first-entry and the confirmation press. The button view is also held here so that unbind can
 * detach its listener. unbind must follow binding and runs at most once: it nulls the activity's
 * three fields, then this object's view reference, and throws if called again.
 */
package cn.cyrovan.chatll.module.mine;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pingan.baselibs.widget.CodeEditText;
import com.syteza.record.R;

public class TeenagerModeSetPasswordActivity_ViewBinding implements Unbinder {
  public TeenagerModeSetPasswordActivity target;

  public View btnSetPasswordView;

  @UiThread
  public TeenagerModeSetPasswordActivity_ViewBinding(final TeenagerModeSetPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws during binding if the layout lacks this id or the view is not a TextView.
    target.title_teenagermode_set_password = Utils.findRequiredViewAsType(source, R.id.title_teenagermode_set_password, "field 'title_teenagermode_set_password'", TextView.class);
    target.code_et_teenagermode_set_password = Utils.findRequiredViewAsType(source, R.id.code_et_teenagermode_set_password, "field 'code_et_teenagermode_set_password'", CodeEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_teenagermode_set_password, "field 'btn_teenagermode_set_password' and method 'viewClick'");
    // The field is typed as View, so the found view is assigned without a cast.
    target.btn_teenagermode_set_password = view;
    btnSetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeenagerModeSetPasswordActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of acting on nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_teenagermode_set_password = null;
    target.code_et_teenagermode_set_password = null;
    target.btn_teenagermode_set_password = null;

    btnSetPasswordView.setOnClickListener(null);
    btnSetPasswordView = null;
  }
}
