/*
 * Lets one child larger than the container be dragged in both directions. Measuring gives the
 * child its own size instead of the container's limits. onInterceptTouchEvent watches each gesture
 * and takes it over once it becomes a drag; onTouchEvent then turns each move into scrollBy, and
 * scrollTo keeps the offset within the child. lastX and lastY are shared by both touch methods.
 */
package com.telnovo.openparktob.base.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 横竖都能拖动的滚动容器：唯一的子 View 按自身大小布局，手指拖动时在两个方向上滚动。
 * 点击仍交给子 View（只在拖动超过 touchSlop 后才拦截）。
 */
public class OmnidirectionalScrollView extends FrameLayout {
    private final int touchSlop;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public OmnidirectionalScrollView(Context context) {
        this(context, null);
    }

    public OmnidirectionalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OmnidirectionalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        // Parent specs and used margins are ignored, so MATCH_PARENT and WRAP_CONTENT both measure
        // the child unbounded.
        child.measure(childSpec(lp.width), childSpec(lp.height));
    }

    /** 子 View 不受本容器大小限制：固定尺寸按其值，其余不限 */
    private static int childSpec(int size) {
        if (size >= 0) {
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                // Each gesture starts undecided; lastX and lastY mark the down point for the slop
                // test.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - lastX) > touchSlop || Math.abs(ev.getY() - lastY) > touchSlop) {
                    dragging = true;
                    // The reference point moves to where the drag was detected, so the first
                    // scroll does not jump by the slop distance.
                    lastX = ev.getX();
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                // Consuming the down here keeps move events coming when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (lastX - ev.getX());
                int dy = (int) (lastY - ev.getY());
                scrollBy(dx, dy);
                // Subtracting only the whole pixels scrolled keeps the fractional remainder.
                // Example: lastX 100 and x 97.6 give dx 2, a 2-pixel scroll and lastX 98, leaving
                // 0.4 for the next move.
                lastX -= dx;
                lastY -= dy;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** 滚动范围限制在子 View 之内 */
    @Override
    public void scrollTo(int x, int y) {
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            // scrollBy goes through scrollTo, so drags are clamped too; a child narrower than the
            // container gives a negative upper bound, which max turns into 0.
            x = Math.max(0, Math.min(x, child.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, child.getHeight() - getHeight()));
        }
        super.scrollTo(x, y);
    }
}
