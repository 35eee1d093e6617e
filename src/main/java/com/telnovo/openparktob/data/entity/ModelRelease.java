/*
 * Bundles release details for an order as fields with plain accessors: a nested Lease, a coupon
 * type, a free-type string and two counts. toString prints the Lease through its own toString.
 * Both this class and Lease implement Serializable, so a ModelRelease and its Lease serialize as
 * one object graph. remain_count and month_count are Number, so they keep their stored subtype and
 * need intValue() or a similar call for arithmetic, and free_types is a single String that nothing
 * here splits.
 */
package com.telnovo.openparktob.data.entity;

import java.io.Serializable;

/**
 * 类    名: ModelRelease
 * 功    能: 释放订单信息
 */
public class ModelRelease implements Serializable {

    //剩余减免次数
    private Number remain_count;
    //订单拓展
    private Lease lease;
    //优惠券类型
    private Integer coupon_type;
    //自由切换免费类型
    private String free_types;
    //减免月数
    private Number month_count;

    @Override
    public String toString() {
        return "ModelRelease{" +
                "coupon_type=" + coupon_type +
                ", free_types='" + free_types + '\'' +
                ", lease=" + lease +
                ", month_count=" + month_count +
                ", remain_count=" + remain_count +
                '}';
    }

    public Number getMonth_count() {
        return month_count;
    }

    public void setMonth_count(Number month_count) {
        this.month_count = month_count;
    }

    public Number getRemain_count() {
        return remain_count;
    }

    public void setRemain_count(Number remain_count) {
        this.remain_count = remain_count;
    }

    public Lease getLease() {
        return lease;
    }

    public void setLease(Lease lease) {
        this.lease = lease;
    }

    public Integer getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(Integer coupon_type) {
        this.coupon_type = coupon_type;
    }

    public String getFree_types() {
        return free_types;
    }

    public void setFree_types(String free_types) {
        this.free_types = free_types;
    }
}
