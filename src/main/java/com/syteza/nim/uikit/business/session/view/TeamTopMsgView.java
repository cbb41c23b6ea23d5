/*
 * Horizontal bar for a pinned team message, built entirely in code: a square avatar, then the
 * sender name, then the content. The content is a single line that takes all remaining width.
 * setData fills all three from one ChatTopInfo.
 */
package com.syteza.nim.uikit.business.session.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.modellib.data.model.entity.chatroom.ChatTopInfo;
import common.base.lib.util.DensityUtil;
import common.base.lib.util.image.ImageLoader2;

/**
 * 群聊顶部的置顶消息条：发消息人的头像、昵称和内容
 */
public class TeamTopMsgView extends LinearLayout {

    public ImageView avatarView;
    public TextView nameView;
    public TextView contentView;

    public TeamTopMsgView(Context context) {
        this(context, null);
    }

    public TeamTopMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFFFFF6E0);
        // The vertical padding is half the horizontal padding, and the same value separates the
        // name from the avatar and from the content.
        int pad = DensityUtil.dp2px(8);
        setPadding(pad, pad / 2, pad, pad / 2);
        avatarView = new ImageView(context);
        addView(avatarView, new LayoutParams(DensityUtil.dp2px(28), DensityUtil.dp2px(28)));
        nameView = new TextView(context);
        nameView.setTextColor(0xFFFF8A00);
        nameView.setPadding(pad, 0, pad, 0);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        contentView = new TextView(context);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setSingleLine(true);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        // A zero width with weight 1 gives the content whatever space the avatar and name leave,
        // so long content is cut with an ellipsis instead of pushing the name off.
        addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setData(ChatTopInfo info) {
        // A null info leaves the views showing whatever was set before.
        if (info == null) {
            return;
        }
        ImageLoader2.load(info.avatar, avatarView);
        nameView.setText(info.nickname);
        contentView.setText(info.content);
    }
}
