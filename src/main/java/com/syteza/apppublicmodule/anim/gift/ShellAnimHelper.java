/*
 * Plays the shell-reward flight. showAnim adds count + 1 small shell icons to the container from
 * ShellAnimUtil, one every 50 ms, and moves each for 1000 ms from startPoint toward
 * ShellAnimUtil's end point with a BezierTypeEvaluator built on a control point. Callers fill
 * startPoint through getStartPoint and set count through setCount before calling showAnim. The
 * icons are tracked in cache and removed together once getShowTime has passed, unless a newer
 * showAnim has already cleared them.
 */
package com.syteza.apppublicmodule.anim.gift;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syteza.apppublicmodule.R;

import lib.base.core.AppHandlers;
import common.base.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ShellAnimHelper {

    public static final int ANIM_SHOW_TIME = 1000;

    public static final int ADD_VIEW_DUR = 50;

    public static final int MAX_COUNT = 20;

    public List<ImageView> cache;

    public int count = 1;

    public int[] startPoint = new int[2];

    /**
     * Time until the last icon finishes: it starts at count × 50 ms and runs for 1000 ms, so count
     * 20 gives 2000 ms.
     */
    public long getShowTime() {
        return count * ADD_VIEW_DUR + ANIM_SHOW_TIME;
    }

    public int[] getStartPoint() {
        return startPoint;
    }

    /**
     * Blank or non-numeric text keeps the previous count, and parsed values are capped at
     * MAX_COUNT, so "35" becomes 20.
     */
    public void setCount(String count) {
        if (TextUtils.isEmpty(count)) {
            return;
        }
        try {
            this.count = Integer.parseInt(count);
            this.count = Math.min(this.count, MAX_COUNT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAnim(Context context) {
        ViewGroup parent = ShellAnimUtil.getInstance().getParent();
        if (parent == null) {
            return;
        }
        // A repeat call first removes the icons of the previous run.
        if (cache == null) {
            cache = new ArrayList<>();
        } else {
            clearCache(parent);
            cache = new ArrayList<>();
        }
        final List<ImageView> runCache = cache;
        int[] controlInt = ShellAnimUtil.getInstance().getControlPoint();
        int[] endInt = ShellAnimUtil.getInstance().getEndPoint();
        PointF startF = new PointF();
        PointF endF = new PointF();
        PointF controllF = new PointF();
        startF.x = startPoint[0];
        // Both y values are shifted by the y of ShellAnimUtil's control point. The control point
        // used here takes the end's x and the start's y.
        startF.y = startPoint[1] - controlInt[1];
        endF.x = endInt[0];
        endF.y = endInt[1] - controlInt[1];
        controllF.x = endF.x;
        controllF.y = startF.y;
        AppHandlers.getMainHandler().post(new Runnable() {
            public int i = 0;

            @Override
            public void run() {
                // i runs from 0 to count inclusive, so count + 1 icons are spawned, the last at
                // count × 50 ms.
                if (i > count) {
                    return;
                }
                addViewAnim(context, parent, startF, endF, controllF);
                AppHandlers.getMainHandler().postDelayed(this, ADD_VIEW_DUR);
                i++;
            }
        });

        AppHandlers.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clears only if no newer showAnim replaced cache; otherwise that call has already
                // removed these icons.
                if (cache == runCache) {
                    clearCache(parent);
                }
            }
        }, getShowTime());
    }

    private void addViewAnim(Context context, ViewGroup group, PointF startP, PointF endF, PointF controlF) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.ic_gift_anim_shell);
        group.addView(imageView);
        // The size is set after addView because the container supplies default layout params when
        // a view without params is added.
        imageView.getLayoutParams().width = DensityUtil.dp2px(22);
        imageView.getLayoutParams().height = DensityUtil.dp2px(20);
        imageView.setVisibility(View.VISIBLE);
        imageView.setX(startP.x);
        imageView.setY(startP.y);
        if (cache != null) {
            cache.add(imageView);
        }
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierTypeEvaluator(controlF), startP, endF);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                PointF point = (PointF) valueAnimator.getAnimatedValue();
                imageView.setX(point.x);
                imageView.setY(point.y);
            }
        });
        valueAnimator.setDuration(ANIM_SHOW_TIME);
        valueAnimator.start();
    }

    private void clearCache(ViewGroup group) {
        try {
            if (cache == null || group == null) {
                return;
            }
            for (int i = 0; i < cache.size(); i++) {
                group.removeView(cache.get(i));
            }
            cache.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
