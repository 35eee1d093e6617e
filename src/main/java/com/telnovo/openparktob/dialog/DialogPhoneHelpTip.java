/*
 * Shows a help dialog from which the user can open the phone dialer with a fixed support number.
 * dialog_ok_call and dialog_call_linear behave the same: each dismisses the dialog, then starts an
 * ACTION_DIAL activity. Cancel only dismisses.
 */
package com.telnovo.openparktob.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.util.L;

public class DialogPhoneHelpTip {

    public Dialog dialog;
    private Context context;
    private TextView dialog_title;
    private TextView dialog_call;
    private LinearLayout dialog_call_linear;
    private TextView dialog_cancel;
    /**
     * These views are public so the holder can change or hide them after showDialogTip. The
     * private ones are only looked up here.
     */
    public TextView dialog_ok_call;
    public TextView xian;
    public RelativeLayout dialog_ok_rea;

    public DialogPhoneHelpTip(Context c) {
        this.context = c;
    }

    public void showDialogTip() {
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.item_dialog_phone_tip);
        dialog.setCancelable(true);
        // Both the back key and a tap outside close this dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        dialog_title = dialog.findViewById(R.id.dialog_title);
        dialog_call = dialog.findViewById(R.id.dialog_call);
        dialog_cancel = dialog.findViewById(R.id.dialog_cancel);
        dialog_ok_call = dialog.findViewById(R.id.dialog_ok_call);
        xian = dialog.findViewById(R.id.xian);
        dialog_ok_rea = dialog.findViewById(R.id.dialog_ok_rea);
        dialog_call_linear = dialog.findViewById(R.id.dialog_call_linear);

        //取消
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
                // The dialog is dismissed first, so it is already gone when the user returns from
                // the dialer.
                dialog.dismiss();
                //打开拨打电话界面
                try {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call, so no call permission is needed.
                    Intent myIntentDial = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:400-0000-000");
                    L.i("data " + data);
                    myIntentDial.setData(data);
                    context.startActivity(myIntentDial);
                } catch (Exception ex) {
                    L.i("" + ex.toString());
                }
            }
        });

        //拨打电话2
        dialog_call_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is a second tap target with the same behavior as dialog_ok_call.
                dialog.dismiss();
                //打开拨打电话界面
                try {
                    Intent myIntentDial = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:400-0000-000");
                    L.i("data " + data);
                    myIntentDial.setData(data);
                    context.startActivity(myIntentDial);
                } catch (Exception ex) {
                    L.i("" + ex.toString());
                }
            }
        });
    }
}
