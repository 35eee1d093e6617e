/*
 * Shows a dialog of lock, buzzer and raise/lower buttons and turns each click into a
 * MessageEventString posted on the default EventBus, so whichever subscriber handles that code
 * does the actual work. Each action button posts its own fixed code with 0L; only the cancel
 * button sends lockId, and it also closes the dialog. Taps outside do not close the dialog, but
 * the back key does, because it stays cancelable.
 */
package com.telnovo.openparktob.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovo.openparktob.R;
import com.telnovo.openparktob.eventbus.MessageEventString;

import org.greenrobot.eventbus.EventBus;

public class DialogControlMoreTip implements View.OnClickListener{
    private Context context;
    public Dialog dialog;
    public TextView rise_suo,fall_suo,bee_open,bee_close,lock_up,lock_down;
    public ImageView control_cancel;
    private long lockId;
    private String lockNo,type="";

    public DialogControlMoreTip(Context context) {
        this.context = context;
    }
    public void showDialogTip() {
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.item_dialog_control_more_tip);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        rise_suo =dialog.findViewById(R.id.rise_suo);
        fall_suo =dialog.findViewById(R.id.fall_suo);
        bee_open =dialog.findViewById(R.id.bee_open);
        bee_close =dialog.findViewById(R.id.bee_close);
        lock_down =dialog.findViewById(R.id.lock_down);
        lock_up =dialog.findViewById(R.id.lock_up);
        control_cancel =dialog.findViewById(R.id.control_cancel);
        // All seven buttons share this class's onClick, which tells them apart by view id.
        rise_suo.setOnClickListener(this);
        fall_suo.setOnClickListener(this);
        bee_close.setOnClickListener(this);
        bee_open.setOnClickListener(this);
        lock_down.setOnClickListener(this);
        lock_up.setOnClickListener(this);
        control_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Codes 111, 112 and 120 to 123 all carry 0L as their value; what each code triggers is up
        // to the subscriber.
        switch (v.getId()) {
            case R.id.rise_suo:
                EventBus.getDefault().post(new MessageEventString(112, 0L));

                break;
            case R.id.fall_suo:
                EventBus.getDefault().post(new MessageEventString(111, 0L));

                break;
            case R.id.bee_open:
                EventBus.getDefault().post(new MessageEventString(120, 0L));

                break;
            case R.id.bee_close:
                EventBus.getDefault().post(new MessageEventString(121, 0L));


                break;
            case R.id.lock_up:
                EventBus.getDefault().post(new MessageEventString(122, 0L));


                break;
            case R.id.lock_down:

                EventBus.getDefault().post(new MessageEventString(123, 0L));
                break;
            case R.id.beer:
                EventBus.getDefault().post(new MessageEventString(113, 0L));

                break;
            // The only branch that closes the dialog; the event is posted first, so subscribers
            // receive code 114 with lockId before the dismissal.
            case R.id.control_cancel:
                EventBus.getDefault().post(new MessageEventString(114, lockId));
                dialog.dismiss();
                break;
        }
    }
}
