/*
 * Inflates getViewId's layout into itself, binds it and calls init, all from the constructor.
 * Because this runs inside the superclass constructor, a subclass's getViewId or init override
 * runs before that subclass's own field initializers, so it must not depend on them.
 */
package com.pingan.baselibs.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

/**
 * 自定义 FrameLayout 的基类：创建时加载 getViewId 的布局、绑定控件，再调用 init
 */
public class BaseFrameView extends FrameLayout {

    public BaseFrameView(Context context) {
        this(context, null);
    }

    public BaseFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int viewId = getViewId();
        if (viewId != 0) {
            LayoutInflater.from(context).inflate(viewId, this, true);
            ButterKnife.bind(this);
        }
        init();
    }

    /**
     * 布局 id，0 表示不加载布局
     */
    public int getViewId() {
        return 0;
    }

    public void init() {
    }
}
