/*
 * Drives a login screen. Two text watchers keep the login button's colours and the flag_login_bg
 * gate in step with whether both the name and password fields have text. Click handlers toggle a
 * remember-password switch, password visibility and agreement acceptance. The remember flag is
 * persisted under "flag_pw"; while it is on, each successful login stores the password in SPUtils
 * with the login name as key, and the name watcher reads it back to prefill the password. A login
 * click reaches login() only with both fields filled and the agreement accepted. Its success
 * stores the session and calls saveloginInfo, whose success opens MainActivity and finishes this
 * screen.
 */
package com.telnovo.openparktob.login;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovo.openparktob.BaseActivity;
import com.telnovo.openparktob.MainActivity;
import com.telnovo.openparktob.MyApplication;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.ActivityStackManager;
import com.telnovo.openparktob.base.util.AppUtils;
import com.telnovo.openparktob.base.util.DeviceUuidUtils;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.base.util.SPUtils;
import com.telnovo.openparktob.base.util.StatusBarUtil;
import com.telnovo.openparktob.base.util.ToastUtil;
import com.telnovo.openparktob.data.entity.Manager;
import com.telnovo.openparktob.data.source.DataSource;
import com.telnovo.openparktob.dialog.DialogPhoneHelpTip;
import com.telnovo.openparktob.webview.MyWebView;

import java.util.HashMap;

