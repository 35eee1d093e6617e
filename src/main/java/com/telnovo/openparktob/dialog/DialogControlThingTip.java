/*
 * Shows a control dialog for one parking space's lock and turns each button tap into an EventBus
 * MessageEventString that carries a code and the lock id. showDialogTip must run first. It creates
 * the dialog, finds the views and registers this object as their click listener. It also copies
 * lockId from the Thing, and onClick reads that value later. The status label and its color are
 * set from the space status only when the Thing's status is present and non-zero.
 */
package com.telnovo.openparktob.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovo.openparktob.R;
import com.telnovo.openparktob.data.entity.Thing;
import com.telnovo.openparktob.eventbus.MessageEventString;

import org.greenrobot.eventbus.EventBus;

/**
 * One onClick serves all four buttons and picks the action by view id, so a new button needs both
 * a setOnClickListener(this) call and a case in the switch.
 */
public class DialogControlThingTip implements View.OnClickListener {

    public Dialog dialog;
    private Context context;
    public TextView space_status;
    public TextView dialog_space_no;
    public TextView lock_no;
    public TextView beer;
    public TextView rise_suo;
    public TextView fall_suo;
    public ImageView control_cancel;
    private String type = "";
    /**
     * Set from the Thing's lock id in showDialogTip. When thing is null it keeps its earlier
     * value, which is 0 at first. Every posted event carries it.
     */
    private long lockId;
    private String lockNo;

    public DialogControlThingTip(Context c) {
        this.context = c;
    }

    public void showDialogTip(Thing thing) {
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.item_dialog_control_tip);
        dialog.setCancelable(true);
        // The back key closes the dialog but a tap outside does not, so it leaves only through
        // back or control_cancel.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        dialog_space_no = dialog.findViewById(R.id.dialog_space_no);
        lock_no = dialog.findViewById(R.id.lock_no);
        space_status = dialog.findViewById(R.id.space_status);
        beer = dialog.findViewById(R.id.beer);
        rise_suo = dialog.findViewById(R.id.rise_suo);
        fall_suo = dialog.findViewById(R.id.fall_suo);
        control_cancel = dialog.findViewById(R.id.control_cancel);
        beer.setOnClickListener(this);
        rise_suo.setOnClickListener(this);
        fall_suo.setOnClickListener(this);
        control_cancel.setOnClickListener(this);

        // A null thing leaves every label with its layout text and lockId unchanged.
        if (thing != null) {
            lockId = thing.getLock_id().intValue();
            lockNo = thing.getLock_no();
            lock_no.setText(lockNo);

            dialog_space_no.setText(thing.getSpace_no() + "号车位");
            // A null or 0 status skips the whole block and space_status keeps its layout text. A
            // space status outside 1 to 6 also matches no branch and changes nothing.
            if (thing.getStatus() != null && thing.getStatus() != 0) {
                int parkState = thing.getSpace_status();
                if (parkState == 1) {
                    space_status.setText(R.string.status_space_1);
                    space_status.setTextColor(Color.parseColor("#1e90f5"));
                }

                if (parkState == 3) {
                    space_status.setText(R.string.status_space_3);
                    space_status.setTextColor(Color.parseColor("#725e82"));
                }

                if (parkState == 5) {
                    space_status.setText(R.string.status_space_5);
                    space_status.setTextColor(Color.parseColor("#f23838"));
                }

                if (parkState == 4) {
                    space_status.setText(R.string.status_space_4);
                    space_status.setTextColor(Color.parseColor("#999999"));
                }

                if (parkState == 2) {
                    space_status.setText(R.string.status_space_2);
                    space_status.setTextColor(Color.parseColor("#ffb61e"));
                }

                if (parkState == 6) {
                    space_status.setText(R.string.status_space_6);
                    space_status.setTextColor(Color.parseColor("#c553e7"));
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Each button posts its own code with the same lockId, so subscribers tell the commands
        // apart by code. Only control_cancel also dismisses. The other three leave the dialog open
        // so a command can be sent again.
        switch (v.getId()) {
            case R.id.beer:
                EventBus.getDefault().post(new MessageEventString(213, lockId));
                break;
            case R.id.rise_suo:
                EventBus.getDefault().post(new MessageEventString(212, lockId));
                break;
            case R.id.fall_suo:
                EventBus.getDefault().post(new MessageEventString(211, lockId));
                break;
            case R.id.control_cancel:
                EventBus.getDefault().post(new MessageEventString(214, lockId));
                dialog.dismiss();
                break;
        }
    }


}
