/*
 * Shows prize rewards one at a time as a scaling text badge. addReward appends to rewards, and
 * setReadying enables display. showReward shows the head entry only when both hold and no badge is
 * animating. Each badge's animation end clears rewardShown and calls showReward again, so the list
 * drains in order. Once the list is empty, a dismissal that removes the badge is posted for two
 * seconds later.
 */
package com.syteza.apppublicmodule.anim.gift;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretec.modellib.data.model.gift.GiftReward;
import com.syteza.apppublicmodule.R;

import common.base.lib.util.DensityUtil;
import common.base.lib.util.image.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class GiftComboPrizeAnimView extends RelativeLayout {

    public List<GiftReward> rewards = new ArrayList<>();
    public boolean rewardShown;
    public boolean readying;

    public TextView rewardTv;

    public GiftComboPrizeAnimView(@NonNull Context context) {
        super(context);
    }

    public GiftComboPrizeAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftComboPrizeAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Scales both axes from 4x down to 0.5x, up to 1.2x and back to 1x over 500ms. The end of this
     * animation is what advances to the next reward.
     */
    private void showRewardAnim() {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 4f, 0.5f, 1.2f, 1f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 4f, 0.5f, 1.2f, 1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(rewardTv, pvhX, pvhY).setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rewardShown = false;
                showReward();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    public void addReward(GiftReward reward) {
        rewards.add(reward);
        showReward();
    }

    /**
     * readying is never reset here. Rewards added before this call wait, and later ones show as
     * soon as no badge is animating.
     */
    public void setReadying() {
        this.readying = true;
        showReward();
    }

    public void showReward() {
        if (getContext() == null) {
            return;
        }
        if (rewards != null && !rewards.isEmpty() && !rewardShown && readying) {
            // Removing the pending dismissal first stops an earlier timeout from wiping this new
            // badge.
            if (getHandler() != null) getHandler().removeCallbacks(dismissRunnable);
            removeAllViews();
            GiftReward reward = rewards.get(0);
            if (reward != null) {
                rewardShown = true;
                if (rewardTv != null) {
                    rewardTv = null;
                }
                rewardTv = new TextView(getContext());
                rewardTv.setTextSize(10);
                rewardTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                LayoutParams rewardLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // A "normal" reward uses a 107x26dp background with 4dp top padding. Other types
                // use a 97x54dp background with 32dp top padding and a different text format; both
                // put the coin amount into the text.
                if (!TextUtils.isEmpty(reward.type) && reward.type.equals("normal")) {
                    //普通中奖
                    ImageLoader2.loadBackground(reward.bgUrl, rewardTv, DensityUtil.dp2px(107), DensityUtil.dp2px(26));
                    rewardTv.setGravity(Gravity.CENTER_HORIZONTAL);
                    rewardTv.setText(String.format("中得%s金币", reward.coin));
                    rewardTv.setTextColor(Color.parseColor("#FFE44D"));
                    rewardTv.setPadding(0, DensityUtil.dp2px(4), 0, 0);
                } else {
                    ImageLoader2.loadBackground(reward.bgUrl, rewardTv, DensityUtil.dp2px(97), DensityUtil.dp2px(54));
                    rewardTv.setGravity(Gravity.CENTER_HORIZONTAL);
                    rewardTv.setTextColor(Color.parseColor("#FFE44D"));
                    rewardTv.setText(String.format("%s金币", reward.coin));
                    rewardTv.setPadding(0, DensityUtil.dp2px(32), 0, 0);
                }
                rewardTv.setShadowLayer(1, 1, 1, ContextCompat.getColor(getContext(), R.color.tranc_50));
                rewardLayoutParams.addRule(CENTER_IN_PARENT);
                rewardTv.setLayoutParams(rewardLayoutParams);
                addView(rewardTv);
                showRewardAnim();
            }
            // The head is removed even when it was null. A null entry starts no animation, so the
            // next entry waits for a later addReward or setReadying.
            rewards.remove(0);
        } else if (rewards != null && rewards.isEmpty()) {
            // With the list empty, the badge is removed 2000ms later. When the view is not
            // attached, there is no handler, so nothing is posted and the badge stays.
            if (getHandler() != null) getHandler().postDelayed(dismissRunnable, 2000);
        }
    }

    public Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            removeAllViews();
        }
    };
}
