/*
 * Draws a full background ring and, over it, a round-capped arc whose sweep is angle as a share of
 * max. setBorderPro stores both values and invalidates the view. onDraw recomputes the stroke and
 * bounds from the current size on every pass.
 */
package com.telnovo.openparktob.base.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开放车位占比圆环：灰色整环上，从 12 点方向顺时针画一段黄色弧。
 */
public class MyDrawArcView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float angle;
    private int max = 360;

    public MyDrawArcView(Context context) {
        this(context, null);
    }

    public MyDrawArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyDrawArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.parseColor("#e5e5e5"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#ffb61e"));
    }

    /**
     * @param angle 弧的大小，max 为整环（如 max 为 360 时 angle 即角度）
     */
    public void setBorderPro(float angle, int max) {
        this.angle = angle;
        this.max = max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        // The stroke is a tenth of the shorter side, and the oval is inset by half a stroke so the
        // ring stays inside the view. Example: a 200x100 view gives size 100, stroke 10, and an
        // oval from (55,5) to (145,95).
        float stroke = size / 10f;
        ringPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        float left = (getWidth() - size) / 2f + stroke / 2f;
        float top = (getHeight() - size) / 2f + stroke / 2f;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        if (max > 0 && angle > 0) {
            // An angle above max is clamped to a full ring; angle 50 with max 100 sweeps 180
            // degrees starting from -90, the top.
            canvas.drawArc(oval, -90, Math.min(angle, max) * 360f / max, false, arcPaint);
        }
    }
}
