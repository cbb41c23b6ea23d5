/*
 * A NestedScrollView whose own interception of touches can be switched off through setNeedScroll.
 */
package cn.cyrovan.chatll.module.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * 可关闭自身滚动的 NestedScrollView：needScroll 为 false 时不拦截触摸，交给内部的列表
 */
public class JudgeNestedScrollView extends NestedScrollView {

    private boolean needScroll = true;

    public JudgeNestedScrollView(Context context) {
        super(context);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With needScroll false, super is never asked and false is returned, so every gesture
        // reaches the children; it defaults to true.
        return needScroll && super.onInterceptTouchEvent(ev);
    }
}
