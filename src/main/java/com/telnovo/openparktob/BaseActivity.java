/*
 * Gives its subclass screens a shared data source, a place in a shared activity stack from
 * creation to destruction, one loading dialog at a time, and common handling of server error
 * strings. onCreate must run first, because it assigns dataSource, which saveloginInfo_after uses.
 * An error string of the form code:message either logs the user out (code 501 while logged in), is
 * dropped (a code containing Exception), or is shown as a toast. setChannelId reads the push
 * registration ID and, when logged in, uploads device details through saveloginInfo_after. A
 * successful upload sets a global flag, so later setChannelId calls skip the upload.
 */
package com.telnovo.openparktob;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import com.telnovo.openparktob.base.ActivityStackManager;
import com.telnovo.openparktob.base.util.AppUtils;
import com.telnovo.openparktob.base.util.DeviceUuidUtils;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.base.util.NetUtils;
import com.telnovo.openparktob.base.util.SPUtils;
import com.telnovo.openparktob.base.util.ToastUtil;
import com.telnovo.openparktob.data.source.DataRepository;
import com.telnovo.openparktob.data.source.DataSource;
import com.telnovo.openparktob.data.source.remote.RemoteSingleton;
import com.telnovo.openparktob.dialog.DialogLoading;
import com.telnovo.openparktob.login.LoginActivity;

import java.util.HashMap;

/**
 * Description:  基类 activity（主要进行页面栈管理）
 */
public class BaseActivity extends AppCompatActivity {

