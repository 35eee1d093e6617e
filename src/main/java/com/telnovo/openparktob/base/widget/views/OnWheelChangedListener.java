/*
 * Callback told a wheel's old and new value when it changes.
 */
package com.telnovo.openparktob.base.widget.views;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
