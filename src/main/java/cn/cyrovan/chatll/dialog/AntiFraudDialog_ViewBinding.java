/*
 * Connects AntiFraudDialog to its inflated view. The constructor looks up the four required views
 * by id, assigns them to the dialog's fields, and wires the close button to the dialog's click
 * method. unbind reverses this and may run only once, because a second call throws.
 */
package cn.cyrovan.chatll.dialog;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.syteza.record.R;

public class AntiFraudDialog_ViewBinding implements Unbinder {
  private AntiFraudDialog target;

  private View clickView;

  @UiThread
  public AntiFraudDialog_ViewBinding(AntiFraudDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception that names the field if the id is absent or the
    // view has the wrong type.
    target.ivAntiFraudIcon = Utils.findRequiredViewAsType(source, R.id.iv_antiFraud_icon, "field 'ivAntiFraudIcon'", ImageView.class);
    target.tvAntiFraudTitle = Utils.findRequiredViewAsType(source, R.id.tv_antiFraud_title, "field 'tvAntiFraudTitle'", TextView.class);
    target.tvAntiFraudContent = Utils.findRequiredViewAsType(source, R.id.tv_antiFraud_content, "field 'tvAntiFraudContent'", TextView.class);
    target.tvAntiFraudTip = Utils.findRequiredViewAsType(source, R.id.tv_antiFraud_tip, "field 'tvAntiFraudTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'click'");
    clickView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so fast repeated
    // taps reach click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AntiFraudDialog target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAntiFraudIcon = null;
    target.tvAntiFraudTitle = null;
    target.tvAntiFraudContent = null;
    target.tvAntiFraudTip = null;

    // Detaching the listener drops the click callback's reference to the dialog.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
