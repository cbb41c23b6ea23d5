/*
 * Per-chat settings: chat background, title-bar buttons, sticker and more-panel options, and the
 * click handlers for the gift, video-call and voice-call buttons. Because the class and its
 * listener types are Serializable, the whole object serializes only if every button, action and
 * listener stored in it serializes too.
 */
package com.syteza.nim.uikit.api.model.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalretec.modellib.data.model.MsgUserInfo;
import com.syteza.nim.uikit.business.session.actions.BaseAction;
import com.syteza.nim.uikit.rabbit.GiftShopListener;
import com.syteza.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 会话的定制项：聊天背景、标题栏右侧按钮、送礼与通话按钮的实现（随 Intent 传给聊天界面）
 */
public class SessionCustomization implements Serializable {

    /**
     * Implementations are serialized with the customization, so one that captures a
     * non-serializable object such as an Activity makes serialization fail.
     */
    public interface GiftButtonClickListener extends Serializable {
        /**
         * lastGift 为上次选中的礼物（可为 null），listener 收到面板关闭和送出的礼物
         */
        void onClick(Context context, String account, GiftChatMsg lastGift, MsgUserInfo userInfo, GiftShopListener listener);
    }

    /**
     * 视频、语音通话按钮
     */
    public interface ExtraButtonClickListener extends Serializable {
        void onClick(Activity activity, View view, String sessionId);
    }

    /**
     * 标题栏右侧的按钮
     */
    public static abstract class OptionsButton implements Serializable {
        // 图标
        public int iconId;

        /**
         * Subclasses supply the tap action. They are serialized with the customization, so they
         * should keep no views or contexts in fields.
         */
        public abstract void onClick(Context context, View view, String sessionId);
    }

    // 聊天背景，uri 优先
    public String backgroundUri;
    public int backgroundColor;

    public ArrayList<OptionsButton> buttons;

    // 输入框是否带贴图
    public boolean withSticker = true;

    // 输入框更多面板里的操作
    public ArrayList<BaseAction> actions;

    public GiftButtonClickListener onSendGiftButtonClickListener;

    public ExtraButtonClickListener onVideoCallButtonClickListener;

    public ExtraButtonClickListener onVoiceCallButtonClickListener;

    /**
     * 聊天界面收到 onActivityResult 时转给定制项
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
