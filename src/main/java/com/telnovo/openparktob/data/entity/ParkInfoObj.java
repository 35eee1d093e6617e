/*
 * Holds one parking-coupon record with lease and site details: fee amounts, coupon id, type and
 * name, car number, contract start and end times, payment deadline, status and duration. It is a
 * Serializable bean with plain getters and setters and a toString that lists all eighteen fields.
 * Most values are strings, with p_type and status as Integer and discount as Double, so any field
 * can be null when the source left it out.
 */
package com.telnovo.openparktob.data.entity;

import java.io.Serializable;

//停车券
public class ParkInfoObj implements Serializable {
    /**
     * Money values such as lease_fee, discount_fee, pay_amount and service_charge are text and
     * must be parsed before any arithmetic.
     */
    private  String lease_fee;
    private  String discount_fee;//优惠减免金额
    /**
     * id and c_id are independent strings; nothing here keeps them related.
     */
    private  String id;
    private  String back_time;//合同结束时间
    private  String c_id;//切换前id
    private  String car_no;
    /**
     * coupon_name and p_name are both names kept side by side; each is filled separately.
     */
    private  String coupon_name;
    private  String p_id;//停车券id
    private  Integer p_type;//停车券类型
    private  String p_name;//停车券名称
    /**
     * A boxed Double, unlike the text amounts, so an unset discount is null, and unboxing it into
     * a double throws NullPointerException.
     */
    private  Double discount;
    private  String pay_amount;//租金
    private  String service_charge;//服务费
    private  String site_name;//场地名称
    private  Integer status;
    private  String take_time;//合同开始时间
    private  String end_time;//缴费截止时间
    /**
     * Kept as text; no unit or format is applied here.
     */
    private  String duration;

    @Override
    public String toString() {
        // Every field is wrapped in quotes except p_type and discount; status is quoted even
        // though it is an Integer, so a null status prints as status='null'.
        return "ParkInfoObj{" +
                "lease_fee='" + lease_fee + '\'' +
                ", discount_fee='" + discount_fee + '\'' +
                ", id='" + id + '\'' +
                ", back_time='" + back_time + '\'' +
                ", c_id='" + c_id + '\'' +
                ", car_no='" + car_no + '\'' +
                ", coupon_name='" + coupon_name + '\'' +
                ", p_id='" + p_id + '\'' +
                ", p_type=" + p_type +
                ", p_name='" + p_name + '\'' +
                ", discount=" + discount +
                ", pay_amount='" + pay_amount + '\'' +
                ", service_charge='" + service_charge + '\'' +
                ", site_name='" + site_name + '\'' +
                ", status='" + status + '\'' +
                ", take_time='" + take_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", duration='" + duration + '\'' +
                '}';
    }

    /**
     * Accessors are not in field order: duration, discount, end_time and p_type come first.
     */
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public Integer getP_type() {
        return p_type;
    }

    public void setP_type(Integer p_type) {
        this.p_type = p_type;
    }

    public String getLease_fee() {
        return lease_fee;
    }

    public void setLease_fee(String lease_fee) {
        this.lease_fee = lease_fee;
    }

    public String getDiscount_fee() {
        return discount_fee;
    }

    public void setDiscount_fee(String discount_fee) {
        this.discount_fee = discount_fee;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBack_time() {
        return back_time;
    }

    public void setBack_time(String back_time) {
        this.back_time = back_time;
    }

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getCar_no() {
        return car_no;
    }

    public void setCar_no(String car_no) {
        this.car_no = car_no;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public String getP_name() {
        return p_name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public String getService_charge() {
        return service_charge;
    }

    public void setService_charge(String service_charge) {
        this.service_charge = service_charge;
    }

    public String getSite_name() {
        return site_name;
    }

    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }


    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getTake_time() {
        return take_time;
    }

    public void setTake_time(String take_time) {
        this.take_time = take_time;
    }

}
