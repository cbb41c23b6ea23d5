/*
 * Fixes the creation order for every screen: content view, ButterKnife binding, then initView,
 * init and initTo, and finally the status bar mode. The title bar is found or created lazily by
 * getTitleBar, and setTitle, setBack and setTitleRightText all go through it, doing nothing when
 * it returns null. The activity itself is the click listener for title-bar buttons.
 */
package com.pingan.baselibs.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.base.libs.utils.StatusBarUtil;
import com.pingan.baselibs.R;
import com.pingan.baselibs.widget.TitleLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 各页面的基类：设置布局，绑定控件，再依次调用 initView、init 和 initTo
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Unbinder unbinder;

    /**
     * 状态栏文字是否用深色，initView 之后生效
     */
    public boolean isStatusBarTextBlack = true;

    private TitleLayout titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = getContentView();
        // getContentView wins over getContentViewId; if neither gives a layout, no content view is
        // set.
        if (contentView != null) {
            setContentView(contentView);
        } else if (getContentViewId() != 0) {
            setContentView(getContentViewId());
        }
        // Binding must follow setContentView so the views exist, and precede initView, which uses
        // the bound fields.
        unbinder = ButterKnife.bind(this);
        initView();
        init();
        initTo();
        StatusBarUtil.setStatusBarMode(this);
    }

    @Override
    protected void onDestroy() {
        // unbinder is null only if onCreate never reached the bind step.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public abstract int getContentViewId();

    /**
     * 直接给出的布局 View，不为 null 时代替 getContentViewId
     */
    public View getContentView() {
        return null;
    }

    /**
     * 为 false 时不加标题栏，getTitleBar 只找布局里自带的 title_bar
     */
    public boolean showTitleBar() {
        return true;
    }

    public abstract void initView();

    public void init() {
    }

    public void initTo() {
    }

    public Context getMContext() {
        return this;
    }

    /**
     * 标题栏：布局里有 title_bar 就用它，否则第一次取用时加在内容上方
     */
    public TitleLayout getTitleBar() {
        if (titleBar != null) {
            return titleBar;
        }
        // A title_bar in the layout is cached only if it is a TitleLayout; any other view with
        // that id is ignored.
        View found = findViewById(R.id.title_bar);
        if (found instanceof TitleLayout) {
            titleBar = (TitleLayout) found;
            return titleBar;
        }
        if (!showTitleBar()) {
            return null;
        }
        // Every existing child of the content frame moves into a vertical wrapper below the new
        // bar, with height 0 and weight 1 so it fills the rest; for example one inflated root
        // becomes the wrapper's second child.
        ViewGroup content = findViewById(android.R.id.content);
        LinearLayout wrapper = new LinearLayout(this);
        wrapper.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TitleLayout(this);
        titleBar.setId(R.id.title_bar);
        wrapper.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Each child is removed before being added, since a view that still has a parent cannot be
        // added elsewhere.
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            wrapper.addView(child, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        content.addView(wrapper, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return titleBar;
    }

    /**
     * 标题栏左侧显示返回，点击关闭页面
     */
    public void setBack() {
        TitleLayout bar = getTitleBar();
        if (bar != null) {
            bar.setLeftButton(0, R.drawable.ic_title_back, this);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        TitleLayout bar = getTitleBar();
        if (bar != null) {
            bar.setTitle(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        // Routed through setTitle(CharSequence) so the title bar updates too.
        setTitle(getString(titleId));
    }

    public void setTitleRightText(CharSequence text, int colorRes) {
        TitleLayout bar = getTitleBar();
        if (bar != null) {
            bar.setRightText(text, this);
            bar.setRightTextColor(colorRes);
        }
    }

    /**
     * 标题栏的返回按钮关闭页面；子类处理自己的点击时先调用 super.onClick
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_back) {
            onBackPressed();
        }
    }
}
