/*
 * Shows a privacy-policy notice that only its buttons can close, with the policy title
 * highlighted. Agreeing stores the given policy version through SPUtils under a key built from
 * MyApplication.login_phone, so each phone number keeps its own record. Cancelling closes the
 * dialog without storing anything. Tapping the policy text opens MyWebView.
 */
package com.telnovo.openparktob.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.telnovo.openparktob.MyApplication;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.util.KeywordUtil;
import com.telnovo.openparktob.base.util.SPUtils;
import com.telnovo.openparktob.webview.MyWebView;

public class DialogVersionPrivateTip {

    public Dialog dialog;
    private Context context;
    /**
     * Written only when the user taps ok.
     */
    private String privacy_prolicy_version;
    private TextView tv_private_ok;
    private TextView tv_private_cancel;

    private TextView tv_private_prolicy;

    public DialogVersionPrivateTip(Context c, String privacy_prolicy_version) {
        this.context = c;
        this.privacy_prolicy_version = privacy_prolicy_version;
    }

    public void showDialogTip() {
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.item_dialog_version_private_prolicy);
        // With both flags off, the user must tap ok or cancel to leave.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        tv_private_prolicy = dialog.findViewById(R.id.tv_private_prolicy);
        tv_private_ok = dialog.findViewById(R.id.tv_private_ok);
        tv_private_cancel = dialog.findViewById(R.id.tv_private_cancel);

        // The text is 13 characters long. 7 and 13 bound its closing bracketed policy title,
        // indexes 7 through 12, which is the part given the accent color.
        SpannableString spankey = KeywordUtil.SpannableStringForegroundColorSpan(Color.parseColor("#ffb61e"), 7, 13, "查看完整协议：《隐私政策》");
        tv_private_prolicy.setText(spankey);
        tv_private_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel stores nothing, so the previously saved version, if any, stays in place.
                dialog.dismiss();
            }
        });
        tv_private_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存已查看最新隐私政策协议版本号
                SPUtils.put(context, MyApplication.login_phone + "privacy_prolicy_version_b", privacy_prolicy_version);
                dialog.dismiss();
            }
        });

        //点击隐私政策监听
        tv_private_prolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyWebView.class);
                intent.putExtra("title", context.getResources().getString(R.string.app_private_title));
                intent.putExtra("url", "http://privacy.example/privacyPolicy/privacyPolicyB.html");
                intent.putExtra("urlType", "url");
                context.startActivity(intent);
            }
        });
    }

}
