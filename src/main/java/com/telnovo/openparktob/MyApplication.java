/*
 * Holds process-wide state in public static fields that screens read and write directly, such as
 * the login flag, token, user details and push registration ID. It also sets up libraries when the
 * process starts. onCreate restores the login flag, token, name, phone and picture from SPUtils,
 * falling back to false or empty strings. It then builds the Qiniu upload manager, configures
 * BaseAndroid and initialises ToastUtil.
 */
package com.telnovo.openparktob;

import android.app.Application;

import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.base.util.SPUtils;
import com.telnovo.openparktob.base.util.ToastUtil;
import com.qiniu.android.common.AutoZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import luo.library.base.base.BaseAndroid;
import luo.library.base.base.BaseConfig;

public class MyApplication extends Application {

    //uploadManager上传用
    public static UploadManager uploadManager;
    //是否登录
    public static Boolean islogin = false;
    //Token值,调接口时用到
    public static String token = "";
    //登陆的手机号
    public static String login_phone="";
    //极光推送注册ID
    public static String registrationID = "";
    //registrationID是否已保存
    public static boolean registrationID_flag = false;
    public static String login_name="";
    public static String user_name="";
    public static String site_name="";
    public static String city_name="";
    public static String login_pic="";
    public static int screenWidth;
    public static int screenHeight;
    //经纬度
    public static Double lng,lat;
    //判断隐私协议是否更改过
    public static boolean PRIVACY_PROLICY_NEW;
    public Configuration config;
    //是否强制升级
    public static boolean flag_version_down = false;
    public static  String privacy_prolicy_version = "";
    @Override
    public void onCreate() {
        super.onCreate();
        // The login state is stored under the key "out". Each value is cast to the type of its
        // default, so a stored value of another type would fail the cast.
        islogin = (Boolean) SPUtils.get(getApplicationContext(),"out",false);
        token = (String)SPUtils.get(getApplicationContext(),"token","");
        login_name = (String)SPUtils.get(getApplicationContext(),"login_name","");
        login_phone = (String)SPUtils.get(getApplicationContext(),"login_phone","");
        login_pic = (String)SPUtils.get(getApplicationContext(),"pic","");

        L.i("token====" +token);
        qiniuyun();
        initUpdate();
        ToastUtil.init(getApplicationContext());
    }
    public void initUpdate() {
        BaseAndroid.init(new BaseConfig()
                // 基本配置 ☆
                .setAppColor(R.color.colorPrimary)//app基础色
                .setAppLogo(R.mipmap.ic_launcher)//app图标
                .setFailPicture(R.mipmap.ic_launcher)
                .setCode(0)//服务器--成功码
                .setHttpCode("code")//服务器--返回码key
                .setHttpMessage("msg")//服务器--返回消息key  给用户看
                .setHttpResult("resp")//服务器--返回结果key
        );
    }
    /**
     *    七牛云
     *
     * */
    public void qiniuyun(){

        // 简单配置
        config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每块的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时，单位秒
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时，单位秒
                .zone(AutoZone.autoZone)        // 设置区域
                .build();

        // Static, so every screen shares one manager built from config. With these settings a 3
        // MiB file passes the 1 MiB threshold and is uploaded as 6 chunks of 512 KiB.
        uploadManager = new UploadManager(config);
    }

}
