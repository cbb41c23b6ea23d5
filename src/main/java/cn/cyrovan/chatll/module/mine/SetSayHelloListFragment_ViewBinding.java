/*
 * ButterKnife-style binder for SetSayHelloListFragment: the constructor finds three views by id,
 * stores them in the fragment's fields, and routes the add-word row's clicks to click() through a
 * debouncing listener. unbind clears these fields and the listener, and works only once.
 */
package cn.cyrovan.chatll.module.mine;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class SetSayHelloListFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    public SetSayHelloListFragment target;

    public View clickView;

    @UiThread
    public SetSayHelloListFragment_ViewBinding(final SetSayHelloListFragment target, View source) {
        this.target = target;

        target.tvDddHint = Utils.findRequiredViewAsType(source, R.id.tv_ddd_hint, "field 'tvDddHint'",
                TextView.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        // Kept in a field so that unbind can detach its click listener.
        clickView = Utils.findRequiredView(source, R.id.ll_add_word, "method 'click'");
        // The debouncing listener drops a second click that arrives right after the first, so a
        // double tap opens the add flow only once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetSayHelloListFragment target = this.target;
        // Calling unbind a second time throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDddHint = null;
        target.rv_list = null;
        target.refreshLayout = null;
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
