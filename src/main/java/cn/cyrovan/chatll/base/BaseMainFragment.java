/*
 * Subclasses only supply the layout and init hooks; the base owns rootView and the ButterKnife
 * binding across view recreation. Caching decides whether onDestroyView keeps both, so a cached
 * fragment is initialized once per instance.
 */
package cn.cyrovan.chatll.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 主页各标签页的基类：加载布局（getContentView 优先，否则 getContentViewId），绑定控件，
 * 再依次调用 initView、init 和 initTo；isCacheEnabled 时重建视图沿用原来的布局
 */
public abstract class BaseMainFragment extends Fragment {

    protected View rootView;

    private Unbinder unbinder;

    public abstract int getContentViewId();

    public View getContentView() {
        return null;
    }

    public abstract void initView();

    public void init() {
    }

    public void initTo() {
    }

    /**
     * 是否保留布局，视图重建时不再初始化
     */
    public boolean isCacheEnabled() {
        return false;
    }

    /**
     * 是否有选项菜单
     */
    public boolean isOptionEnabled() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Menu participation is fixed at creation from isOptionEnabled.
        setHasOptionsMenu(isOptionEnabled());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null && isCacheEnabled()) {
            // A view can have only one parent, so the cached view is detached from its old
            // container before being returned again.
            if (rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            return rootView;
        }
        View content = getContentView();
        // container is passed only for layout params; attaching is left to the fragment manager.
        rootView = content != null ? content : inflater.inflate(getContentViewId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        init();
        initTo();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without caching the binding and view are dropped so the next onCreateView inflates and
        // initializes afresh; with caching they live until onDestroy.
        if (!isCacheEnabled()) {
            if (unbinder != null) {
                unbinder.unbind();
                unbinder = null;
            }
            rootView = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
