package com.pingan.baselibs.pagerfragment;

import android.content.Context;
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
 * ViewPager 中的页面基类：页面真正可见/不可见时回调 onPageVisible（由 RealVisibleOnPageChangeListener 通知），
 * 默认页在视图建好后即为可见
 */
public abstract class BasePagerFragment extends Fragment {

    public static final String KEY_DEFAULT_PAGE = "is_default_page";

    protected View rootView;
    private Unbinder unbinder;
    private boolean pageVisible;
    private boolean visibleOnce;

    /**
     * 创建 clazz 页面，args 作为参数，isDefaultPage 为 ViewPager 初始显示的页
     */
    public static Fragment newInstance(Context context, Class<? extends Fragment> clazz, Bundle args, boolean isDefaultPage) {
        Bundle bundle = args != null ? new Bundle(args) : new Bundle();
        bundle.putBoolean(KEY_DEFAULT_PAGE, isDefaultPage);
        try {
            Fragment fragment = clazz.newInstance();
            fragment.setArguments(bundle);
            return fragment;
        } catch (IllegalAccessException | java.lang.InstantiationException e) {
            throw new IllegalArgumentException("cannot create " + clazz.getName(), e);
        }
    }

    public abstract int getContentViewId();

    public abstract void initView();

    public void initTo() {
    }

    public void parseBundle(Bundle bundle) {
    }

    /**
     * isVisible 当前是否可见，firstVisible 是否第一次可见
     */
    public void onPageVisible(boolean isVisible, boolean firstVisible) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            parseBundle(getArguments());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getContentViewId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initTo();
        if (getArguments() != null && getArguments().getBoolean(KEY_DEFAULT_PAGE)) {
            setPageVisible(true);
        }
    }

    /**
     * 可见状态变化时才回调
     */
    public void setPageVisible(boolean visible) {
        if (visible == pageVisible) {
            return;
        }
        pageVisible = visible;
        boolean first = visible && !visibleOnce;
        if (visible) {
            visibleOnce = true;
        }
        onPageVisible(visible, first);
    }

    public boolean isPageVisible() {
        return pageVisible;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
