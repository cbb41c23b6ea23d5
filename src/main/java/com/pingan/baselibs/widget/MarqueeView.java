/*
 * A single-line TextView whose text scrolls as a marquee without end, even while the view has no
 * focus.
 */
package com.pingan.baselibs.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 单行跑马灯文字
 */
public class MarqueeView extends AppCompatTextView {

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee forever.
        setMarqueeRepeatLimit(-1);
    }

    public void setContent(CharSequence content) {
        setText(content);
        // TextView runs its marquee only while selected or focused, so selecting here starts the
        // scroll.
        setSelected(true);
    }

    @Override
    public boolean isFocused() {
        // 不获取焦点也滚动
        return true;
    }
}
