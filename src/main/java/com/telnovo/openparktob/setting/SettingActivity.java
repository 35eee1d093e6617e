/*
 * Runs the settings screen: it shows the app version and the image cache size, and routes taps to
 * cache clearing, update checking, AdviceActivity, AboutusActivity, a privacy page in MyWebView,
 * and logout. The update check and logout each call dataSource behind a progress dialog. An update
 * is offered only when the server allows it and its version code is higher; the user confirms,
 * DownloadTask starts, and on Android 8.0+ a missing install permission is requested with code
 * 10010. A denial then opens the system unknown-sources screen with code 10012. cacheSize is
 * shared between setup and the click handler.
 */
package com.telnovo.openparktob.setting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.telnovo.openparktob.BaseActivity;
import com.telnovo.openparktob.MyApplication;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.ActivityStackManager;
import com.telnovo.openparktob.base.util.AppUtils;
import com.telnovo.openparktob.base.util.GlideCacheUtil;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.base.util.PermissionUtils;
import com.telnovo.openparktob.base.util.SPUtils;
import com.telnovo.openparktob.base.util.ToastUtil;
import com.telnovo.openparktob.data.entity.SysSetting;
import com.telnovo.openparktob.data.source.DataSource;
import com.telnovo.openparktob.dialog.DialogTip;
import com.telnovo.openparktob.login.LoginActivity;
import com.telnovo.openparktob.webview.MyWebView;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener{

    // Views are bound by SettingActivity$$ViewBinder
    ImageView header_title_back;
    TextView header_title_tv;
    LinearLayout set_cache;
    LinearLayout set_version;
    LinearLayout set_advice;
    LinearLayout set_aboutus;

    TextView set_login_out;
    TextView set_version_tv;
    TextView text_cache;
    LinearLayout set_pri;

    /**
     * Set in setOnClick and reset to "0.0Byte" after a clear. onClick compares it with that string
     * to decide whether there is anything to clear, so it must be read before any tap arrives.
     */
    String cacheSize;

    private boolean checkVer_flag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // The same three permissions are requested again each time checkVer runs.
        PermissionUtils.addPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE});

        // Must follow setContentView, because the binder looks views up in the inflated layout.
        // setOnClick comes after because it uses the bound fields.
        ButterKnife.bind(this);
        setOnClick();
    }

    /**
     * Sets the title and version text, registers this activity as the click listener for seven
     * views, and reads the cache size once.
     */
    public void setOnClick() {
        header_title_tv.setText("设置");
        set_version_tv.setText("当前版本号："+AppUtils.getVersionName(this));

        header_title_back.setOnClickListener(this);
        set_cache.setOnClickListener(this);
        set_version.setOnClickListener(this);
        set_advice.setOnClickListener(this);
        set_aboutus.setOnClickListener(this);
        set_pri.setOnClickListener(this);
        set_login_out.setOnClickListener(this);
        //清理图片缓存
        cacheSize = GlideCacheUtil.getInstance().getCacheSize(this);//格式 0.0Byte
        // The cache util reports an empty cache as the exact text "0.0Byte", which is shown as
        // "0M". Any other text is shown as reported.
        if(cacheSize.equals("0.0Byte")){
            text_cache.setText("0M");
        }else{
            text_cache.setText(cacheSize);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's id. Ids not listed here do nothing.
        switch (view.getId()){
            case R.id.header_title_back:
                finish();
                break;

            // 清除图片缓存
            case R.id.set_cache:
                // Nothing to clear, so only a toast is shown.
                if(cacheSize.equals("0.0Byte")){
                    ToastUtil.show(R.string.cache_clear_no);
                }else {
                    L.i("获取图片缓存大小  "+cacheSize);
                    GlideCacheUtil.getInstance().clearImageAllCache(this);
                    // The toast uses the size captured before clearing, so it reports how much was
                    // removed.
                    Toast.makeText(this, "已为您清理" + cacheSize + "的缓存", Toast.LENGTH_SHORT).show();
                    text_cache.setText("0M");
                    // Resetting to the empty marker makes a second tap show the nothing-to-clear
                    // toast instead of clearing again.
                    cacheSize = "0.0Byte";
                }
                break;
            //   检查版本
            case R.id.set_version:
                // While MyApplication.flag_version_down is true, a tap only shows a tip instead of
                // starting another check.
                if (MyApplication.flag_version_down){
                    ToastUtil.show(R.string.version_check_loading_tip);
                }else{
                    checkVer();
                }

                break;
            case R.id.set_advice:
                startActivity(this,AdviceActivity.class);
                break;
            case R.id.set_aboutus:
                startActivity(this,AboutusActivity.class);
                break;
            case R.id.set_pri:
                Intent w = new Intent(this, MyWebView.class);
                w.putExtra("title", getResources().getString(R.string.app_private_title));
                w.putExtra("url", "http://privacy.example/privacyPolicy/privacyPolicyB.html");
                w.putExtra("urlType", "url");
                startActivity(w);

                break;
            case R.id.set_login_out:
                loginOut();
                break;
        }
    }

    /**
     *  检查更新
     * */
    public void checkVer(){
        PermissionUtils.addPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE});
        // If netTip() returns true, the check stops before the dialog is shown or any request is
        // made.
        if(netTip()) return;
        showDialog(this);
        dataSource.getSet(new DataSource.GetDataCallback<SysSetting>() {
            @Override
            public void onSuccess(SysSetting obj) {
                closeDialog();
                L.i(obj.toString());
                // The Integer is unboxed for the comparison. A null value or any value other than
                // 1 leads to the up-to-date toast.
                if(obj.getAndroid_can_update()!=null&&obj.getAndroid_can_update()==1){
                    L.i("---------------------------"+AppUtils.getVersionCode(SettingActivity.this));
                    L.i("---------------------------"+obj.getManage_version_code());

                    // An update is offered only when the installed code is strictly lower. For
                    // example, installed 5 and server 6 shows the dialog, while 6 and 6 shows the
                    // up-to-date toast.
                    if(!(AppUtils.getVersionCode(SettingActivity.this)<obj.getManage_version_code())) {
                        ToastUtil.show(R.string.version_check_tip);
                    }else{
                        // Declared final so the confirm listener below can read it.
                        final String updateUrl = obj.getManage_android_download_url().toString();
                        L.i("去下载版本更新=="+updateUrl);

                        final DialogTip tip =new DialogTip(SettingActivity.this);
                        tip.showDialogTip("3");
                        tip.dialog_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is dismissed and the download started before the
                                // permission check, so the permission request runs alongside the
                                // download.
                                tip.dialog.dismiss();
                                // 开始下载
                                new DownloadTask(SettingActivity.this).execute(updateUrl);
                                // 安装未知应用来源的权限处理
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    if (getApplicationContext().getPackageManager().canRequestPackageInstalls()) {
                                        L.i("8.0安装未知应用来源的权限已打开");
                                    } else {
                                        checkVer_flag=false;
                                        L.i("请求安装未知应用来源的权限");
                                        ToastUtil.show(R.string.app_perssion_install_tip);
                                        // Request code 10010 is the one handled in
                                        // onRequestPermissionsResult.
                                        ActivityCompat.requestPermissions(SettingActivity.this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 10010);
                                    }
                                }
                                L.i("下载apk");
                            }
                        });

                    }
                }else{
                    ToastUtil.show(R.string.version_check_tip);
                }
            }

            @Override
            public void onFailed(String result) {
                showFailMsg(result);
            }
        });
    }

    /**
     * On success, it finishes every activity in the stack, clears the in-memory token, login flag
     * and name, and removes the "out", "login_name" and "token" stored keys. It then opens
     * LoginActivity and finishes this screen. Finishing the stack first keeps the new login screen
     * from being closed along with it.
     */
    public void loginOut(){
        if(netTip()) return;
        showDialog(this);

        dataSource.loginOut(new DataSource.GetDataCallback<Object>() {
            @Override
            public void onSuccess(Object obj) {
                closeDialog();
                ActivityStackManager.getInstance().finishAllActivity();
                L.i("退出登录成功");
                MyApplication.token = null;
                MyApplication.islogin=false;
                MyApplication.login_name=null;

                SPUtils.remove(SettingActivity.this, "out");
                SPUtils.remove(SettingActivity.this, "login_name");
                SPUtils.remove(SettingActivity.this, "token");

                startActivity(SettingActivity.this, LoginActivity.class);
                finish();
            }

            @Override
            public void onFailed(String result) {
                showFailMsg(result);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10012 is the code used when the system unknown-sources screen is opened from
        // onRequestPermissionsResult.
        if (requestCode == 10012) {
            checkVer_flag = false;// 请求打开安装未知应用来源的权限处理结果。
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 10010){
            L.i("10010");
            // An empty result array counts as a denial. On denial the user is sent to the system
            // screen where installs from this app can be allowed.
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                startActivityForResult(intent, 10012);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start and end are reported under the same canonical class name, so the analytics library
        // can pair them and measure time on this screen.
        JAnalyticsInterface.onPageStart(this,this.getClass().getCanonicalName());
    }
    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(this, this.getClass().getCanonicalName());
    }
}
