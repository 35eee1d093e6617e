/*
 * Stores one record of amounts, times and lease and site identifiers as mutable fields with plain
 * getters and setters, and renders them for logging in toString. Three time fields are Long and
 * take_time is a Number, while createtime and modifytime are strings; no field is converted or
 * checked. Amounts, type and identifiers are typed as Number, leaving the concrete subclass to
 * whoever sets them.
 */
package com.telnovo.openparktob.data.entity;

public class Wallet {
    private Long cancel_time; // 取消时间
    private Number park_dividend_amount;
    private Long appoint_time; // 预约时间
    /**
     * take_time is a Number while appoint_time, cancel_time and back_time are Long, so code
     * handling all four together must convert take_time with longValue first, and null in any of
     * them means never set.
     */
    private Number take_time;
    private String space_no;
    private String createtime;
    /**
     * amount, dividend_amount and park_dividend_amount are Number; do arithmetic through
     * doubleValue or a BigDecimal built from the value, and compare by value because equals fails
     * between, for example, an Integer and a Double.
     */
    private Number amount;
    private String company_id;
    private String modifytime;
    private String remark;
    /**
     * type is a Number with no set of allowed values here; any number or null is accepted.
     */
    private Number type;
    private Number total_mins;

    private Number dividend_amount; // 分红金额
    private String site_name;
    private Long back_time;
    private Number site_id;
    private String lease_no;
    /**
     * id, site_id and lease_id are Number, so an id set as an Integer is not equal to the same id
     * set as a Long; compare them with longValue.
     */
    private Number id;
    private Number lease_id;

    /**
     * Prints fields in an order that differs from the declarations: it starts at createtime,
     * places cancel_time after back_time, and ends with park_dividend_amount, appoint_time and
     * take_time; all nineteen fields are included and null values print as null.
     */
    @Override
    public String toString() {
        return "Wallet{" +
                "createtime='" + createtime + '\'' +
                ", amount=" + amount +
                ", company_id='" + company_id + '\'' +
                ", modifytime='" + modifytime + '\'' +
                ", remark='" + remark + '\'' +
                ", type=" + type +
                ", total_mins=" + total_mins +
                ", dividend_amount=" + dividend_amount +
                ", site_name='" + site_name + '\'' +
                ", back_time=" + back_time +
                ", cancel_time=" + cancel_time +
                ", site_id=" + site_id +
                ", space_no='" + space_no + '\'' +
                ", lease_no='" + lease_no + '\'' +
                ", id=" + id +
                ", lease_id=" + lease_id +
                ", park_dividend_amount=" + park_dividend_amount +
                ", appoint_time=" + appoint_time +
                ", take_time=" + take_time +
                '}';
    }

    public Long getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(Long cancel_time) {
        this.cancel_time = cancel_time;
    }

    public Number getPark_dividend_amount() {
        return park_dividend_amount;
    }

    public void setPark_dividend_amount(Number park_dividend_amount) {
        this.park_dividend_amount = park_dividend_amount;
    }

    public Long getAppoint_time() {
        return appoint_time;
    }

    public void setAppoint_time(Long appoint_time) {
        this.appoint_time = appoint_time;
    }

    public Number getTake_time() {
        return take_time;
    }

    public void setTake_time(Number take_time) {
        this.take_time = take_time;
    }

    public String getSpace_no() {
        return space_no;
    }

    public void setSpace_no(String space_no) {
        this.space_no = space_no;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public Number getAmount() {
        return amount;
    }

    public void setAmount(Number amount) {
        this.amount = amount;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getModifytime() {
        return modifytime;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Number getType() {
        return type;
    }

    public void setType(Number type) {
        this.type = type;
    }

    public Number getTotal_mins() {
        return total_mins;
    }

    public void setTotal_mins(Number total_mins) {
        this.total_mins = total_mins;
    }

    public Number getDividend_amount() {
        return dividend_amount;
    }

    public void setDividend_amount(Number dividend_amount) {
        this.dividend_amount = dividend_amount;
    }

    public String getSite_name() {
        return site_name;
    }

    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }

    public Long getBack_time() {
        return back_time;
    }

    public void setBack_time(Long back_time) {
        this.back_time = back_time;
    }

    public Number getSite_id() {
        return site_id;
    }

    public void setSite_id(Number site_id) {
        this.site_id = site_id;
    }

    public String getLease_no() {
        return lease_no;
    }

    public void setLease_no(String lease_no) {
        this.lease_no = lease_no;
    }

    public Number getId() {
        return id;
    }

    public void setId(Number id) {
        this.id = id;
    }

    public Number getLease_id() {
        return lease_id;
    }

    public void setLease_id(Number lease_id) {
        this.lease_id = lease_id;
    }
}
