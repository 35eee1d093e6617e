/*
 * Shows a full-screen popup with a spinning image and a label as a loading overlay over the window
 * of a caller-supplied view. The caller keeps popupWindow to dismiss the overlay later.
 */
package com.telnovo.openparktob.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovo.openparktob.R;

/**
 * **PopwindowLoadingPop**
 */
public class PopwindowLoadingPop {
    private Context context;
    public PopupWindow popupWindow;


    public PopwindowLoadingPop(Context context) {
        this.context = context;
    }

    private RelativeLayout linear_loading;
    private ImageView img;
    private TextView tv;
    private String str;

    /**
     * The string set here becomes the label when the popup is shown; null or empty gives the
     * default text instead.
     */
    public PopwindowLoadingPop(Context context, String str) {
        this.context = context;
        this.str = str;
    }


    public void showPopWindowLoadingTip(TextView txt_send) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_dialog_loading_pop, null, false);
        // MATCH_PARENT in both directions makes the overlay cover the whole window.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linear_loading = (RelativeLayout) contentView.findViewById(R.id.linear_loading);
        // Alpha 167 out of 255 is about 65% opacity, so the screen behind stays partly visible.
        linear_loading.getBackground().setAlpha(167);
        img = (ImageView) contentView.findViewById(R.id.img);
        tv = (TextView) contentView.findViewById(R.id.tv);
        if (str != null && !str.equals("")) {
            tv.setText(str);
        } else {
            tv.setText("加载中");
        }

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_round_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        //设置动画的插入器
        animation.setInterpolator(lin);
        if (animation != null) {
            img.startAnimation(animation);
        }
        // Gravity.CENTER with zero offsets centers the popup in the window that holds txt_send.
        popupWindow.showAtLocation(txt_send, Gravity.CENTER, 0, 0);
    }

    /**
     * tv is assigned only in showPopWindowLoadingTip, so calling this first throws a
     * NullPointerException. The same empty-or-null fallback applies as when showing.
     */
    public void setPopLoadingCon(String str) {
        if (str != null && !str.equals("")) {
            tv.setText(str);
        } else {
            tv.setText("加载中");
        }
    }
}
