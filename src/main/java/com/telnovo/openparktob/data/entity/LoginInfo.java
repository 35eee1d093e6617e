/*
 * Holds one login record as plain fields with a getter and setter each: a network address, a
 * location as lng, lat and text, channel and market strings, and Android device and app details.
 * lng and lat are Double and device_type is Integer, all boxed, so they stay null until set, and
 * unboxing a null throws NullPointerException. The class does not implement Serializable.
 */
package com.telnovo.openparktob.data.entity;

/**
 * 类    名: LoginInfo
 * 功    能: 登录记录
 */
public class LoginInfo {

    private String login_ip;
    private String remark;
    /**
     * lng and lat are independent fields, and nothing ensures that both are set together or that
     * they lie within coordinate ranges.
     */
    private Double lng;
    private Double lat;
    private String location;
    private String channel_id;
    private String download_market;
    private String android_device_name;
    private String android_uuid;
    private Integer device_type;
    private String android_version;
    private String android_app_version;

    /**
     * Wraps every value in quotes, including the Double and Integer ones. A lng of 116.4 prints as
     * lng='116.4' and an unset lat prints as lat='null', so anything reading this text must strip
     * the quotes from the numeric fields as well.
     */
    @Override
    public String toString() {
        return "LoginInfo{" +
                "login_ip='" + login_ip + '\'' +
                ", remark='" + remark + '\'' +
                ", lng='" + lng + '\'' +
                ", lat='" + lat + '\'' +
                ", location='" + location + '\'' +
                ", channel_id='" + channel_id + '\'' +
                ", download_market='" + download_market + '\'' +
                ", android_device_name='" + android_device_name + '\'' +
                ", android_uuid='" + android_uuid + '\'' +
                ", device_type='" + device_type + '\'' +
                ", android_version='" + android_version + '\'' +
                ", android_app_version='" + android_app_version + '\'' +
                '}';
    }

    /**
     * The numeric accessors come first, out of field order. The rest return and overwrite strings
     * unchanged, with no check on IP, UUID or version formats.
     */
    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Integer getDevice_type() {
        return device_type;
    }

    public void setDevice_type(Integer device_type) {
        this.device_type = device_type;
    }

    public String getLogin_ip() {
        return login_ip;
    }

    public void setLogin_ip(String login_ip) {
        this.login_ip = login_ip;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getDownload_market() {
        return download_market;
    }

    public void setDownload_market(String download_market) {
        this.download_market = download_market;
    }

    public String getAndroid_device_name() {
        return android_device_name;
    }

    public void setAndroid_device_name(String android_device_name) {
        this.android_device_name = android_device_name;
    }

    public String getAndroid_uuid() {
        return android_uuid;
    }

    public void setAndroid_uuid(String android_uuid) {
        this.android_uuid = android_uuid;
    }

    public String getAndroid_version() {
        return android_version;
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }

    public String getAndroid_app_version() {
        return android_app_version;
    }

    public void setAndroid_app_version(String android_app_version) {
        this.android_app_version = android_app_version;
    }
}
