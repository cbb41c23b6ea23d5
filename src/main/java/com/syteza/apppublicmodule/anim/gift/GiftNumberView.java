/*
 * Shows an integer as a row of digit images and steps it toward a target value, redrawing once per
 * step. updateNumber(int, int) draws the current value and then picks a step style: TYPE_SIMPLE
 * plays a short scale bounce whose end callback calls nextNum, while TYPE_COMBO posts nextNum
 * after durTime. nextNum advances currentNum and calls updateNumber again, so the loop runs until
 * the value passes untilNum and onNumChangeEnd fires. isStart tells whether that loop is active,
 * and raising untilNum while it runs extends it. hiddenThis and stopHidden fade a given view out
 * over three seconds or restore it.
 */
package com.syteza.apppublicmodule.anim.gift;

import android.animation.Animator;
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

public class GiftNumberView extends LinearLayout implements Animator.AnimatorListener {

    /**
     * 目标数字
     */
    public int untilNum;

    /**
     * Starts at 1. When a run ends, it is left one step past the target (target 5 leaves 6), so
     * the next run resumes from there.
     */
    public int currentNum = 1;

    /**
     * True while the step loop is running; updateNumber(int, boolean) starts a new loop only when
     * it is false.
     */
    public boolean isStart = false;

    /**
     * Milliseconds per step: the scale animation length in TYPE_SIMPLE, or the post delay in
     * TYPE_COMBO.
     */
    public long durTime = 50;

    public int jumpStep = 1;

    /**
     * One params object is shared by every digit image, so replacing it affects only digits drawn
     * afterward.
     */
    public LinearLayout.LayoutParams mLayoutParams;

    public int changeType = NumberChangeCallback.TYPE_COMBO;

    public ObjectAnimator hiddenAnimator;

    public GiftNumberView(Context context) {
        super(context);
        initView();
    }


    public GiftNumberView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GiftNumberView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Receives the end of a counting run and the end of a fade started by hiddenThis; the
     * constants select the step style.
     */
    public interface NumberChangeCallback {

        int TYPE_SIMPLE = 1;

        int TYPE_COMBO = 2;

        void onNumChangeEnd();

        void onHiddenFinish();
    }


    /**
     * Keyframes 2, 0.8, 1.2, 1 on both axes make each new number pop large, dip, overshoot and
     * settle at normal size within duration.
     */
    private ObjectAnimator getSimpleComboNumAnim(View target, long duration) {
        PropertyValuesHolder scaleXPlak = PropertyValuesHolder.ofFloat(View.SCALE_X, 2, 0.8f, 1.2f, 1);
        PropertyValuesHolder scaleYPlak = PropertyValuesHolder.ofFloat(View.SCALE_Y, 2, 0.8f, 1.2f, 1);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(target, scaleXPlak, scaleYPlak).setDuration(duration);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        return objectAnimator;
    }


    public NumberChangeCallback changeListener;

    /**
     * Maps one character to its digit drawable. A character outside 0 to 9, such as a minus sign,
     * yields an ImageView with no image.
     */
    private ImageView getTimerImage(char s) {
        ImageView imageView = new ImageView(getContext());
        switch (s) {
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
        }
        imageView.setLayoutParams(mLayoutParams);
        return imageView;
    }

    private void initView() {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }


    /**
     * 数字递增：连击模式下超过10后每逢偶数加大步长，超过1000时步长每次加10
     */
    private void nextNum() {
        // If one more step would pass the target, the value lands exactly on it. Example: target
        // 20, current 18, step 3 gives 18 > 17, so current becomes 20. Once current equals the
        // target, the else branch pushes it past, and updateNumber then ends the run.
        if (currentNum > untilNum - jumpStep && currentNum != untilNum) {
            //防止增加过程中超出直接结束
            currentNum = untilNum;
        } else {
            currentNum += jumpStep;
            // In combo mode, each even value above 10 enlarges the step by 1, or by 10 above 1000.
            // Starting from 11 with step 1, the values run 12 (step 2), 14 (step 3), 17, then 20
            // (step 4).
            if (currentNum > 10 && changeType == NumberChangeCallback.TYPE_COMBO && currentNum % 2 == 0) {
                if (currentNum > 1000) {
                    jumpStep += 10;
                } else {
                    jumpStep += 1;
                }
            }
        }
        // Passes this.untilNum, so a target raised while the loop runs is picked up on the next
        // step.
        updateNumber(currentNum, untilNum);
    }

    public void hiddenThis(View view) {
        hiddenAnimator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.ALPHA, 1, 0)).setDuration(3000);
        // The isCancel flag is needed because Animator.cancel() also delivers onAnimationEnd;
        // without it, a stopped fade would still report onHiddenFinish.
        hiddenAnimator.addListener(new Animator.AnimatorListener() {

            public boolean isCancel = false;

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isCancel) {
                    return;
                }
                changeListener.onHiddenFinish();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                isCancel = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        hiddenAnimator.start();
    }

    public void stopHidden(View view) {
        if (hiddenAnimator != null && hiddenAnimator.isRunning()) {
            hiddenAnimator.cancel();
        }
        // Runs even when no fade was active, so a view left transparent earlier is brought back.
        view.setVisibility(VISIBLE);
        view.setAlpha(1);
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Listeners are removed before cancel so nothing the cancel triggers reaches this view
        // again. Only this one nextNum call continues the loop.
        animator.removeAllListeners();
        animator.cancel();
        nextNum();
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    public void setChangeListener(NumberChangeCallback changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * @param untilNum 目标数字
     * @param end      未在变化时是否立即开始变化
     */
    public void updateNumber(int untilNum, boolean end) {
        // Always stores the target, even a lower one; a running loop learns the new target this
        // way. With end false and no loop running, the value waits for a later updateNumber(int,
        // int).
        this.untilNum = untilNum;
        if (!isStart && end) {
            updateNumber(this.currentNum, untilNum);
        }
    }

    /**
     * Draws currentNum and schedules the next step, or ends the run by clearing isStart and
     * notifying the listener once currentNum exceeds untilNum. Both fields only rise here, so an
     * older start value cannot move the display backward.
     */
    public void updateNumber(int currentNum, int untilNum) {
        if (getContext() == null) {
            return;
        }
        if (currentNum > untilNum) {
            isStart = false;
            if (changeListener != null) {
                changeListener.onNumChangeEnd();
            }
            return;
        }
        isStart = true;
        if (untilNum > this.untilNum) {
            this.untilNum = untilNum;
        }
        if (currentNum > this.currentNum) {
            this.currentNum = currentNum;
        }

        // Rebuilds the digit row from scratch on each step, one ImageView per decimal digit; 128
        // gives three images.
        removeAllViews();
        for (int i = 0; i < String.valueOf(this.currentNum).length(); i++) {
            addView(getTimerImage(String.valueOf(this.currentNum).charAt(i)));
        }
        // In TYPE_SIMPLE the next step waits for the bounce to end in onAnimationEnd. In
        // TYPE_COMBO it follows a plain delay with no animation.
        if (changeType == NumberChangeCallback.TYPE_SIMPLE) {
            ObjectAnimator objectAnimator = getSimpleComboNumAnim(this, durTime);
            objectAnimator.addListener(this);
            objectAnimator.start();
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    nextNum();
                }
            }, durTime);
        }
    }


    public void setDurTime(long durTime) {
        this.durTime = durTime;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public void setJumpStep(int i) {
        this.jumpStep = i;
    }

    public void setmLayoutParams(LayoutParams mLayoutParams) {
        this.mLayoutParams = mLayoutParams;
    }

}
