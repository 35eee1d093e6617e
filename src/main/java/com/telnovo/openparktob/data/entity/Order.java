/*
 * Carries the details of one parking order as a serializable bean: site and space, car number,
 * ticket and discount data, times, and several money amounts. It has no logic beyond plain
 * getters, setters and a toString that prints every field. Amounts are split across types, with
 * some held as text and others as double, so code that sums or compares them must parse the
 * strings first. Because it implements Serializable, an Order can be passed through Java
 * serialization as long as every field stays a serializable type.
 */
package com.telnovo.openparktob.data.entity;

import java.io.Serializable;

public class Order implements Serializable {
    /**
     * Stored as text, unlike payAmount or parkCharge, so a value such as "5.00" must be parsed
     * before arithmetic, and it may be null when never set.
     */
    private  String  discountFee;
    private  String  siteName;
    private  String  discount;
    private  String  remark;
    /**
     * Boxed Integer fields such as type and parkTicketType read as null when unset, while the
     * primitive double fields read as 0.0, so an unset double cannot be told apart from a real
     * zero.
     */
    private  Integer type;
    private  Integer parkTicketType;
    private  Integer spaceId;
    /**
     * A text amount like discountFee, whereas the neighbouring charges are double.
     */
    private  String leaseFee;
    private  double serviceCharge;
    private  Integer parkTicketId;
    /**
     * payAmount, receiveAmount, parkCharge and oringinalFee are separate doubles; nothing here
     * derives one from the others.
     */
    private  double payAmount;
    private  String carNo;
    private  Integer id;
    /**
     * Times such as createtime, appointTime, takeTime and backTime are kept as raw strings;
     * nothing here parses or checks their format.
     */
    private  String createtime;
    private  String appointTime;
    private  String takeTime;
    /**
     * Held next to spaceNo and spaceId; all three are separate fields and nothing here keeps them
     * in step.
     */
    private  String spaceNum;//车位
    private  double receiveAmount;
    private  double parkCharge;
    private  String spaceNo;
    private  Integer siteId;
    private  String parkTicketName;
    private  String leaseNo;
    /**
     * The field, its getter and its setter all share the spelling oringinalFee, so bean-property
     * access uses that name; renaming only one side would split the property.
     */
    private  double oringinalFee;
    private  String backTime;


    /**
     * Declared apart from the rest but treated like any other field, including in toString.
     */
    private Integer  status;

    @Override
    public String toString() {
        // Prints every field in declaration order, with text fields in single quotes; an unset
        // carNo, for example, gives carNo='null'.
        return "Order{" +
                "discountFee='" + discountFee + '\'' +
                ", siteName='" + siteName + '\'' +
                ", discount='" + discount + '\'' +
                ", remark='" + remark + '\'' +
                ", type=" + type +
                ", parkTicketType=" + parkTicketType +
                ", spaceId=" + spaceId +
                ", leaseFee='" + leaseFee + '\'' +
                ", serviceCharge=" + serviceCharge +
                ", parkTicketId=" + parkTicketId +
                ", payAmount=" + payAmount +
                ", carNo='" + carNo + '\'' +
                ", id=" + id +
                ", createtime='" + createtime + '\'' +
                ", appointTime='" + appointTime + '\'' +
                ", takeTime='" + takeTime + '\'' +
                ", spaceNum='" + spaceNum + '\'' +
                ", receiveAmount=" + receiveAmount +
                ", parkCharge=" + parkCharge +
                ", spaceNo='" + spaceNo + '\'' +
                ", siteId=" + siteId +
                ", parkTicketName='" + parkTicketName + '\'' +
                ", leaseNo='" + leaseNo + '\'' +
                ", oringinalFee=" + oringinalFee +
                ", backTime='" + backTime + '\'' +
                ", status=" + status +
                '}';
    }

    public String getDiscountFee() {
        return discountFee;
    }

    public void setDiscountFee(String discountFee) {
        this.discountFee = discountFee;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getParkTicketType() {
        return parkTicketType;
    }

    public void setParkTicketType(Integer parkTicketType) {
        this.parkTicketType = parkTicketType;
    }

    public Integer getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(Integer spaceId) {
        this.spaceId = spaceId;
    }

    public String getLeaseFee() {
        return leaseFee;
    }

    public void setLeaseFee(String leaseFee) {
        this.leaseFee = leaseFee;
    }

    public double getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(double serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public Integer getParkTicketId() {
        return parkTicketId;
    }

    public void setParkTicketId(Integer parkTicketId) {
        this.parkTicketId = parkTicketId;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    public String getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(String takeTime) {
        this.takeTime = takeTime;
    }

    public String getSpaceNum() {
        return spaceNum;
    }

    public void setSpaceNum(String spaceNum) {
        this.spaceNum = spaceNum;
    }

    public double getReceiveAmount() {
        return receiveAmount;
    }

    public void setReceiveAmount(double receiveAmount) {
        this.receiveAmount = receiveAmount;
    }

    public double getParkCharge() {
        return parkCharge;
    }

    public void setParkCharge(double parkCharge) {
        this.parkCharge = parkCharge;
    }

    public String getSpaceNo() {
        return spaceNo;
    }

    public void setSpaceNo(String spaceNo) {
        this.spaceNo = spaceNo;
    }

    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public String getParkTicketName() {
        return parkTicketName;
    }

    public void setParkTicketName(String parkTicketName) {
        this.parkTicketName = parkTicketName;
    }

    public String getLeaseNo() {
        return leaseNo;
    }

    public void setLeaseNo(String leaseNo) {
        this.leaseNo = leaseNo;
    }

    public double getOringinalFee() {
        return oringinalFee;
    }

    public void setOringinalFee(double oringinalFee) {
        this.oringinalFee = oringinalFee;
    }

    public String getBackTime() {
        return backTime;
    }

    public void setBackTime(String backTime) {
        this.backTime = backTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
