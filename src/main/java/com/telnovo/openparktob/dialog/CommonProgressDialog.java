package com.telnovo.openparktob.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telnovo.openparktob.R;

/**
 * Download progress: a horizontal bar and the percent done. The owner shows and dismisses it
 * through the public dialog; the setters work once showDialog has run.
 */
public class CommonProgressDialog {

    public Dialog dialog;
    private Context context;
    private ProgressBar progress_bar;
    private TextView progress_percent;

    public CommonProgressDialog(Context context) {
        this.context = context;
    }

    public void showDialog() {
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_common_progress);
        progress_bar = dialog.findViewById(R.id.progress_bar);
        progress_percent = dialog.findViewById(R.id.progress_percent);
        dialog.show();
    }

    public void setIndeterminate(boolean indeterminate) {
        progress_bar.setIndeterminate(indeterminate);
    }

    public void setMax(int max) {
        progress_bar.setMax(max);
    }

    public void setProgress(int progress) {
        progress_bar.setProgress(progress);
        progress_percent.setText(progress * 100 / progress_bar.getMax() + "%");
    }
}
