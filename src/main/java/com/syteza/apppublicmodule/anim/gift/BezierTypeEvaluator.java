/*
 * Quadratic Bézier evaluator for property animators. For each axis it returns (1-t)²·start +
 * 2t(1-t)·control + t²·end, so the point travels from start to end bending toward the control
 * point.
 */
package com.syteza.apppublicmodule.anim.gift;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierTypeEvaluator implements TypeEvaluator<PointF> {
    public PointF mControllPoint;

    /**
     * 构造
     * @param pointF  控制点
     */
    public BezierTypeEvaluator(PointF pointF) {
        this.mControllPoint = pointF;
    }

    @Override
    public PointF evaluate(float t, PointF startPointF, PointF endPointF) {
        PointF resultPointF = new PointF();
        // At t=0.5 the weights are 0.25, 0.5 and 0.25, so start 0, control 100 and end 0 give 50.
        resultPointF.x = (1 - t) * (1 - t) * startPointF.x
                + 2 * t * (1 - t) * mControllPoint.x + t * t * endPointF.x;
        resultPointF.y = (1 - t) * (1 - t) * startPointF.y
                + 2 * t * (1 - t) * mControllPoint.y + t * t * endPointF.y;
        return resultPointF;
    }
}
