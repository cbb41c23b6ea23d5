/*
 * Plays join-room notices one at a time: incoming TeamJoinMsg entries are queued in joinMsgs, and
 * the head is shown as a JoinRoomItem animated by a DiceAnimator set. When that animation ends,
 * the item view and the head message are removed and the next entry starts, so the queue drains in
 * arrival order. isPlaying keeps new arrivals from starting a second animation while one runs.
 */
package com.syteza.nim.uikit.rabbit;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.syteza.nim.uikit.rabbit.custommsg.msg.TeamJoinMsg;

import app.base.core.util.DiceAnimator;
import app.model.data.bean.entity.join.JoinUserInfo;

import java.util.ArrayList;
import java.util.List;

public class JoinRoomAnimView extends FrameLayout {

    public boolean isPlaying;
    public List<TeamJoinMsg> joinMsgs;
    public int type = 0;
    public static final int LIVE_TYPE = 1;
    public static final int CHAT_TYPE = 0;
    public static final int CLUB_TYPE = 2;

    public JoinRoomAnimView(@NonNull Context context) {
        super(context);
    }

    public JoinRoomAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public JoinRoomAnimView(@NonNull Context context, @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        joinMsgs = new ArrayList<>();
    }

    public void joinNewUser(TeamJoinMsg joinMsg, int type) {
    }

    public void joinNewUser(TeamJoinMsg joinMsg) {
        // Only the three-argument constructor creates the list, so views built with the other
        // constructors get it lazily here.
        if (joinMsgs == null) {
            joinMsgs = new ArrayList<>();
        }
        if (joinMsg == null) {
            return;
        }
        joinMsgs.add(joinMsg);
        if (isPlaying) {
            return;
        }
        startAnim();
    }

    private void startAnim() {
        if (joinMsgs == null || joinMsgs.isEmpty()) {
            return;
        }
        //展示第一条
        JoinUserInfo info = joinMsgs.get(0).userinfo;
        // The item's measured width, computed in JoinRoomItem's constructor, sizes the animation.
        JoinRoomItem itemView = new JoinRoomItem(getContext(), info,joinMsgs.get(0).scene_type);
        addView(itemView);
        AnimatorSet set = DiceAnimator.createAnimator(itemView.getViewWidth(), itemView);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                isPlaying = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                removeView(itemView);
                // Removing the head and then recursing plays the next queued message; with an
                // empty queue startAnim returns and the view stays idle until the next
                // joinNewUser.
                joinMsgs.remove(0);
                isPlaying = false;
                startAnim();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        set.start();
    }


}
