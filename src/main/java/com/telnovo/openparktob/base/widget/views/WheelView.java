/*
 * A plain View subclass with only the two standard constructors, so it can be built in code or
 * inflated from XML; it adds no drawing or state.
 */
package com.telnovo.openparktob.base.widget.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滚轮控件：OnWheel* 监听接口传回的控件类型。
 */
public class WheelView extends View {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
