/*
 * A title bar that inflates its own layout and exposes its back text, title, right text, right
 * image and bottom line as public views. Its setters fill those views with text, icons, colours
 * and click listeners. Several setters only forward to another (setBackButton, setLeftImageButton,
 * setTitleColor, setTitleRightView, setRightTextButton), so changing the target changes them too.
 * Colour setters take colour resource ids.
 */
package com.pingan.baselibs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pingan.baselibs.R;

/**
 * 页面顶部标题栏：左侧返回、中间标题、右侧文字按钮
 */
public class TitleLayout extends FrameLayout {

    public TextView backText;
    public TextView titleText;
    public TextView rightText;
    public TextView titleView;
    public ImageView rightImage;
    public View bottomLine;

    public TitleLayout(Context context) {
        this(context, null);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this (third argument true) puts the inflated views inside this FrameLayout,
        // so the findViewById calls below find them among its children.
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this, true);
        backText = findViewById(R.id.tv_title_back);
        titleText = findViewById(R.id.tv_title);
        rightText = findViewById(R.id.tv_title_right);
        // titleView is the same TextView as titleText under a second name, so text set through
        // either shows in one place.
        titleView = titleText;
        rightImage = findViewById(R.id.iv_title_right);
        bottomLine = findViewById(R.id.v_title_line);
    }

    /**
     * 左侧按钮：textRes、iconRes 为 0 时不显示对应内容
     */
    public void setLeftButton(int textRes, int iconRes, OnClickListener listener) {
        // A text id of 0 clears the text instead of calling getString(0), which would throw. An
        // icon id of 0 leaves no left drawable.
        backText.setText(textRes == 0 ? "" : getContext().getString(textRes));
        backText.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        backText.setOnClickListener(listener);
        // Each call makes the button visible, whatever its visibility in the layout.
        backText.setVisibility(VISIBLE);
    }

    public void setBackButton(int iconRes, OnClickListener listener) {
        setLeftButton(0, iconRes, listener);
    }

    /**
     * 右侧的 @ 按钮
     */
    public void setTitleRightView(OnClickListener listener) {
        setRightText("@", listener);
    }

    public void setLeftImageButton(int textRes, int iconRes, OnClickListener listener) {
        setLeftButton(textRes, iconRes, listener);
    }

    public void setTitle(int resId) {
        titleText.setText(resId == 0 ? "" : getContext().getString(resId));
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    public void setTitleText(CharSequence title) {
        titleText.setText(title);
    }

    public void setTitleTextColor(int colorRes) {
        // colorRes is a colour resource id resolved through ContextCompat, not an ARGB value.
        titleText.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setTitleColor(int colorRes) {
        setTitleTextColor(colorRes);
    }

    public void setRightText(CharSequence text, OnClickListener listener) {
        rightText.setText(text);
        rightText.setOnClickListener(listener);
        rightText.setVisibility(VISIBLE);
    }

    public void setRightTextColor(int colorRes) {
        rightText.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setLeftImage(int iconRes) {
        backText.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    }

    public void setRightTextButton(int textRes, OnClickListener listener) {
        // Unlike setTitle, there is no 0 check here, so textRes must name an existing string or
        // getString throws.
        setRightText(getContext().getString(textRes), listener);
    }

    public void setRightImageButton(int iconRes, OnClickListener listener) {
        rightImage.setImageResource(iconRes);
        rightImage.setOnClickListener(listener);
        // As with the right text, setting a button also makes it visible. setRightImage below only
        // changes the icon.
        rightImage.setVisibility(VISIBLE);
    }

    public void setRightImage(int iconRes) {
        rightImage.setImageResource(iconRes);
    }

    public void setBottomLineColor(int colorRes) {
        bottomLine.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }
}
