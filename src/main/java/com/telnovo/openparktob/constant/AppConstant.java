package com.telnovo.openparktob.constant;

/**
 * 常量
 */
public class AppConstant {
    //服务器地址 (以 / 结尾), 可由系统属性 openparktob.baseUrl 指定
    public static String BASE_URL = System.getProperty("openparktob.baseUrl", "http://127.0.0.1:8088/");

    //七牛图片地址 (以 / 结尾, 后接文件名), 可由系统属性 openparktob.qiniuUrl 指定
    public static String QINIU_URL = System.getProperty("openparktob.qiniuUrl", "http://127.0.0.1:8088/qiniu/");

    //车位锁类型: 1 zigbee, 2 蓝牙+NB
    public static final int LOCKTYPE_ZIGBEE = 1;
    public static final int LOCKTYPE_BLUE_NB = 2;

    //图片压缩质量 (0-100)
    public static final int SCALE_QUALITY = 80;
}
