/*
 * Shows a loading dialog with a rotating image and a text label over a semi-transparent
 * background. showDialogTip builds and shows the dialog. setDialogCon can be called only after
 * that, because tv is assigned there. A non-empty loadingText becomes the label and also stops
 * outside taps from closing the dialog. Without one, the default label shows and an outside tap
 * closes it.
 */
package com.telnovo.openparktob.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovo.openparktob.R;

public class DialogLoading {

    public Dialog dialog;
    private Context context;
    private ImageView img;
    private TextView tv;
    private RelativeLayout linear_loading;
    /**
     * Null or empty selects both the default label and closing on an outside tap.
     */
    private String loadingText;


    public DialogLoading(Context c) {
        this.context = c;
    }

    public DialogLoading(Context c, String loadingText) {
        this.context = c;
        this.loadingText = loadingText;
    }

    public void showDialogTip() {
        dialog = new Dialog(context, R.style.MyDialogLoading);
        dialog.setContentView(R.layout.item_dialog_loading);
        dialog.setCancelable(true);

        if (loadingText != null && !loadingText.equals("")) {
            //不可点击外部
            dialog.setCanceledOnTouchOutside(false);
        } else {
            //可点击外部
            dialog.setCanceledOnTouchOutside(true);
        }

        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        dialog.getWindow().setDimAmount(0f);
        dialog.show();

        linear_loading = dialog.findViewById(R.id.linear_loading);
        img = dialog.findViewById(R.id.img);
        tv = dialog.findViewById(R.id.tv);
        if (loadingText != null && !loadingText.equals("")) {
            tv.setText(loadingText);
        } else {
            tv.setText("加载中");
        }
        // 167 out of 255 gives the background about 65 percent opacity.
        linear_loading.getBackground().setAlpha(167);//0~255透明度值

        Animation alphaAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_round_rotate);
        // A linear interpolator keeps the rotation at a constant speed instead of easing in and
        // out.
        LinearInterpolator interpolator = new LinearInterpolator();  // 插值器 恒定速度
        alphaAnimation.setInterpolator(interpolator);
        if (alphaAnimation != null) {
            img.startAnimation(alphaAnimation);
        }


    }


    /**
     * 设置对话框上的内容
     */
    public void setDialogCon(String content) {
        // Null or empty falls back to the default label rather than leaving the text blank.
        if (content != null && !content.equals("")) {
            tv.setText(content);
        } else {
            tv.setText("加载中");
        }
    }


}
