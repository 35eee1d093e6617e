/*
 * Stand-in for the PhotoView library's PhotoView: an ImageView that shows its picture fitted and
 * centred (matrix scale type) and, while zoomable, zooms it with a pinch between its minimum and
 * maximum scale, about the pinch's focus. Clicks still reach an OnClickListener unless the touch
 * was a pinch.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private float minimumScale = 1.0f;
    private float maximumScale = 3.0f;
    private boolean zoomable = true;
    /** Fits the drawable into the view. */
    private final Matrix baseMatrix = new Matrix();
    /** The zoom on top of the fit. */
    private final Matrix zoomMatrix = new Matrix();
    private float scale = 1.0f;
    private boolean scaledThisTouch;
    private ScaleGestureDetector scaleDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                scaledThisTouch = true;
                return true;
            }
        });
        resetZoom();
    }

    public void setMinimumScale(float minimumScale) {
        this.minimumScale = minimumScale;
        resetZoom();
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
        resetZoom();
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        if (!zoomable) {
            resetZoom();
        }
    }

    /** Multiplies the zoom by factor about (focusX, focusY), kept within the min and max scale. */
    public void scaleBy(float factor, float focusX, float focusY) {
        if (!zoomable) {
            return;
        }
        float target = Math.max(minimumScale, Math.min(maximumScale, scale * factor));
        zoomMatrix.postScale(target / scale, target / scale, focusX, focusY);
        scale = target;
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            scaledThisTouch = false;
        }
        if (zoomable) {
            scaleDetector.onTouchEvent(event);
        }
        if (scaledThisTouch && event.getActionMasked() == MotionEvent.ACTION_UP) {
            // A pinch is no click.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return super.onTouchEvent(event) || zoomable;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    private void resetZoom() {
        if (zoomMatrix == null) {
            return; // called from the super constructor
        }
        baseMatrix.reset();
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        }
        zoomMatrix.reset();
        scale = 1.0f;
        if (minimumScale > 1.0f || maximumScale < 1.0f) {
            scale = Math.max(minimumScale, Math.min(maximumScale, 1.0f));
            zoomMatrix.setScale(scale, scale, vw / 2f, vh / 2f);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        Matrix m = new Matrix(baseMatrix);
        m.postConcat(zoomMatrix);
        setImageMatrix(m);
    }
}
