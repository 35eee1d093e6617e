/*
 * Holds a handful of account values as one mutable bean: a lease id, a status code, an upload
 * token, two fee amounts, and message and notice counts. Every field starts null and has a plain
 * getter and setter, and toString prints all seven fields for logging or debugging.
 */
package com.telnovo.openparktob.data.entity;

//账户信息中的
public class NormalObj {
    private  String lease_id;
    private  Integer status;
    private String upToken;
    /**
     * Declared as Number, so the stored value may be any numeric subtype; read it with intValue or
     * doubleValue rather than casting, and check for null first.
     */
    private Number parkFee;//停车费体现金额
    private Number serviceFee;//服务费体现金额


    /**
     * Boxed Integer, so an unset count is null rather than zero.
     */
    private Integer msg_count;
    private Integer notice_count;

    @Override
    public String toString() {
        return "NormalObj{" +
                "lease_id='" + lease_id + '\'' +
                ", status=" + status +
                ", upToken='" + upToken + '\'' +
                ", parkFee=" + parkFee +
                ", serviceFee=" + serviceFee +
                ", msg_count=" + msg_count +
                ", notice_count=" + notice_count +
                '}';
    }

    public Integer getNotice_count() {
        return notice_count;
    }

    public void setNotice_count(Integer notice_count) {
        this.notice_count = notice_count;
    }

    public Integer getMsg_count() {
        return msg_count;
    }

    public void setMsg_count(Integer msg_count) {
        this.msg_count = msg_count;
    }

    public Number getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(Number serviceFee) {
        this.serviceFee = serviceFee;
    }

    public Number getParkFee() {
        return parkFee;
    }

    public void setParkFee(Number parkFee) {
        this.parkFee = parkFee;
    }

    public String getUpToken() {
        return upToken;
    }

    public void setUpToken(String upToken) {
        this.upToken = upToken;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getLease_id() {
        return lease_id;
    }

    public void setLease_id(String lease_id) {
        this.lease_id = lease_id;
    }
}
