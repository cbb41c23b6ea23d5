/*
 * Activity base that tracks foreground and destroyed state through lifecycle callbacks. It sets up
 * a toolbar from options and routes titles to a centered title view or the toolbar. It swaps
 * TFragments into their own containers synchronously. setToolBar must run before setTitle or
 * setSubTitle for the toolbar to receive text.
 */
package com.syteza.nim.uikit.common.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.netease.nim.uikit.R;
import com.syteza.nim.uikit.api.wrapper.NimToolBarOptions;
import com.syteza.nim.uikit.common.fragment.TFragment;

/**
 * 聊天界面的 Activity 基类：标题栏、切换内容 Fragment、是否在前台
 */
public abstract class UI4P2P extends AppCompatActivity {

    // onResume 到 onPause 之间为 true
    public boolean isActive;

    /**
     * Stays null until setToolBar finds the id; setTitle and setSubTitle check for that.
     */
    private Toolbar toolbar;

    private boolean destroyed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    /**
     * This becomes true as soon as finishing starts, before onDestroy runs, so callers can stop UI
     * work early.
     */
    public boolean isDestroyedCompatible() {
        return destroyed || isFinishing();
    }

    /**
     * 找到布局中的 Toolbar，按配置设置标题与返回按钮
     */
    public void setToolBar(int toolBarId, NimToolBarOptions options) {
        // The toolbar is not registered as the support action bar here, so its title and
        // navigation are set directly below.
        toolbar = findViewById(toolBarId);
        if (toolbar == null) {
            return;
        }
        // An empty title leaves the toolbar's existing title in place.
        if (!TextUtils.isEmpty(options.titleString)) {
            toolbar.setTitle(options.titleString);
        }
        if (options.isNeedNavigate) {
            // A navigateId of 0 keeps the layout's own navigation icon but still wires the click
            // to onBackPressed.
            if (options.navigateId != 0) {
                toolbar.setNavigationIcon(options.navigateId);
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    public Toolbar getToolBar() {
        return toolbar;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // 布局里有居中标题 tv_title_view 时写到它上面，否则写到 Toolbar
        View titleView = findViewById(R.id.tv_title_view);
        // The centered title view wins when present. The toolbar is written only when it is absent
        // and setToolBar has already run; otherwise only the window title changes.
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(title);
        } else if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    public void setSubTitle(String subTitle) {
        if (toolbar != null) {
            toolbar.setSubtitle(subTitle);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int resId) {
        // The cast is unchecked: asking for the wrong view type throws ClassCastException where
        // the caller assigns the result.
        return (T) (findViewById(resId));
    }

    /**
     * 把 fragment 放进它的容器（替换原有的），返回放入的 fragment
     */
    public TFragment switchContent(TFragment fragment) {
        // The fragment's containerId must already be set through setContainerId, because replace
        // uses it as the target container.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(fragment.getContainerId(), fragment);
        // 立即提交；出错时不再重提同一事务（那会把同一 fragment 再加一次）
        transaction.commitNowAllowingStateLoss();
        return fragment;
    }
}
