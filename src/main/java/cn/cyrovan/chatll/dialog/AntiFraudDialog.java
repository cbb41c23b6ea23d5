/*
 * Shows a dialog that an outside touch cannot cancel, filled from its arguments bundle with an
 * icon, a title, scrollable content and a coloured tip. init copies the bundle into fields and
 * then writes them to the views bound from the layout. When the dialog is dismissed, an optional
 * DismissListener is told before the base class finishes the dismissal.
 */
package cn.cyrovan.chatll.dialog;

import image.ImageLoader;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pingan.baselibs.base.BaseDialogFragment;
import com.syteza.record.R;

public class AntiFraudDialog extends BaseDialogFragment {

    @BindView(R.id.iv_antiFraud_icon)
    ImageView ivAntiFraudIcon;
    @BindView(R.id.tv_antiFraud_title)
    TextView tvAntiFraudTitle;
    @BindView(R.id.tv_antiFraud_content)
    TextView tvAntiFraudContent;
    @BindView(R.id.tv_antiFraud_tip)
    TextView tvAntiFraudTip;

    private String iconUrl;
    private String title;
    private String content;
    private String tip;
    private String tipColor;
    private DismissListener dismissListener;

    @OnClick(R.id.btn_close)
    void click(View view) {
        dismiss();
    }

    @Override
    protected boolean cancelOutside() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_anti_fraud;
    }

    @Override
    protected void init() {
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys fall back to empty strings, and the tip colour falls back to an opaque
            // red hex value, so the emptiness checks below can pick the defaults.
            iconUrl = bundle.getString("icon_url", "");
            title = bundle.getString("title", "");
            content = bundle.getString("content", "");
            tip = bundle.getString("tip", "");
            tipColor = bundle.getString("tip_color", "#ffee3232");
        }
        // An empty icon URL loads the bundled anti-fraud icon instead.
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoader.load(iconUrl, ivAntiFraudIcon);
        } else {
            ImageLoader.load(R.mipmap.icon_antifraud, ivAntiFraudIcon);
        }
        tvAntiFraudTitle.setText(title);
        // An empty tip is replaced by a fixed built-in message.
        tvAntiFraudTip.setText(TextUtils.isEmpty(tip)?"我只出现一次，自己要多注意哦~":tip);
        tvAntiFraudTip.setTextColor(Color.parseColor(tipColor));
        // Turns each two-character sequence backslash-n in the received text into a real line
        // break, so "a\nb" with a literal backslash shows as two lines, a and b.
        content = !TextUtils.isEmpty(content) ? content.replace("\\n", "\n") : content;
        tvAntiFraudContent.setText(content);
        // A scrolling movement method lets long content scroll inside the TextView.
        tvAntiFraudContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is told first, and then the base class finishes dismissing.
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
        super.onDismiss(dialog);
    }

    public interface DismissListener {
        void onDismissed();
    }
}
