/*
 * Builds a privacy-policy dialog that neither the back key nor an outside tap can close, and makes
 * the policy link open MyWebView on the policy page. Only the policy link gets a listener here.
 * tv_private_ok, tv_private_cancel and tv_private_xieyi are public so the object's holder can
 * reach them.
 */
package com.telnovo.openparktob.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telnovo.openparktob.R;
import com.telnovo.openparktob.webview.MyWebView;

public class DialogVersionPrivateNewTip {

    public Dialog dialog;
    private Context context;
    private String privacy_prolicy_version;
    public TextView tv_private_ok;
    public TextView tv_private_cancel;
    public TextView tv_private_xieyi;


    private TextView tv_private_prolicy;

    public DialogVersionPrivateNewTip(Context c, String privacy_prolicy_version) {
        this.context = c;
        this.privacy_prolicy_version = privacy_prolicy_version;
    }

    public void showDialogTip() {
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.item_dialog_version_private_new);
        // With both flags off, the dialog can only close through its own buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);


        tv_private_prolicy = dialog.findViewById(R.id.tv_private_prolicy);
        tv_private_ok = dialog.findViewById(R.id.tv_private_ok);
        tv_private_cancel = dialog.findViewById(R.id.tv_private_cancel);
        tv_private_xieyi = dialog.findViewById(R.id.tv_private_xieyi);

        //点击隐私政策监听
        tv_private_prolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the title from the string resources, the page address and urlType to
                // MyWebView as string extras, then starts it from the dialog's context.
                Intent intent = new Intent(context, MyWebView.class);
                intent.putExtra("title", context.getResources().getString(R.string.app_private_title));
                intent.putExtra("url", "http://privacy.example/privacyPolicy/privacyPolicyB.html");
                intent.putExtra("urlType", "url");
                context.startActivity(intent);
            }
        });


    }

}
