/*
 * Binds tv_hint on a CoinChargeSsActivity from the given root view and clears it again on unbind.
 */
package cn.cyrovan.chatll.ui.activity;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.syteza.record.R;

public class CoinChargeSsActivity_ViewBinding implements Unbinder {
  public CoinChargeSsActivity target;

  @UiThread
  public CoinChargeSsActivity_ViewBinding(CoinChargeSsActivity target, View source) {
    this.target = target;

    // Throws when the layout lacks tv_hint, naming the field in the message.
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinChargeSsActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_hint = null;
  }
}
