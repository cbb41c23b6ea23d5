/*
 * Fills TeenagerModeClosePasswordActivity's heading, code-entry and confirm-button fields from
 * source. Confirm-button clicks are debounced and forwarded to viewClick. The button is also held
 * here so that unbind can remove its listener. unbind nulls both the activity's fields and this
 * object's reference, and it can run only once; a second call throws IllegalStateException.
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

public class TeenagerModeClosePasswordActivity_ViewBinding implements Unbinder {
  public TeenagerModeClosePasswordActivity target;

  public View btnSetPasswordView;

  @UiThread
  public TeenagerModeClosePasswordActivity_ViewBinding(final TeenagerModeClosePasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.title_teenagermode_set_password = Utils.findRequiredViewAsType(source, R.id.title_teenagermode_set_password, "field 'title_teenagermode_set_password'", TextView.class);
    target.code_et_teenagermode_set_password = Utils.findRequiredViewAsType(source, R.id.code_et_teenagermode_set_password, "field 'code_et_teenagermode_set_password'", CodeEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_teenagermode_set_password, "field 'btn_teenagermode_set_password' and method 'viewClick'");
    // No cast is needed because the activity declares this field as a plain View.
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
    TeenagerModeClosePasswordActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_teenagermode_set_password = null;
    target.code_et_teenagermode_set_password = null;
    target.btn_teenagermode_set_password = null;

    btnSetPasswordView.setOnClickListener(null);
    btnSetPasswordView = null;
  }
}
