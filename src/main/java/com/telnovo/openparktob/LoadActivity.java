/*
 * Splash screen that stores the screen size in MyApplication, picks the splash artwork and then
 * either counts down or checks the privacy-policy version at once. Each countdown tick runs on the
 * Timer's thread, which starts a new worker thread. That thread decrements num and posts to
 * mhandler, so setText and all navigation run on the main thread. checkVerPri asks dataSource for
 * settings; the result shows the acceptance dialog or calls startAfter. startAfter routes to
 * GuideActivity, MainActivity or LoginActivity using the "first" preference and
 * MyApplication.islogin.
 */
package com.telnovo.openparktob;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.base.util.SPUtils;
import com.telnovo.openparktob.base.util.ScreenUtils;
import com.telnovo.openparktob.base.util.StatusBarUtil;
import com.telnovo.openparktob.data.entity.Param;
import com.telnovo.openparktob.data.entity.SysSetting;
import com.telnovo.openparktob.data.source.DataSource;
import com.telnovo.openparktob.dialog.DialogVersionPrivateNewTip;
import com.telnovo.openparktob.login.LoginActivity;
import com.telnovo.openparktob.webview.MyWebView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Splash screen. If the privacy flag is already stored, it counts down first. Then it fetches the
 * server's privacy version and may ask the user to accept it first; when no version comes, a user
 * who accepted before moves on.
 */
