/*
 * Builds view animations: a dice roll that flashes random faces while spinning once and lands on a
 * chosen face, an overshooting scale around a relative pivot, and a banner that slides in from the
 * right, holds, then slides out left. startDiceAnim starts itself; the other two return animators
 * the caller must start.
 */
package app.base.core.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import java.util.Random;

import cn.cyrovan.chatll.R;
import common.base.lib.util.DensityUtil;

/**
 * 骰子、礼物奖励和进场横幅的动画
 */
public class DiceAnimator {

    /** 骰子滚动的时长（毫秒） */
    public static final long DICE_DURATION = 1000;

    /**
     * Faces in order, so index point-1 is the face for point; e.g. point 4 gives DICE_RES[3].
     */
    private static final int[] DICE_RES = {R.drawable.dice_1, R.drawable.dice_2, R.drawable.dice_3,
            R.drawable.dice_4, R.drawable.dice_5, R.drawable.dice_6};

    public interface AnimListener {
        void onAnimStart(int type);

        void onAnimFinish(int type);
    }

    public interface DiceListener {
        /** 已停在结果的点数上 */
        void onDiceResult();

        void onDiceAnimFinish();
    }

    /**
     * 点数 1~6 对应的图片，其他值返回 0
     */
    public static int getDiceResId(int point) {
        return point >= 1 && point <= 6 ? DICE_RES[point - 1] : 0;
    }

    /**
     * 骰子滚动一阵后停在 point 上；size 为图片边长（px）
     */
    public static void startDiceAnim(final ImageView view, int size, final int point, final DiceListener listener) {
        // Resizes only when the view already has layout params; otherwise size is ignored.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.width = size;
            lp.height = size;
            view.setLayoutParams(lp);
        }
        final Random random = new Random();
        // The 0–10 values are never read; the animator only drives per-frame updates for
        // DICE_DURATION.
        ValueAnimator animator = ValueAnimator.ofInt(0, 10);
        animator.setDuration(DICE_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Every frame picks any of the six faces at random, repeats allowed.
                view.setImageResource(DICE_RES[random.nextInt(DICE_RES.length)]);
                // One full turn over the run: at fraction 0.25, 250 ms in, the view is at 90
                // degrees.
                view.setRotation(animation.getAnimatedFraction() * 360);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Rotation returns to 0 so the result face is upright; a point outside 1–6 sets
                // resource id 0.
                view.setRotation(0);
                view.setImageResource(getDiceResId(point));
                if (listener != null) {
                    // Both callbacks fire back to back in the same end handler, result first.
                    listener.onDiceResult();
                    listener.onDiceAnimFinish();
                }
            }
        });
        animator.start();
    }

    /**
     * 从 from 缩放到 to（回弹力度 tension），以 view 宽高的 pivotX、pivotY 比例处为中心
     */
    public static Animator createScaleAnimator(final View view, long duration, float from, float to, float tension,
                                               final float pivotX, final float pivotY) {
        // The pivot is a fraction of the current size: width 200 px and pivotX 0.5 put it at 100
        // px. Size is read now, so an unmeasured view gives 0 and the pivot sits at its top-left
        // corner.
        view.setPivotX(view.getWidth() * pivotX);
        view.setPivotY(view.getHeight() * pivotY);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, from, to),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, from, to));
        set.setDuration(duration);
        // The same overshoot applies to both axes; a larger tension swings further past to before
        // settling.
        set.setInterpolator(new OvershootInterpolator(tension));
        return set;
    }

    /**
     * 横幅从屏幕右侧滑入，停留后从左侧滑出；width 为横幅宽度
     */
    public static AnimatorSet createAnimator(int width, View view) {
        // Entry starts one full screen width to the right of the view's laid-out position.
        int screenWidth = DensityUtil.screenWidth;
        ObjectAnimator in = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, screenWidth, 0);
        in.setDuration(500);
        // A 0-to-0 animator serves as a 2000 ms hold between the slides; the whole sequence runs
        // 500 + 2000 + 500 = 3000 ms.
        ObjectAnimator stay = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, 0);
        stay.setDuration(2000);
        // Exits by the banner's own width, e.g. width 600 ends at translationX -600.
        ObjectAnimator out = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, -width);
        out.setDuration(500);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(in, stay, out);
        return set;
    }
}
