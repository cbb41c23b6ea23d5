/*
 * A frame that holds one WebView and switches it between two heights. It starts hidden. shown sets
 * the full height and makes it visible, and beSmall sets a third of that height. big_game_height
 * must be set before either call. After onDestroy the WebView is destroyed and the frame removes
 * itself from its parent, and isDestroy reports that.
 */
package com.syteza.nim.uikit.rabbit.game;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * 群聊里的小游戏浮层：网页容器，小窗贴在底部，展开后高度为 big_game_height；销毁后不再复用
 */
public class GameWebPop extends FrameLayout {

    public WebView webView;

    // 展开（大窗）状态
    public boolean isBigger;

    public int big_game_height;

    public boolean destroyed;

    public GameWebPop(Context context) {
        super(context);
        webView = new WebView(context);
        // The WebView starts at full size; resizeGame later changes only its height.
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.BOTTOM));
        // Stays hidden until shown is called; beSmall alone does not make it visible.
        setVisibility(GONE);
    }

    public void setBig_game_height(int big_game_height) {
        this.big_game_height = big_game_height;
    }

    public boolean isDestroy() {
        return destroyed;
    }

    /**
     * 显示为大窗
     */
    public void shown() {
        isBigger = true;
        // Resizes before showing, so the first visible frame already has the full height.
        resizeGame(big_game_height);
        setVisibility(View.VISIBLE);
    }

    /**
     * 收成小窗（大窗高度的三分之一）
     */
    public void beSmall() {
        isBigger = false;
        // For example, a height of 900 gives 300. A height of 0 gives 0, which resizeGame turns
        // into MATCH_PARENT.
        resizeGame(big_game_height / 3);
    }

    private void resizeGame(int height) {
        LayoutParams lp = (LayoutParams) webView.getLayoutParams();
        // Any non-positive height, such as one that was never set, falls back to filling the
        // parent.
        lp.height = height > 0 ? height : LayoutParams.MATCH_PARENT;
        webView.setLayoutParams(lp);
    }

    /**
     * Sets the flag first so that isDestroy is true before teardown. The WebView is destroyed and
     * then detached, and nothing here rebuilds it.
     */
    public void onDestroy() {
        destroyed = true;
        webView.destroy();
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
    }
}
