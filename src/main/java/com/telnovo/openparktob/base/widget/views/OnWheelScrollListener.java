/*
 * Callbacks for the start and the end of a wheel's scrolling.
 */
package com.telnovo.openparktob.base.widget.views;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