public class LoadActivity extends BaseActivity {
    /**
     * Holds the worker thread started by the latest tick; each tick replaces it.
     */
    Thread thread;
    /**
     * The Timer runs the task on its own background thread, not on the main thread.
     */
    Timer timer = new Timer();
    /**
     * The timer fires at 1 s and 2 s. The first tick shows "1秒"; the second shows "0秒", cancels
     * the timer and checks the privacy version.
     */
    private int num = 2;
    private TextView start_tv;
    private ImageView load_img;
    /**
     * Stays true until GuideActivity stores false, so the guide is shown on each launch until
     * then.
     */
    boolean first;
    DialogVersionPrivateNewTip dialogVersionPrivateNewTip;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load);
        StatusBarUtil.translucentStatusBar(this,true);

        L.i("width="+ ScreenUtils.getScreenWidth(this)+"------height="+ScreenUtils.getScreenHeight(this));
        start_tv = (TextView) findViewById(R.id.start_tv);
        load_img = (ImageView) findViewById(R.id.load_img);

        MyApplication.screenWidth=ScreenUtils.getScreenWidth(this);
        MyApplication.screenHeight=ScreenUtils.getScreenHeight(this);

        if(MyApplication.screenHeight>=2016){
            load_img.setBackgroundResource(R.mipmap.main_start_bg_1080_2160);
        }

        first = (boolean) SPUtils.get(this, "first", true);
        // Later decisions in checkVerPri read this static copy rather than the preference.
        MyApplication.PRIVACY_PROLICY_NEW = (boolean) SPUtils.get(getApplicationContext(), "privacy_prolicy_new_b", false);
        L.i("PRIVACY_PROLICY_NEW："+MyApplication.PRIVACY_PROLICY_NEW);
        if(MyApplication.PRIVACY_PROLICY_NEW){
            timer.schedule(task, 1000,1000);
        }else{
            // Without a stored acceptance there is no countdown, so the version check and any
            // dialog start immediately.
            checkVerPri();
        }

    }
    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks if the activity is closed during the countdown. Timer.cancel has no
        // effect after the first call, so cancelling here after the handler already did is
        // harmless.
        timer.cancel();
    }

    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // num is changed on this worker thread, and the handler reads it afterwards on
                    // the main thread.
                    num--;
                    Message msg = new Message();
                    msg.what = 1; //消息(一个整型值)
                    mhandler.sendMessage(msg);// 每隔1秒发送一个msg给mHandler
                }
            });
            thread.start();
        }
    };

    private void startAfter(){
        // A true "first" preference sends the user to the guide whatever the login state. Every
        // branch finishes, so Back does not return to the splash.
        if(first){
            startActivity(LoadActivity.this, GuideActivity.class);
            finish();
        }else{
            if(MyApplication.islogin){
                startActivity(LoadActivity.this, MainActivity.class);
                finish();
            }else{
                startActivity(LoadActivity.this,LoginActivity.class);
                finish();
            }
        }
    }
    /**
     * Created during field initialisation on the main thread, so the no-argument constructor binds
     * it to the main looper.
     */
    private Handler mhandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {// 在此就可以进行UI操作了
                case 1:
                    start_tv.setText(num+"秒");
                    if(num<=0){
                        // Cancelling stops further ticks. Without it, num would keep falling and
                        // checkVerPri would run again on each tick.
                        timer.cancel();
                        checkVerPri();
                    }
                    break;
            }
        }
    };

    public void checkVerPri(){
        // When netTip() returns true, the fetch is skipped and only a user with a stored
        // acceptance moves on; anyone else stays on the splash screen.
        if(!netTip()){
            dataSource.getSet(new DataSource.GetDataCallback<SysSetting>() {
                @Override
                public void onSuccess(SysSetting sysSetting) {
                    Param p = sysSetting.getParams();
                    if(p != null){
                        MyApplication.privacy_prolicy_version = p.getPrivacy_prolicy_version();
                        // The default is an empty string, so on a device that never accepted, any
                        // non-empty server version differs and the dialog appears.
                        String ppv = (String) SPUtils.get(LoadActivity.this, "privacy_prolicy_version_b", "");
                        L.i("用户隐私政策权限-ppv："+ppv);
                        // The dialog appears whenever the server version differs from the version
                        // stored at the last acceptance; an equal version moves straight on.
                        if(!p.getPrivacy_prolicy_version().equals(ppv)){
                            dialogVersionPrivateNewTip = new DialogVersionPrivateNewTip(LoadActivity.this,MyApplication.privacy_prolicy_version);
                            dialogVersionPrivateNewTip.showDialogTip();
                            dialogVersionPrivateNewTip.dialog.show();
                            dialogVersionPrivateNewTip.tv_private_ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogVersionPrivateNewTip.dialog.dismiss();
                                    // Storing both values means the next launch runs the countdown
                                    // and finds a matching version, so the dialog is skipped.
                                    SPUtils.put(getApplicationContext(), "privacy_prolicy_new_b", true);
                                    SPUtils.put(LoadActivity.this, "privacy_prolicy_version_b", MyApplication.privacy_prolicy_version);
                                    startAfter();
                                }
                            });
                            dialogVersionPrivateNewTip.tv_private_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogVersionPrivateNewTip.dialog.dismiss();
                                    // Nothing is stored on cancel, so the dialog appears again on
                                    // the next launch.
                                    finish();
                                }
                            });
                            dialogVersionPrivateNewTip.tv_private_xieyi.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog stays open; the agreement page opens on top of it
                                    // and returns to it.
                                    getXieYi();
                                }
                            });
                        }else{
                            startAfter();
                        }
                    }else if(MyApplication.PRIVACY_PROLICY_NEW){
                        startAfter();
                    }
                }

                @Override
                public void onFailed(String failMsg) {
                    // After the message, a user with a stored acceptance proceeds; anyone else
                    // stays on the splash screen with no dialog.
                    showFailMsg(failMsg);
                    if(MyApplication.PRIVACY_PROLICY_NEW){
                        startAfter();
                    }
                }
            });
        }else if(MyApplication.PRIVACY_PROLICY_NEW){
            startAfter();
        }
    }
    public void getXieYi(){
        if(!netTip()){
            // The result for the "member_agreement" key is cast to String and used as the web page
            // URL.
            dataSource.help("member_agreement", new DataSource.GetDataCallback<Object>() {
                @Override
                public void onSuccess(Object obj) {
                    String url = (String) obj;
                    Intent intent=new Intent(LoadActivity.this,MyWebView.class);
                    intent.putExtra("title","会员协议");
                    intent.putExtra("url",url);
                    startActivity(intent);
                }

                @Override
                public void onFailed(String failMsg) {
                    showFailMsg(failMsg);
                }
            });
        }
    }
}
