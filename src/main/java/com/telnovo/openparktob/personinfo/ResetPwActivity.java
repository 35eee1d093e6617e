/*
 * Lets the user change the login password with an SMS code. The screen shows the login phone
 * masked, requests a code for it, and locks the request button for a 60-second countdown. It then
 * submits the code and new password, closing itself on success.
 */
package com.telnovo.openparktob.personinfo;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.telnovo.openparktob.BaseActivity;
import com.telnovo.openparktob.MyApplication;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.base.util.ToastUtil;
import com.telnovo.openparktob.base.util.UtilsStyle;
import com.telnovo.openparktob.data.source.DataSource;

public class ResetPwActivity extends BaseActivity implements View.OnClickListener {

    ImageView header_title_back;
    TextView header_title_tv;
    TextView pw_phone_et;
    EditText pw_code_et;
    EditText pw_pw_et;
    TextView pw_get_code;
    TextView pw_commit;
    View status_bar;

    /**
     * The countdown timer is created once in onCreate. getCode reuses it, and onDestroy cancels
     * it.
     */
    private TimeCount time;//倒计时

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpw);
        ButterKnife.bind(this);

        UtilsStyle.setTranslateStatusBar(this);
        UtilsStyle.setStatusBarMode(this, true);
        status_bar.setBackgroundColor(Color.parseColor("#ffb61e"));

        header_title_tv.setText("修改密码");
        header_title_back.setOnClickListener(this);
        pw_get_code.setOnClickListener(this);
        pw_commit.setOnClickListener(this);

        // The timer runs 60000 ms in total and ticks every 1000 ms. While it runs, the code button
        // shows the remaining seconds and cannot be clicked.
        time = new TimeCount(60000, 1000);

        if (MyApplication.login_phone != null && !MyApplication.login_phone.equals("")) {
            // The mask keeps the first three and last four characters; for example, "13812345678"
            // becomes "138****5678". It assumes the phone has at least four characters.
            String phone = MyApplication.login_phone.substring(0,3)+"****"+MyApplication.login_phone.substring(MyApplication.login_phone.length()-4,MyApplication.login_phone.length());
            pw_phone_et.setText(phone);
        }

        // The code field shows no cursor until it is tapped, and the listener below turns the
        // cursor on.
        pw_code_et.setCursorVisible(false);
        pw_code_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw_code_et.setCursorVisible(true);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pw_get_code:
                getCode();
                break;
            case R.id.pw_commit:
                changePwd();
                break;
            case R.id.header_title_back:
                finish();
                break;
            default:
                break;
        }
    }


    public void getCode() {
        if (netTip()) {
            return;
        }
        showDialog(this);
        // The countdown starts before the request is sent, so the button stays locked for 60 s
        // even when the request fails.
        time.start();
        ToastUtil.show(R.string.code_msg_send_tip);

        // The code is requested for the full login phone number from MyApplication, not for the
        // masked text shown.
        dataSource.getCode(MyApplication.login_phone, new DataSource.GetDataCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                closeDialog();
                L.i("suc,,,,,获取验证码成功");
            }

            @Override
            public void onFailed(String err) {
                showFailMsg(err);
            }
        });

    }

    public void changePwd() {
        if (netTip()) {
            return;
        }
        String code = pw_code_et.getText().toString();
        // The code is checked before the password. The method stops at the first empty field with
        // its own tip. Text is not trimmed, so spaces count as input.
        if (code == null || code.equals("")) {
            ToastUtil.show(R.string.code_et_tip);
            return;
        }
        String pwd = pw_pw_et.getText().toString();
        if (pwd == null || pwd.equals("")) {
            ToastUtil.show(R.string.pwd_et_tip);
            return;
        }
        showDialog(this);
        dataSource.changePwd(code, pwd, new DataSource.GetDataCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                closeDialog();
                L.i("succ    " + data);
                ToastUtil.show(R.string.pwd_update_suc_tip);
                finish();
            }

            @Override
            public void onFailed(String err) {
                showFailMsg(err);
            }
        });
    }

    /**
     * Drives the code button's countdown. It reads and changes the pw_get_code field of the
     * enclosing activity.
     */
    class TimeCount extends CountDownTimer {


        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            pw_get_code.setText("重新获取");
            pw_get_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示

            pw_get_code.setVisibility(View.VISIBLE);
            pw_get_code.setClickable(false);
            // Shows whole seconds left by integer division; for example, 42300 ms remaining
            // displays "42s".
            pw_get_code.setText(millisUntilFinished / 1000 + "s");
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        //JPush引入统计
        JAnalyticsInterface.onPageStart(this, getClass().getCanonicalName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(this, getClass().getCanonicalName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops ticks from updating pw_get_code after the activity is gone.
        time.cancel();
    }


}
