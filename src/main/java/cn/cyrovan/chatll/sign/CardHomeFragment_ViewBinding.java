/*
 * Connects CardHomeFragment's bound fields and change button to views in its layout, and undoes
 * that wiring on unbind.
 */
package cn.cyrovan.chatll.sign;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.syteza.record.R;

public class CardHomeFragment_ViewBinding implements Unbinder {
    public CardHomeFragment target;

    /**
     * Kept so unbind can remove the listener after the fragment's field is cleared.
     */
    public View changeTvView;

    @UiThread
    public CardHomeFragment_ViewBinding(final CardHomeFragment target, View source) {
        this.target = target;

        target.content_rv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'content_rv'", RecyclerView.class);
        target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
        View view = Utils.findRequiredView(source, R.id.change_tv, "field 'change_tv' and method 'onViewClicked'");
        target.change_tv = view;
        changeTvView = view;
        // Debounced clicks are forwarded to the fragment's onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CardHomeFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content_rv = null;
        target.empty_view = null;
        target.change_tv = null;

        changeTvView.setOnClickListener(null);
        changeTvView = null;
    }
}
