/*
 * Shows a control dialog for one parking space, filled from a Space: space number, lock number,
 * space status and lock battery level, plus raise/lower and buzzer on/off buttons. Button clicks
 * become MessageEventString codes on the default EventBus. The cancel button posts the lock id
 * taken from the Space and closes the dialog. Taps outside do not close it, but the back key does.
 */
package com.telnovo.openparktob.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovo.openparktob.R;
import com.telnovo.openparktob.data.entity.Space;
import com.telnovo.openparktob.eventbus.MessageEventString;

import org.greenrobot.eventbus.EventBus;

public class DialogControlOneTip implements View.OnClickListener{
    private Context context;
    public Dialog dialog;
    public TextView rise_suo,fall_suo,bee_open,bee_close;
    public TextView dialog_space_no,space_status,lock_no,lock_power;
    public ImageView control_cancel;
    /**
     * Set from the Space in showDialogTip and posted by the cancel button; stays 0 until a
     * non-null Space is shown.
     */
    private long lockId;
    private String lockNo,type="";

    public DialogControlOneTip(Context context) {
        this.context = context;
    }


    /**
     * A null tab leaves every detail view at its layout default and lockId unchanged, while the
     * buttons are still wired.
     */
    public void showDialogTip(Space tab) {
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.item_dialog_control_one_tip);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog_space_no =dialog.findViewById(R.id.dialog_space_no);
        lock_no =dialog.findViewById(R.id.lock_no);
        space_status=dialog.findViewById(R.id.space_status);
        lock_power=dialog.findViewById(R.id.lock_power);
        rise_suo =dialog.findViewById(R.id.rise_suo);
        fall_suo =dialog.findViewById(R.id.fall_suo);
        bee_open =dialog.findViewById(R.id.bee_open);
        bee_close =dialog.findViewById(R.id.bee_close);
        control_cancel =dialog.findViewById(R.id.control_cancel);
        rise_suo.setOnClickListener(this);
        fall_suo.setOnClickListener(this);
        bee_close.setOnClickListener(this);
        bee_open.setOnClickListener(this);
        control_cancel.setOnClickListener(this);

            if(tab!=null){
                // The lock id is narrowed to int and then stored in the long field.
                lockId = tab.getLock_id().intValue();
                lockNo = tab.getLock_no();
                lock_no.setText(lockNo);
                // The space number is shown with a fixed suffix appended.
                dialog_space_no.setText(tab.getSpace_no() + "号车位");
                // Status text and colour are set only for a non-null, non-zero status; values 1 to
                // 6 each pick their own string and colour, and any other value leaves the layout
                // default. The battery row is filled inside this same check, so a null or 0 status
                // also leaves lock_power untouched.
                if (tab.getStatus() != null && tab.getStatus() != 0) {
                    int state = tab.getStatus();
                    if (state == 1) {
                        space_status.setText(R.string.status_space_1);
                        space_status.setTextColor(Color.parseColor("#1e90f5"));
                    }
                    if (state == 3) {
                        space_status.setText(R.string.status_space_3);
                        space_status.setTextColor(Color.parseColor("#725e82"));
                    }
                    if (state == 5) {
                        space_status.setText(R.string.status_space_5);
                        space_status.setTextColor(Color.parseColor("#f23838"));
                    }
                    if (state == 6) {
                        space_status.setText(R.string.status_space_6);
                        space_status.setTextColor(Color.parseColor("#c553e7"));
                    }
                    if (state == 4) {
                        space_status.setText(R.string.status_space_4);
                        space_status.setTextColor(Color.parseColor("#999999"));
                    }
                    if (state == 2) {
                        space_status.setText(R.string.status_space_2);
                        space_status.setTextColor(Color.parseColor("#ffb61e"));
                    }

                    // Battery levels 0 to 3 map to their own strings and a null level to
                    // lock_power_null; any other level leaves the text unchanged.
                    if(tab.getEle()!=null){
                        if(tab.getEle()==0){
                            lock_power.setText(R.string.lock_power_0);
                        }
                        if(tab.getEle()==1){
                            lock_power.setText(R.string.lock_power_1);
                        }
                        if(tab.getEle()==2){
                            lock_power.setText(R.string.lock_power_2);
                        }
                        if(tab.getEle()==3){
                            lock_power.setText(R.string.lock_power_3);
                        }
                    }else{
                        lock_power.setText(R.string.lock_power_null);
                    }
                }

        }
    }

    @Override
    public void onClick(View v) {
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
            case R.id.beer:
                EventBus.getDefault().post(new MessageEventString(113, 0L));

                break;
            // Posts the lockId from the last Space shown, then closes the dialog.
            case R.id.control_cancel:
                EventBus.getDefault().post(new MessageEventString(114, lockId));

                dialog.dismiss();
                break;
        }
    }
}
