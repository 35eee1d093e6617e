/*
 * Lets the user set a start and an end time on two 24-hour pickers, which setTime preloads. Both
 * buttons route through onClick. Only OK reports all four values to the registered listener, and
 * either button closes the dialog.
 */
package com.telnovo.openparktob.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TimePicker;

import com.telnovo.openparktob.R;

/**
 * Picker for the car park's daily open window: a start and an end time on the 24-hour clock. OK
 * hands the four parts to the listener as two-digit strings, the parts of "HH:mm".
 */
public class ChangeTimeDialog extends Dialog implements View.OnClickListener {

    private TimePicker time_start_picker;
    private TimePicker time_end_picker;
    private OnBirthListener onBirthListener;

    public ChangeTimeDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_change_time);
        time_start_picker = findViewById(R.id.time_start_picker);
        time_end_picker = findViewById(R.id.time_end_picker);
        // Both pickers run in 24-hour mode, so hours read 0 to 23 and no AM/PM field appears.
        time_start_picker.setIs24HourView(true);
        time_end_picker.setIs24HourView(true);
        findViewById(R.id.time_cancel).setOnClickListener(this);
        findViewById(R.id.time_ok).setOnClickListener(this);
    }

    /**
     * Values go straight to the pickers with no offset. Hours run 0 to 23 and minutes 0 to 59.
     */
    public void setTime(int startHour, int startMin, int endHour, int endMin) {
        time_start_picker.setCurrentHour(startHour);
        time_start_picker.setCurrentMinute(startMin);
        time_end_picker.setCurrentHour(endHour);
        time_end_picker.setCurrentMinute(endMin);
    }

    public void setBirthdayListener(OnBirthListener onBirthListener) {
        this.onBirthListener = onBirthListener;
    }

    @Override
    public void onClick(View view) {
        // Cancel, or OK with no listener set, only closes the dialog. %02d pads single digits, so
        // 9:05 comes out as "09" and "05".
        if (view.getId() == R.id.time_ok && onBirthListener != null) {
            onBirthListener.onClick(String.format("%02d", time_start_picker.getCurrentHour()),
                    String.format("%02d", time_start_picker.getCurrentMinute()),
                    String.format("%02d", time_end_picker.getCurrentHour()),
                    String.format("%02d", time_end_picker.getCurrentMinute()));
        }
        // Runs for either button, after the listener has been told when OK was pressed.
        dismiss();
    }

    public interface OnBirthListener {
        void onClick(String startHour, String startMin, String endHour, String endMin);
    }
}
