/*
 * New-message banner that starts hidden. While inMain is true, each addNewMessage replaces what it
 * shows with that sender's avatar, name and unread count, then makes it visible. resetData clears
 * current and hides it. Messages that arrive while inMain is false are dropped, not queued.
 */
package com.syteza.nim.uikit.common.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteza.nim.uikit.business.uinfo.RecentInfo;

import cn.cyrovan.chatll.R;
import image.ImageLoader;

/**
 * 新消息提示条：页面在前台（inMain）时显示最新一条消息的发送者和未读数，resetData 后收起
 */
public class PopNewMsgView extends LinearLayout {

    /**
     * Set from outside; it gates addNewMessage, which shows nothing while this is false.
     */
    public boolean inMain;
    public RecentInfo current;
    private final ImageView avatarView;
    private final TextView textView;

    public PopNewMsgView(Context context) {
        this(context, null);
    }

    public PopNewMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_pop_new_msg, this, true);
        avatarView = findViewById(R.id.iv_pop_avatar);
        textView = findViewById(R.id.tv_pop_msg);
        setBackgroundColor(0xFFFFFFFF);
        setVisibility(GONE);
    }

    public void addNewMessage(RecentInfo info) {
        // Only the latest info is kept; an earlier one is overwritten, not stacked.
        if (!inMain || info == null) {
            return;
        }
        current = info;
        ImageLoader.load(info.avatar, avatarView);
        textView.setText(getContext().getString(R.string.pop_new_msg, info.name, info.unreadCount));
        setVisibility(VISIBLE);
    }

    /**
     * 提示条离顶部的距离（dp）
     */
    public void setStart_height(int start_height) {
        // Multiplies dp by screen density: 50 at density 3 moves the banner down 150 px.
        setTranslationY(start_height * getResources().getDisplayMetrics().density);
    }

    public void resetData() {
        current = null;
        setVisibility(GONE);
    }
}
