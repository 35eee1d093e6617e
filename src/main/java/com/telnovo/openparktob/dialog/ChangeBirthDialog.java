package com.telnovo.openparktob.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.telnovo.openparktob.R;

/**
 * Date picker for the car park's open dates: type "1" picks the start date, "2" the end date. OK
 * hands the chosen year, month and day to the listener as "yyyy", "MM" and "dd", the parts the
 * screen joins with "-".
 */
public class ChangeBirthDialog extends Dialog implements View.OnClickListener {

    private DatePicker birth_picker;
    private OnBirthListener onBirthListener;

    public ChangeBirthDialog(Context context, String type) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_change_birth);
        birth_picker = findViewById(R.id.birth_picker);
        TextView birth_title = findViewById(R.id.birth_title);
        birth_title.setText("1".equals(type) ? "开始日期" : "结束日期");
        findViewById(R.id.birth_cancel).setOnClickListener(this);
        findViewById(R.id.birth_ok).setOnClickListener(this);
    }

    /**
     * month runs 1 to 12, as the screen keeps it; the picker counts months from 0.
     */
    public void setDate(int year, int month, int day) {
        birth_picker.updateDate(year, month - 1, day);
    }

    public void setBirthdayListener(OnBirthListener onBirthListener) {
        this.onBirthListener = onBirthListener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.birth_ok && onBirthListener != null) {
            onBirthListener.onClick(String.valueOf(birth_picker.getYear()),
                    String.format("%02d", birth_picker.getMonth() + 1),
                    String.format("%02d", birth_picker.getDayOfMonth()));
        }
        dismiss();
    }

    public interface OnBirthListener {
        void onClick(String year, String month, String day);
    }
}
