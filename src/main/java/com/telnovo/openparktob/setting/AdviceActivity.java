/*
 * Shows a feedback form with a text box and a submit button, and sends the trimmed text to the
 * server through dataSource.feedBack. The screen closes once the server accepts it. ButterKnife
 * fills the view fields in onCreate, and that must happen before the click listeners are attached.
 * Analytics page start and end events are paired in onResume and onPause.
 */
package com.telnovo.openparktob.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.telnovo.openparktob.BaseActivity;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.base.util.ToastUtil;
import com.telnovo.openparktob.data.source.DataSource;

public class AdviceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are package-private so the generated ViewBinder can assign them. They are null
     * until ButterKnife.bind runs in onCreate.
     */
    ImageView header_title_back;
    TextView header_title_tv;
    EditText advice_edit;
    TextView advice_commit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        ButterKnife.bind(this);

        header_title_tv.setText("意见反馈");
        header_title_back.setOnClickListener(this);
        advice_commit.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.advice_commit:
                // If the commit button already reads 确定, a tap only closes the screen; otherwise
                // it submits the feedback.
                if(advice_commit.getText().toString().equals("确定")){
                    finish();
                }else{
                    advice();
                }
                break;
            case R.id.header_title_back:
                finish();

                break;
        }
    }

    public void advice() {
        String content = advice_edit.getText().toString().trim();
        L.i("content....." + content.toString());
        // Blank or whitespace-only input shows a hint toast and sends nothing.
        if (null == content || "".equals(content)) {
            ToastUtil.show(R.string.advice_content_tip);
            return;
        }

        // The request is sent only when netTip() returns false.
        if (!netTip()) {
            // The loading dialog opened here is closed in onSuccess before the success toast and
            // finish.
            showDialog(AdviceActivity.this);
            dataSource.feedBack(content, new DataSource.GetDataCallback<Object>() {
                @Override
                public void onSuccess(Object entity) {
                    closeDialog();
                    ToastUtil.show(R.string.advice_suc_tip);
                    finish();
                }

                @Override
                public void onFailed(String failMsg) {
                    // On failure the message goes to showFailMsg, and the screen stays open so the
                    // user can try again.
                    showFailMsg(failMsg);
                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keyed by the canonical class name so it pairs with the onPageEnd call in onPause.
        JAnalyticsInterface.onPageStart(this, this.getClass().getCanonicalName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(this, this.getClass().getCanonicalName());
    }
}
