/*
 * A round record button drawn in onDraw from two values. total is the full length and process is
 * the elapsed part; both setters trigger a redraw. The selected state only changes the fill color
 * of the inner circle.
 */
package com.syteza.record.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 拍摄按钮：圆环显示已拍时长占总时长（total）的比例，选中（拍摄中）时圆心变红
 */
public class CircularProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * 100 until setTotal is called, so process can be used as a percentage by default.
     */
    private int total = 100;
    private int process;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotal(int total) {
        this.total = total;
        invalidate();
    }

    public void setProcess(int process) {
        this.process = process;
        invalidate();
    }

    public int getProcess() {
        return process;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring is one twelfth of the width; a 120 px view gives a 10 px stroke.
        float stroke = getWidth() / 12f;
        // Insets the oval by half a stroke, so the stroke lies fully inside the view: 5 to 115 for
        // the 120 px example.
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isSelected() ? Color.RED : Color.WHITE);
        // The radius is half the width minus 1.5 strokes, 60 - 15 = 45 px in the example. That
        // leaves a gap inside the ring. The radius uses the width only, so the view is expected to
        // be square.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f - stroke * 1.5f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0x66FFFFFF);
        // A full dim track is drawn first, and the progress arc is then drawn over it.
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xFFFF5C8D);
        // The arc starts at the top (-90°). For example, process 30 with total 60 sweeps 180°.
        // Math.max keeps a total of 0 or below from dividing by zero by using 1 instead.
        canvas.drawArc(oval, -90, 360f * process / Math.max(total, 1), false, paint);
    }
}
