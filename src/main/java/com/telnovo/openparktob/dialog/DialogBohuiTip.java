/*
 * Shows a small dialog with an editable content field and an OK button, which closes via
 * close_linear, the back key or a tap outside. dialog_content and dialog_ok are public fields set
 * only inside showDialogTip, so a caller can read the text and attach the OK action after that
 * call returns.
 */
package com.telnovo.openparktob.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.util.StringUtil;

public class DialogBohuiTip {
    private  Context context;
    public Dialog dialog;
    private LinearLayout close_linear;
    private TextView dialog_title;
    public EditText dialog_content;
    public TextView dialog_ok;

    public DialogBohuiTip(Context context) {
        this.context = context;
    }
    public void showDialogTip() {
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.item_dialog_bohui_tip);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog_title =dialog.findViewById(R.id.dialog_title);
        dialog_content =dialog.findViewById(R.id.dialog_content);
        dialog_ok =dialog.findViewById(R.id.dialog_ok);
        close_linear =dialog.findViewById(R.id.close_linear);
        // Hands the content field to StringUtil's input restriction with a limit of 80.
        StringUtil.setEditTextInhibitInputSpeEmojiMaxLength(dialog_content,80);
        close_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
