/*
 * Shows a gift count as an "x" icon followed by one image per digit, and counts it up toward a
 * target with a pop animation for each step. updateNumber(from, until) redraws currentNum and
 * starts a scale animation lasting durTime. When that finishes, nextNum advances currentNum by
 * jumpStep, or straight to untilNum when a full step would pass it, and redraws; this repeats
 * until the count exceeds the target and changeListener.onNumChangeEnd fires. In combo mode the
 * step grows as the count rises. hiddenThis and stopHidden separately fade a given view out over
 * three seconds or undo that fade.
 */
package com.syteza.apppublicmodule.anim.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syteza.apppublicmodule.R;

import common.base.lib.util.DensityUtil;

/**
 * 数字动画
 *
 */

public class GiftNumberCopyView extends LinearLayout implements Animator.AnimatorListener {

    /**
     * Number drawn now; starts at 1 and is only ever raised.
     */
    public int currentNum = 1;
    public int untilNum;
    /**
     * Set while a step chain runs and cleared when the count passes the target; updateNumber(int,
     * boolean) starts a chain only when it is false.
     */
    public boolean isStart = false;
    public ObjectAnimator numAnim;
    /**
     * Length in ms of each step's pop animation.
     */
    public long durTime = 50;
    /**
     * Amount added per step; combo mode raises it, and only setJumpStep lowers it again.
     */
    public int jumpStep = 1;
    public int changeType = NumberChangeCallback.TYPE_COMBO;
    public ObjectAnimator hiddenAnimator;
    public NumberChangeCallback changeListener;//数字动画结束回调

    /**
     * One LayoutParams instance shared by every digit image.
     */
    public LinearLayout.LayoutParams mLayoutParams;

    /**
     * Each constructor calls initView so the row is horizontal and mLayoutParams exists before any
     * digit is drawn.
     */
    public GiftNumberCopyView(Context context) {
        super(context);
        initView();
    }

