/*
 * Shows one member's profile card. The setters are chained before showing, init wires the buttons
 * and loads the user by friendId, and the loaded CallUserInfo drives the nickname, avatar and
 * follow label. Gift, more and follow do nothing until that load succeeds, and a successful follow
 * call flips the stored followed flag and relabels the button. Gift and more dismiss the dialog
 * and pass the type code plus a JSON string to the result listener.
 */
package com.syteza.nim.uikit.business.session.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretec.modellib.data.model.MsgUserInfo;
import com.netease.nim.uikit.R;
import com.pingan.baselibs.base.BaseDialogFragment;

import app.data.net.api.AccountManager;
import app.http.rx.BaseSingleObserver;
import app.http.rx.SharedInstanceHolder;
import app.modellib.data.model.entity.CallUserInfo;
import common.base.lib.util.image.ImageLoader2;
import lib.base.common.utils.ToastHelper;
import shared.baselib.core.util.CollectionUtil;

/**
 * 群聊里点成员弹出的资料卡：头像、昵称、关注；送礼（结果 101）与举报/拉黑（结果 102）交回群聊界面，
 * 结果里 "userinfo" 为该成员资料的 JSON
 */
public class PersonalInfoDialog extends BaseDialogFragment {

    public static final int RESULT_GIFT = 101;
    public static final int RESULT_MORE = 102;

    public String friendId;
    // 1: 群聊
    public int scene;
    public String roomId;
    public String messageId;

    /**
     * Null until getUserInfo succeeds. It stays null after a load error, which keeps every button
     * inert.
     */
    public CallUserInfo userInfo;

    public ImageView avatarView;
    public TextView nickView;
    public TextView followView;

    /**
     * Must be set before the dialog is shown, because init reads it to load the profile and
     * toggleFollow reads it to follow or unfollow.
     */
    public PersonalInfoDialog setFriendId(String friendId) {
        this.friendId = friendId;
        return this;
    }

    public PersonalInfoDialog setScene(int scene) {
        this.scene = scene;
        return this;
    }

    public PersonalInfoDialog setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    public PersonalInfoDialog setMessageId(String messageId) {
        this.messageId = messageId;
        return this;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_personal_info;
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void init() {
        avatarView = rootView.findViewById(R.id.pi_avatar);
        nickView = rootView.findViewById(R.id.pi_nick);
        followView = rootView.findViewById(R.id.pi_follow);
        followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFollow();
            }
        });
        rootView.findViewById(R.id.pi_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo != null) {
                    // The gift result carries the JSON of a MsgUserInfo built from the profile,
                    // while "more" carries the CallUserInfo itself, so the receiver parses each
                    // code differently.
                    giveResult(RESULT_GIFT, CollectionUtil.toJson(MsgUserInfo.from(userInfo)));
                }
            }
        });
        rootView.findViewById(R.id.pi_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo != null) {
                    giveResult(RESULT_MORE, CollectionUtil.toJson(userInfo));
                }
            }
        });
        AccountManager.getUserInfo(friendId).subscribe(new BaseSingleObserver<CallUserInfo>() {
            @Override
            public void onSuccess(CallUserInfo info) {
                userInfo = info;
                // userInfo is stored before this check, so the buttons still work when the views
                // are gone.
                if (nickView == null) return;
                nickView.setText(info.nickname);
                ImageLoader2.load(info.avatar, avatarView);
                showFollow();
            }

            @Override
            public void onError(String msg) {
                ToastHelper.show(msg);
            }
        });
    }

    private void showFollow() {
        // Only followed == 1 counts as followed; 0 or any other value shows the follow label.
        followView.setText(userInfo.followed == 1 ? "已关注" : "关注");
    }

    private void toggleFollow() {
        if (userInfo == null) return;
        // The state captured at click time picks the call. 1 sends unfollow and on success stores
        // 0; anything else sends follow and stores 1.
        final boolean followed = userInfo.followed == 1;
        (followed ? AccountManager.unfollow(friendId) : AccountManager.follow(friendId))
                .subscribe(new BaseSingleObserver<SharedInstanceHolder>() {
                    @Override
                    public void onSuccess(SharedInstanceHolder holder) {
                        userInfo.followed = followed ? 0 : 1;
                        if (followView != null) showFollow();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastHelper.show(msg);
                    }
                });
    }

    private void giveResult(int type, String infoJson) {
        Intent data = new Intent();
        data.putExtra("userinfo", infoJson);
        // The dialog is dismissed before the listener runs. The state-loss variant avoids an
        // exception when this happens after the host has saved its state.
        dismissAllowingStateLoss();
        if (resultListener != null) {
            resultListener.onDialogResult(type, data);
        }
    }
}
