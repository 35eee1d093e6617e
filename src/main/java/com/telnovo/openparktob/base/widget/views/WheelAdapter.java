/*
 * Gives a wheel its item strings, their count and a maximum length.
 */
package com.telnovo.openparktob.base.widget.views;

public interface WheelAdapter {
    int getMaximumLength();

    int getItemsCount();

    String getItem(int index);
}
