/*
 * Holds three strings with plain accessors and a toString that quotes each one. It is
 * Serializable, which lets ModelRelease, also Serializable, carry it through Java serialization.
 * take_time stays a string with no format check.
 */
package com.telnovo.openparktob.data.entity;

import java.io.Serializable;

/**
 * 类    名: Lease
 * 功    能: 订单情况
 */
public class Lease implements Serializable {

    //车牌号码
    private String car_no;
    //所属停车场名
    private String site_name;
    //下单时间
    private String take_time;

    @Override
    public String toString() {
        return "Lease{" +
                "car_no='" + car_no + '\'' +
                ", site_name='" + site_name + '\'' +
                ", take_time='" + take_time + '\'' +
                '}';
    }

    public String getCar_no() {
        return car_no;
    }

    public void setCar_no(String car_no) {
        this.car_no = car_no;
    }

    public String getSite_name() {
        return site_name;
    }

    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }

    public String getTake_time() {
        return take_time;
    }

    public void setTake_time(String take_time) {
        this.take_time = take_time;
    }
}
