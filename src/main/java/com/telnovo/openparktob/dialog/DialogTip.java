/*
 * Shows a general tip dialog whose layout is adjusted by a type string. Type "1" turns it into a
 * contact dialog with a phone number and a call button. Type "3" turns it into an update notice
 * with a single button. Any other value leaves the layout as designed. Cancel dismisses, and the
 * call button dismisses and opens the dialer.
 */
package com.telnovo.openparktob.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.util.L;

public class DialogTip {

    public Dialog dialog;
    private Context context;
    private TextView dialog_title;
    private TextView dialog_content;
    private TextView dialog_call;
    private TextView dialog_cancel;
    /**
     * dialog_ok gets no listener in this class. Being public, it can have one attached by whoever
     * holds this object after showDialogTip.
     */
    public TextView dialog_ok;
    public TextView dialog_ok_call;
    public TextView xian;
    public RelativeLayout dialog_ok_rea;

    public DialogTip(Context c) {
        this.context = c;
    }

    public void showDialogTip(String type) {
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.item_dialog_tip);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        dialog_title = dialog.findViewById(R.id.dialog_title);
        dialog_content = dialog.findViewById(R.id.dialog_content);
        dialog_call = dialog.findViewById(R.id.dialog_call);
        dialog_cancel = dialog.findViewById(R.id.dialog_cancel);
        dialog_ok = dialog.findViewById(R.id.dialog_ok);
        dialog_ok_call = dialog.findViewById(R.id.dialog_ok_call);
        xian = dialog.findViewById(R.id.xian);
        dialog_ok_rea = dialog.findViewById(R.id.dialog_ok_rea);

        //type="1" 联系客服
        if (type.equals("1")) {
            dialog_title.setText("联系客服");
            dialog_call.setTextSize(20f);
            dialog_call.setText("400-0000-000");
            dialog_call.setVisibility(View.VISIBLE);
            dialog_call.setTextColor(Color.parseColor("#ffb61e"));
            dialog_content.setVisibility(View.GONE);
            dialog_ok_rea.setVisibility(View.VISIBLE);
            dialog_ok.setVisibility(View.GONE);
        }

        //type="3" 新版本更新
        if (type.equals("3")) {
            dialog_content.setText("新版本更新啦，下载看看吧");
            dialog_cancel.setVisibility(View.GONE);
            xian.setVisibility(View.GONE);
            dialog_ok.setText("下载");

        }


        /**
         * 取消
         */
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //拨打电话
        dialog_ok_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the dialer opens. ACTION_DIAL only fills in the
                // number, and any exception from starting it is logged.
                dialog.dismiss();
                //打开拨打电话界面
                try {
                    Intent myIntentDial = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:400-0000-000");
                    L.i("data " + data);
                    myIntentDial.setData(data);
                    context.startActivity(myIntentDial);
                } catch (Exception ex) {
                    L.i(ex.toString());
                }
            }
        });
    }
}