    /**
     * Scales the view 2.0, 0.8, 1.2, 1.0 on both axes, an overshoot-and-settle pop.
     */
    private ObjectAnimator getSimpleComboNumAnim(View view, long duration) {

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 2.0f, 0.8f, 1.2f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 2.0f, 0.8f, 1.2f, 1.0f))
                .setDuration(duration);

        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        return animator;
    }

    /**
     * Maps one character to its digit drawable; any other character, such as '-', yields an
     * ImageView with no image.
     */
    private ImageView getTimerImage(char number) {
        ImageView imageView = new ImageView(getContext());

        switch (number) {
            case '0':
                imageView.setImageResource(R.drawable.number_0);
                break;
            case '1':
                imageView.setImageResource(R.drawable.number_1);
                break;
            case '2':
                imageView.setImageResource(R.drawable.number_2);
                break;
            case '3':
                imageView.setImageResource(R.drawable.number_3);
                break;
            case '4':
                imageView.setImageResource(R.drawable.number_4);
                break;
            case '5':
                imageView.setImageResource(R.drawable.number_5);
                break;
            case '6':
                imageView.setImageResource(R.drawable.number_6);
                break;
            case '7':
                imageView.setImageResource(R.drawable.number_7);
                break;
            case '8':
                imageView.setImageResource(R.drawable.number_8);
                break;
            case '9':
                imageView.setImageResource(R.drawable.number_9);
                break;
            default:
                break;
        }
        imageView.setLayoutParams(mLayoutParams);
        return imageView;
    }




    private void initView() {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        mLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    private void nextNum() {

        // Snap case: untilNum 20, jumpStep 3, currentNum 18 gives 18 > 17 and 18 != 20, so
        // currentNum becomes 20 rather than 21. When currentNum already equals untilNum the else
        // branch pushes it one step past, which makes updateNumber end the chain.
        if (currentNum > untilNum - jumpStep &&
                currentNum != untilNum) {
            currentNum = untilNum;
        } else {
            currentNum += jumpStep;

            // Above 10, each combo step that lands on an even number adds 1 to jumpStep, or 10
            // above 1000. From 11 with step 1 the count goes 12 (step 2), 14 (step 3), 17, then 20
            // (step 4).
            if (currentNum > 10 && changeType == NumberChangeCallback.TYPE_COMBO && currentNum % 2 == 0) {

                if (currentNum > 1000) {
                    jumpStep += 10;

                } else {
                    jumpStep++;
                }
            }
        }

        updateNumber(currentNum, untilNum);
    }


    /**
     * Fades view from opaque to transparent over 3000 ms, then calls onHiddenFinish. A cancelled
     * animator still reports onAnimationEnd, so isCancel keeps a cancel from stopHidden from
     * firing the callback.
     */
    public void hiddenThis(final View view) {

        hiddenAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f))
                .setDuration(3000);

        hiddenAnimator.addListener(new AnimatorListenerAdapter() {

            boolean isCancel = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                isCancel = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                if (isCancel) {
                    return;
                }
                changeListener.onHiddenFinish();
            }
        });
        hiddenAnimator.start();

    }

    // 停止消失动画,恢复到能够正常展示的状态
    public void stopHidden(View view) {

        if (hiddenAnimator != null && hiddenAnimator.isRunning()) {
            hiddenAnimator.cancel();
        }
        view.setVisibility(VISIBLE);
        view.setAlpha(1);
    }

    public void setmLayoutParams(LayoutParams mLayoutParams) {
        this.mLayoutParams = mLayoutParams;
    }

    public void setDurTime(long durTime) {
        this.durTime = durTime;
    }

    public void setJumpStep(int jumpStep) {
        this.jumpStep = jumpStep;
    }

    /**
     * 更新数字
     */
    public void updateNumber(int number, boolean isImmedAnim) {
        untilNum = number;

        if (!isStart && isImmedAnim) {
            updateNumber(currentNum, untilNum);
        }
    }

    /**
     * 更新数字
     *
     * @param from  初始值
     * @param until 目标值
     */
    public void updateNumber(int from, int until) {

        if (getContext() == null) {
            return;
        }

        // The count has passed the target, so the chain stops. E.g. with untilNum 5, after 5 is
        // shown nextNum moves to 6, and updateNumber(6, 5) lands here and fires onNumChangeEnd.
        if (from > until) {
            isStart = false;
            if(changeListener!=null){
                changeListener.onNumChangeEnd();
            }
            return;
        }

        isStart = true;

        // Target and current value only move up; a lower until or from leaves the stored value
        // alone, and the digits are drawn from currentNum, not from.
        if (until > untilNum) {
            untilNum = until;
        }
        if (from > currentNum) {
            currentNum = from;
        }
        // Rebuilds the row on every step: the 9dp x icon, then one image per digit, e.g. 120 gives
        // x, 1, 2, 0.
        removeAllViews();

        ImageView tmg = new ImageView(getContext());
        tmg.setImageResource(R.drawable.ic_gift_x);
        tmg.setLayoutParams(new LayoutParams(DensityUtil.dp2px(getContext(),9f), DensityUtil.dp2px(getContext(),9f)));
        addView(tmg);

        for (int i = 0; i < String.valueOf(currentNum).length(); i++) {
            addView(getTimerImage(String.valueOf(currentNum).charAt(i)));
        }

        // The cancelled animation's listener sees isCancel and stays silent, so only the latest
        // animation advances the count.
        if (numAnim != null && numAnim.isRunning()) {
            numAnim.cancel();
        }

        numAnim = getSimpleComboNumAnim(this, durTime);
        numAnim.addListener(new AnimatorListenerAdapter() {

            boolean isCancel = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                isCancel = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Each animator is used for one step only, so its listeners are dropped when it
                // ends.
                animation.removeAllListeners();
                if (isCancel) {
                    return;
                }
                nextNum();
            }
        });
        numAnim.start();
    }

    public void setChangeListener(NumberChangeCallback changeListener) {
        this.changeListener = changeListener;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    /**************
     *
     * 数字回调
     *
     *****************/

    public interface NumberChangeCallback {

        int TYPE_SIMPLE = 1;//单独赠送类型
        int TYPE_COMBO = 2;//连送类型

        /**
         * 数字跳动结束
         */
        void onNumChangeEnd();

        void onHiddenFinish();
    }



    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }


    public GiftNumberCopyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GiftNumberCopyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