    public DataSource dataSource;
    public DialogLoading loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataSource = DataRepository.getINSTANCE(RemoteSingleton.getINSTANCE());
        // Registered here and removed in onDestroy, so finishAllActivity in showFailMsg can also
        // close this screen.
        ActivityStackManager.getInstance().addActivity(this);
        setTvSize();
    }

    /**
     * 保证文字size不受用户设置影响！ 做法属于恢复默认字体大小。
     */
    public void setTvSize() {
        Resources res=super.getResources();
        // A fresh Configuration reset to defaults carries the default font scale, so applying it
        // to the resources drops any text scaling the user chose.
        Configuration newConfig=new Configuration();
        newConfig.setToDefaults();//设置默认
        res.updateConfiguration(newConfig,res.getDisplayMetrics());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        L.i("父类  ");

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().removeActivity(this);
    }

    /**
     * While a loading dialog shows, no second one is made, so closeDialog dismisses the one shown.
     */
    public void showDialog(Context context){
        if (loading!=null && loading.dialog!=null && loading.dialog.isShowing()){
            return;
        }
        loading = new DialogLoading(context);
        loading.showDialogTip();

    }
    /**
     * 关闭等待动画
     */
    public void closeDialog(){
        // Does nothing when no dialog was ever created or the last one is already dismissed.
        if (loading!=null && loading.dialog.isShowing()){
            loading.dialog.dismiss();
        }

    }


    /**
     * 精简业务抛出的error
     * @param error
     */
    public void showFailMsg(String error){
        L.i("onfail....."+ error);
        closeDialog();
        String code;
        String msg;
        // A null error ends here, after the dialog is closed, with nothing shown.
        if (error == null ) {
            return ;
        }else if (error.contains("failed to connect")){
            ToastUtil.show("服务器异常");
            return;
        }
        if (error != null && error.contains("Failed to connect to")){
            return ;
        }
        // Only exactly two parts are read as code and message: "501:expired" gives code "501",
        // while "a:b:c" gives three parts and falls through with nothing shown.
        String[] msgs = error.split(":");
        if (msgs.length == 2){

            code = msgs[0];
            msg = msgs[1];

            //token 失效 重新进入登录页面
            if (code.equals("501")) {
                if (MyApplication.islogin){
                    ActivityStackManager.getInstance().finishAllActivity();
                    L.i("挤掉baseActivity---退出登录成功");
                    MyApplication.token = null;
                    MyApplication.islogin = false;
                    MyApplication.login_name = null;
                    SPUtils.remove(getApplicationContext(), "out");
                    SPUtils.remove(getApplicationContext(), "login_name");
                    SPUtils.remove(getApplicationContext(), "token");

                    // Login is started after the stack is emptied, through this class's own
                    // startActivity helper.
                    startActivity(getApplicationContext(), LoginActivity.class);
                }
                return;

            }

            //异常信息不提示
            if (code != null && msg != null && !code.equals("") && !msg.equals("")) {
                if (code.contains("Exception")) {
                    return;
                }
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                return;
            }

        }
        if (msgs.length == 1) {
            if (msgs[0].equals("8080")  ||  msgs[0].equals("404")) {
                if (!msgs[0].equals("8084")) {
                    return;
                }
            }
        }


    }
    /**
     * setChannelId: 获取极光 registrationID，已登录时同步保存
     */
    public void setChannelId(){
        // The flag turns true only after a successful upload, so until then each call reads the ID
        // again and retries when logged in.
        if (!MyApplication.registrationID_flag){
            MyApplication.registrationID = JPushInterface.getRegistrationID(getApplicationContext());
            // With an empty ID nothing is logged or uploaded.
            if (!MyApplication.registrationID.isEmpty()) {
                L.e("JIGUANG " + "base 极光  RegId:" + MyApplication.registrationID);
                //登录则同步保存一下
                if (MyApplication.islogin){
                    saveloginInfo_after();
                }
            }
        }
    }

    public void   saveloginInfo_after(){
        //存储登录信息
        HashMap<String, Object> map = new HashMap<>();
        // remark and download_market go out as empty strings, and the app version code is sent as
        // a string.
        map.put("remark", "");
        map.put("channel_id", MyApplication.registrationID);
        map.put("download_market", "");
        //设备信息 制造商
        String device = Build.MANUFACTURER;
        //1. 获取设备名称
        map.put("android_device_name", device);
        //2 获取设备号
        DeviceUuidUtils deviceUuidUtils = new DeviceUuidUtils(getApplicationContext());
        map.put("android_uuid", deviceUuidUtils.md5UUID());
        map.put("device_type", 2); //2为安卓
        //3 系统版本号
        map.put("android_version", Build.VERSION.RELEASE);
        //4 应用版本号
        map.put("android_app_version", String.valueOf(AppUtils.getVersionCode(getApplicationContext())));
        L.i("----map-------" +map);
        // netTip returns true when offline and shows its own toast, so the upload is skipped until
        // setChannelId runs again.
        if (!netTip()){
            dataSource.createLoginInfo(map, new DataSource.GetDataCallback<Object>() {
                @Override
                public void onSuccess(Object object) {

                    // The flag is set only when a non-empty ID was actually sent.
                    if (MyApplication.registrationID != null && !MyApplication.registrationID.equals("")){
                        MyApplication.registrationID_flag = true;
                    }
                    L.i("saveLoginInfo----" );


                }

                @Override
                public void onFailed(String error) {
                    // Failures go through showFailMsg, so a 501 reply here also logs the user out.
                    showFailMsg(error);
                }
            });
        }
    }


    /**
     * Returns true meaning "no network", the inverse of NetUtils.isConnected, so callers go ahead
     * on false.
     */
    public Boolean netTip(){
        if (NetUtils.isConnected(getApplicationContext())){
           return false;
        }else {
            Toast.makeText(getApplicationContext(),"网络连接异常",Toast.LENGTH_SHORT ).show();
        }
        return true;
    }

    /**公用空布局
     * @param context
     * @param mLayoutRes 资源ID
     * @return
     */
    public View getEmptyView(Context context, int mLayoutRes, String msg) {
        View inflate = LayoutInflater.from(context).inflate(mLayoutRes, null);
        // The layout must hold a TextView with id tv_null. It is inflated without a parent, so the
        // root's layout parameters from XML are not applied.
        TextView input =inflate.findViewById(R.id.tv_null);
        input.setText(msg);

        return inflate;
    }

    public View getFooterView(Context context, int mLayoutRes, String num) {
        View inflate = LayoutInflater.from(context).inflate(mLayoutRes, null);
        return inflate;

    }

    protected void startActivity(Context context, Class<?> cl) {
        // context only supplies the package for the explicit Intent; the launch itself goes
        // through this activity.
        this.startActivity(new Intent(context, cl));
    }
}
