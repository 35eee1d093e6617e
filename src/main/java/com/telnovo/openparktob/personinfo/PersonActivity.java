/*
 * Shows the operator's profile menu: the site name in the header, the nickname and avatar loaded
 * from dataSource, and entries that lead to other screens. onCreate inflates and binds the views,
 * then initView styles and wires them, and getsysOperator loads the user. getsysOperator runs
 * again on every onRestart, so the profile is reloaded when the user comes back from another
 * screen. onClick sends each entry to finish, a screen start, a toast or a phone call, and page
 * analytics cover the visible time between onResume and onPause.
 */
package com.telnovo.openparktob.personinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.bumptech.glide.Glide;
import com.telnovo.openparktob.BaseActivity;
import com.telnovo.openparktob.MyApplication;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.util.CircleImageView;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.base.util.ToastUtil;
import com.telnovo.openparktob.base.util.UtilsStyle;
import com.telnovo.openparktob.data.entity.User;
import com.telnovo.openparktob.data.source.DataSource;
import com.telnovo.openparktob.manager.CarSiteManagerActivity;
import com.telnovo.openparktob.setting.SettingActivity;

public class PersonActivity extends BaseActivity implements View.OnClickListener{


    ImageView header_title_back;
    TextView header_title_tv;
    CircleImageView per_pic;
    TextView per_name;
    LinearLayout per_wallet_linear;
    LinearLayout per_site_linear;
    LinearLayout per_data_linear;
    TextView per_help_tv;
    LinearLayout per_setting_linear;
    View status_bar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actrivity_person);

        ButterKnife.bind(this);

        // initView must run after bind, because it uses the bound fields straight away.
        initView();
        getsysOperator();
    }

    public void initView(){
        status_bar = findViewById(R.id.status_bar);
        UtilsStyle.setTranslateStatusBar(this);
        UtilsStyle.setStatusBarMode(this,true);
        status_bar.setBackgroundColor(Color.parseColor("#ffb61e"));
        per_help_tv.setTextColor(Color.parseColor("#ffb61e"));

        header_title_back.setOnClickListener(this);
        per_pic.setOnClickListener(this);
        per_wallet_linear.setOnClickListener(this);
        per_site_linear.setOnClickListener(this);
        per_data_linear.setOnClickListener(this);
        per_setting_linear.setOnClickListener(this);
        per_help_tv.setOnClickListener(this);

        // Titles longer than eight characters are cut to the first seven plus an ellipsis. For
        // example, a ten-character name shows seven characters followed by three dots, while a
        // name of exactly eight characters is kept whole.
        String site_name = MyApplication.site_name;
        if (site_name.length()>8){
            site_name = site_name.substring(0,7) + "...";
        }
        header_title_tv.setText(site_name);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.header_title_back:
                finish();
                break;
            case R.id.per_pic:
                startActivity(this, PersonInfoActivity.class);
                break;
            case R.id.per_wallet_linear:
                // The wallet entry only shows a message and opens no screen.
                ToastUtil.show(R.string.msg_tip);
                break;
            case R.id.per_site_linear:
                startActivity(this, CarSiteManagerActivity.class);
                break;
            case R.id.per_data_linear:
                startActivity(this,DataReportActivity.class);
                break;
            case R.id.per_setting_linear:
                startActivity(this,SettingActivity.class);
                break;
            case R.id.per_help_tv:
                L.i("拨打电话");
                phoneHelp(this);
                break;
        }
    }

    public void phoneHelp(Context context){
        try {
            // ACTION_CALL dials at once instead of opening the dialer. The catch logs any
            // exception, such as a SecurityException when the call permission is not granted, so
            // the app does not crash.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400 1234 567"));
            startActivity(intent);
        }catch (Exception e){
            L.i(e.toString());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the profile on return from another screen; the first load comes from onCreate,
        // which does not pass through onRestart.
        getsysOperator();
    }

    public void getsysOperator(){
        if (!netTip()){
            // A loading dialog covers the screen while the request runs.
            showDialog(this);
            dataSource.sysOperator(new DataSource.GetDataCallback<User>() {
                @Override
                public void onSuccess(User user) {
                    closeDialog();
                    L.i("suc  "+user);
                    // Copies the phone number into the static MyApplication.login_phone, which is
                    // shared across the app.
                    MyApplication.login_phone = user.getPhone();
                    per_name.setText(user.getNick_name());
                    String pic = user.getPic();
                    // Glide loads the avatar from the pic value asynchronously into the circular
                    // image view and ties the load to this activity's lifecycle.
                    Glide.with(PersonActivity.this).load(pic).into(per_pic);
                }

                @Override
                public void onFailed(String msg) {
                    showFailMsg(msg);
                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        L.i("子类  ");
        JAnalyticsInterface.onPageStart(this, this.getClass().getCanonicalName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(this,this.getClass().getCanonicalName());
    }
}
