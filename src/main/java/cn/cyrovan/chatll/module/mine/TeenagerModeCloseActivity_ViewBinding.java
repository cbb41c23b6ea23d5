/*
 * Connects TeenagerModeCloseActivity's views to its code: the constructor finds three required
 * views in source and stores the button in the activity's btn_teenagermode field. It gives each of
 * the three views a debouncing listener that forwards to the activity's single onClick, which must
 * tell them apart by view id. The views are also kept on this object so that unbind can detach
 * their listeners. unbind works once; after it, target is null and a second call throws.
 */
package cn.cyrovan.chatll.module.mine;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.syteza.record.R;

public class TeenagerModeCloseActivity_ViewBinding implements Unbinder {
  public TeenagerModeCloseActivity target;

  public View btnTeenagermodeView;

  public View titleBackView;

  public View actionView;

  @UiThread
  public TeenagerModeCloseActivity_ViewBinding(final TeenagerModeCloseActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_teenagermode, "field 'btn_teenagermode' and method 'onClick'");
    // castView checks that the view already found is a TextView before it is assigned to the
    // activity's field.
    target.btn_teenagermode = Utils.castView(view, R.id.btn_teenagermode, "field 'btn_teenagermode'", TextView.class);
    btnTeenagermodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view has no field of its own. It is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_feedback, "method 'onClick'");
    actionView = view;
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
    TeenagerModeCloseActivity target = this.target;
    // Reading target into a local and nulling the field first is what makes a repeated unbind fail
    // fast instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_teenagermode = null;

    btnTeenagermodeView.setOnClickListener(null);
    btnTeenagermodeView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
