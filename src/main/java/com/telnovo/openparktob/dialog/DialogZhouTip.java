/*
 * Builds and shows a cancelable dialog from the zhou layout, then exposes its nine text views
 * through public fields so the caller can read them or attach listeners once showDialogTip
 * returns. Those fields stay null until showDialogTip runs, and each call creates a new Dialog and
 * rebinds them all.
 */
package com.telnovo.openparktob.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telnovo.openparktob.R;

public class DialogZhouTip {
    private Context context;
    public Dialog dialog;
    public TextView view_cancel, view_ok;
    public TextView view_01, view_02, view_03, view_04, view_05, view_06, view_07;
    public DialogZhouTip(Context context) {
        this.context = context;
    }

    /**
     * Touching outside the dialog or pressing back also closes it. The cancel view is the only one
     * given a listener here; the ok and day views do nothing unless the caller wires them.
     */
    public void showDialogTip() {
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.item_layout_zhou);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        view_01 = (TextView) dialog.findViewById(R.id.view_01);
        view_02 = (TextView) dialog.findViewById(R.id.view_02);
        view_03 = (TextView) dialog.findViewById(R.id.view_03);
        view_04 = (TextView) dialog.findViewById(R.id.view_04);
        view_05 = (TextView) dialog.findViewById(R.id.view_05);
        view_06 = (TextView) dialog.findViewById(R.id.view_06);
        view_07 = (TextView) dialog.findViewById(R.id.view_07);
        view_cancel = (TextView) dialog.findViewById(R.id.view_cancel);
        view_ok = (TextView) dialog.findViewById(R.id.view_ok);
        view_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
