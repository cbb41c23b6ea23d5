/*
 * Assigns TeenagerModeOpenActivity's two content TextViews and its main button from source.
 * Debounced listeners on the button and on the back view both call the activity's onClick, which
 * branches on the view id. Both clickable views are kept here so that unbind can detach their
 * listeners after nulling the activity's fields. A second unbind throws because target has already
 * been cleared.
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

public class TeenagerModeOpenActivity_ViewBinding implements Unbinder {
  public TeenagerModeOpenActivity target;

  public View btnTeenagermodeView;

  public View titleBackView;

  @UiThread
  public TeenagerModeOpenActivity_ViewBinding(final TeenagerModeOpenActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws at bind time if the layout lacks the id or holds a different
    // view class.
    target.content_1 = Utils.findRequiredViewAsType(source, R.id.content_1, "field 'content_1'", TextView.class);
    target.content_2 = Utils.findRequiredViewAsType(source, R.id.content_2, "field 'content_2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_teenagermode, "field 'btn_teenagermode' and method 'onClick'");
    // The button is found once and then cast, so the same view instance both fills the field and
    // receives the listener.
    target.btn_teenagermode = Utils.castView(view, R.id.btn_teenagermode, "field 'btn_teenagermode'", TextView.class);
    btnTeenagermodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back view has no field in the activity; it is stored only so that unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_title_back, "method 'onClick'");
    titleBackView = view;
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
    TeenagerModeOpenActivity target = this.target;
    // Prevents clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_1 = null;
    target.content_2 = null;
    target.btn_teenagermode = null;

    btnTeenagermodeView.setOnClickListener(null);
    btnTeenagermodeView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