/**
 * One onClick handles every clickable view registered in initView, dispatching on the view id.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    // Views are bound by LoginActivity$$ViewBinder
    EditText login_name;
    EditText login_pw;

    LinearLayout login_linear_pw;
    ImageView login_img_pw;
    TextView login_login;

    TextView login_tv_pw;
    ImageView login_pw_eye;

    ImageView login_img_xieyi;

    TextView tv_xxx;
    TextView tv_pri;

    /**
     * True only while both fields hold at least one character; recomputed by loginBg on every text
     * change and checked before a login click proceeds.
     */
    private boolean flag_login_bg = false;
    /**
     * Remember-password state, restored from and written back to the "flag_pw" preference.
     */
    private boolean flag_pw = false;
    /**
     * Whether the password is shown in plain text; each new instance starts hidden.
     */
    private boolean flag_eye=false;
    /**
     * Agreement acceptance is not persisted, so each new instance starts unaccepted and login is
     * refused until the user taps the checkbox.
     */
    private boolean xieyi=false;
    /**
     * Cached by loginBg and the name watcher, then read by login() and its success callback, so
     * they match the field text as of the last change.
     */
    private String name,pw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView so the binder finds the views, and must precede initView,
        // which dereferences every bound field.
        ButterKnife.bind(this);
        StatusBarUtil.translucentStatusBar(this,true);

        initView();
    }

    public void initView(){
        login_tv_pw.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        login_login.setOnClickListener(this);
        login_linear_pw.setOnClickListener(this);
        login_tv_pw.setOnClickListener(this);
        login_pw_eye.setOnClickListener(this);
        login_img_xieyi.setOnClickListener(this);
        tv_xxx.setOnClickListener(this);
        tv_pri.setOnClickListener(this);

        // Defaults to false when the preference has never been written, so the box starts
        // unchecked on first run.
        flag_pw = (boolean)SPUtils.get(this,"flag_pw",false);
        if(flag_pw){
            login_img_pw.setBackgroundResource(R.mipmap.login_xieyi_sel);
        }else{
            login_img_pw.setBackgroundResource(R.mipmap.login_xieyi_no);
        }

        login_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // loginBg runs first so the button reflects the new name even when no prefill
                // happens.
                loginBg();
                name = login_name.getText().toString();
                if(name != null && !name.equals("") && flag_pw){
                    // Looks up the password saved under this exact name; an unknown name yields
                    // "", which clears the password field. setText fires the password watcher, so
                    // loginBg runs again with the prefilled value.
                    pw = (String)SPUtils.get(LoginActivity.this,name,"");
                    login_pw.setText(pw);
                }
            }
        });
        login_pw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The eye toggle is visible only while the password field has text, e.g. deleting
                // the last character hides it.
                boolean bln = false;
                if (login_pw.getText() != null && login_pw.getText().length() > 0) {
                    bln = true;
                }
                if (bln) {
                    login_pw_eye.setVisibility(View.VISIBLE);
                } else {
                    login_pw_eye.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                loginBg();
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_linear_pw://记住密码
                memPw();
                break;
            case R.id.login_login://登录
                // With either field empty the click is silently ignored; with both filled, the
                // agreement must also be accepted or a toast asks for it.
                if(flag_login_bg){
                   if(xieyi){
                       login();
                   }else{
                       ToastUtil.show("请先同意会员服务协议和隐私政策");
                   }
                }
                break;
            case R.id.login_tv_pw://帮助
                showHelp();
                break;
            case R.id.login_pw_eye://是否显示密码
                if (flag_eye) {
                    flag_eye = false;
                    login_pw_eye.setBackgroundResource(R.mipmap.login_pw_close);
                    // Toggling swaps both the icon and the input type, so flag_eye always matches
                    // what is displayed.
                    login_pw.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    flag_eye = true;
                    login_pw_eye.setBackgroundResource(R.mipmap.login_pw_open);
                    login_pw.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // Changing the input type can move the cursor, so it is placed back at the end of
                // the text.
                login_pw.setSelection(login_pw.getText().length());
                break;
            case R.id.login_img_xieyi://是否同意协议
                if(xieyi){
                    xieyi=false;
                    login_img_xieyi.setBackgroundResource(R.mipmap.marker_dot_no);
                }else{
                    xieyi=true;
                    login_img_xieyi.setBackgroundResource(R.mipmap.marker_dot_sel);
                }
                break;
            case R.id.tv_xxx://协议
                getXieYi();
                break;
            case R.id.tv_pri://隐私
                // The privacy page opens a fixed URL with urlType "url", whereas the member
                // agreement URL is fetched from the server in getXieYi.
                Intent intent = new Intent(this, MyWebView.class);
                intent.putExtra("title", getResources().getString(R.string.app_private_title));
                String privacy_url = "http://privacy.example/privacyPolicy/privacyPolicyB.html";
                intent.putExtra("url",privacy_url);
                intent.putExtra("urlType","url");
                startActivity(intent);
                break;
        }
    }

    /**
     * When netTip() returns true nothing is requested. Otherwise the server is asked for the
     * "b_member_agreement" entry, and its result is cast to String and opened as the page URL.
     */
    public void getXieYi(){
        if(netTip()){ return;}
        dataSource.help("b_member_agreement", new DataSource.GetDataCallback<Object>() {
            @Override
            public void onSuccess(Object sub) {
                String url = (String) sub;
                Intent intent = new Intent(LoginActivity.this, MyWebView.class);
                intent.putExtra("title", "会员协议");
                intent.putExtra("url", url);
                startActivity(intent);
            }

            @Override
            public void onFailed(String smg) {
                showFailMsg(smg);
            }
        });
    }

    public void showHelp(){
        DialogPhoneHelpTip dialogPhoneTip = new DialogPhoneHelpTip(this);
        dialogPhoneTip.showDialogTip();
    }

    /**
     * Recomputes flag_login_bg and restyles the button. For example, name "a" with password ""
     * leaves the flag false and shows white text on the default background; once both are
     * non-empty, the dark text and yellow style are used.
     */
    public void loginBg(){
        flag_login_bg = false;
        name = login_name.getText().toString();
        pw = login_pw.getText().toString();
        if(name != null && !name.equals("") && pw != null && !pw.equals("")){
            flag_login_bg = true;
        }
        if(flag_login_bg){
            login_login.setTextColor(Color.parseColor("#231815"));
            login_login.setBackgroundResource(R.drawable.btn_yellow_style);
        }else{
            login_login.setTextColor(Color.parseColor("#ffffff"));
            login_login.setBackgroundResource(R.drawable.btn_yellow_def_nofouse);
        }
    }

    /**
     * Persists the new value at once. Turning it off leaves passwords already saved under login
     * names in place; it only stops future saves and prefills.
     */
    public void memPw(){
        if(flag_pw){
            flag_pw = false;
            login_img_pw.setBackgroundResource(R.mipmap.login_xieyi_no);
        }else{
            flag_pw = true;
            login_img_pw.setBackgroundResource(R.mipmap.login_xieyi_sel);
        }
        SPUtils.put(this,"flag_pw",flag_pw);
    }

    /**
     * Sends the cached name and pw, which match the fields because loginBg ran on the latest edit.
     * A progress dialog stays up until the success callback closes it.
     */
    public void login(){
        if(netTip()){ return;}
        showDialog(this);
        dataSource.login(name, pw, new DataSource.GetDataCallback<Manager>() {
            @Override
            public void onSuccess(Manager manager) {
                closeDialog();
                L.i( "suc  "+manager);
                // The password is saved only while remember-password is on, keyed by the login
                // name the name watcher later looks up.
                if(flag_pw){
                    SPUtils.put(LoginActivity.this,name,pw);
                }

                MyApplication.token = manager.getManage_token();
                MyApplication.islogin = true;
                MyApplication.login_name = manager.getLogin_name();
                MyApplication.login_phone = manager.getPhone();
                MyApplication.user_name = manager.getUser_name();
                // A null picture keeps any previously stored "pic" value instead of overwriting
                // it.
                if (manager.getPic() != null) {
                    MyApplication.login_pic = manager.getPic();
                    SPUtils.put(LoginActivity.this, "pic", manager.getPic());
                }
                // The session is written to preferences before device registration, so it is
                // stored even if saveloginInfo then fails and the screen stays open.
                SPUtils.put(LoginActivity.this,"out",true);
                SPUtils.put(LoginActivity.this, "login_name", manager.getLogin_name());
                SPUtils.put(LoginActivity.this, "login_phone", manager.getPhone());
                SPUtils.put(LoginActivity.this, "token", manager.getManage_token());
                SPUtils.put(LoginActivity.this, "user_name", manager.getUser_name());

                // Moving to MainActivity waits for the device registration in saveloginInfo to
                // succeed.
                saveloginInfo();
            }

            @Override
            public void onFailed(String smg) {
                showFailMsg(smg);
            }
        });
    }

    /**
     * Builds the device registration payload from the push registration id, manufacturer, MD5
     * device UUID, OS release and app version code, and posts it. On success it opens MainActivity
     * and finishes this screen; on failure it shows the message and stays here.
     */
    public void saveloginInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("remark", "");
        map.put("channel_id", MyApplication.registrationID);
        map.put("download_market", "");
        map.put("android_device_name", Build.MANUFACTURER);
        map.put("android_uuid", new DeviceUuidUtils(getApplicationContext()).md5UUID());
        map.put("device_type", 2);
        map.put("android_version", Build.VERSION.RELEASE);
        map.put("android_app_version", String.valueOf(AppUtils.getVersionCode(getApplicationContext())));
        L.i("----map-------" + map);

        // The payload is built before the network check, so it is discarded unsent when netTip()
        // returns true.
        if(netTip()){ return;}
        dataSource.createLoginInfo(map, new DataSource.GetDataCallback<Object>() {
            @Override
            public void onSuccess(Object sub) {
                // registrationID_flag is set only when a non-empty registration id was included in
                // the payload.
                if (MyApplication.registrationID != null && !MyApplication.registrationID.equals("")) {
                    MyApplication.registrationID_flag = true;
                }
                startActivity(LoginActivity.this, MainActivity.class);
                // Finishing removes the login screen, so back from MainActivity does not return
                // here.
                LoginActivity.this.finish();
                L.i("saveLoginInfo----");
            }

            @Override
            public void onFailed(String smg) {
                showFailMsg(smg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Back closes the login and main activities if the stack manager tracks them, then every
     * remaining tracked activity and this one, and returns false. Any other key is passed to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(ActivityStackManager.getInstance().checkActivity(LoginActivity.class)){
                ActivityStackManager.getInstance().finishActivity(LoginActivity.class);
            }
            if (ActivityStackManager.getInstance().checkActivity(MainActivity.class)) {
                ActivityStackManager.getInstance().finishActivity(MainActivity.class);
            }
            ActivityStackManager.getInstance().finishAllActivity();
            this.finish();
        }else{
            L.i("bbbbbbbbbbbbbbbbb");
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

}
