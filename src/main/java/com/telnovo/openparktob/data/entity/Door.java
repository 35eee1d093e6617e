/*
 * Holds one gate record as fourteen fields with plain accessors and a toString that prints them
 * all in field order. The identifier types are mixed: id and type are Integer, company_id, site_id
 * and direction are Number, and channel is a String. Values from the same source can therefore
 * arrive as different boxed types. mark_order_free, only_freeuser and free_inout are Strings, so
 * no parsing into other types happens here, and the class does not implement Serializable.
 */
package com.telnovo.openparktob.data.entity;

/**
 * 类    名: Door
 * 功    能: 闸机
 */
public class Door {

    private String createtime;
    /**
     * Number fields keep the subclass that was stored. An equals between two site_id values is
     * false when one is Integer 3 and the other is Long 3, so compare them through longValue().
     */
    private Number company_id;
    private String modifytime;
    /**
     * channel is a String here, while CaptureObj keeps its channel as Integer, so matching the two
     * needs an explicit conversion.
     */
    private String channel;
    private String remark;
    private Integer type;
    private String mark_order_free;
    private String only_freeuser;
    private String free_inout;
    private String car_no;
    private Number site_id;
    private String name;
    private Integer id;
    private Number direction;

    /**
     * Strings are quoted and numbers are bare, and a null prints as null in either form; for
     * example, an unset name prints as name='null'.
     */
    @Override
    public String toString() {
        return "Door{" +
                "createtime='" + createtime + '\'' +
                ", company_id=" + company_id +
                ", modifytime='" + modifytime + '\'' +
                ", channel='" + channel + '\'' +
                ", remark='" + remark + '\'' +
                ", type=" + type +
                ", mark_order_free='" + mark_order_free + '\'' +
                ", only_freeuser='" + only_freeuser + '\'' +
                ", free_inout='" + free_inout + '\'' +
                ", car_no='" + car_no + '\'' +
                ", site_id=" + site_id +
                ", name='" + name + '\'' +
                ", id=" + id +
                ", direction=" + direction +
                '}';
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public Number getCompany_id() {
        return company_id;
    }

    public void setCompany_id(Number company_id) {
        this.company_id = company_id;
    }

    public String getModifytime() {
        return modifytime;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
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

    public String getMark_order_free() {
        return mark_order_free;
    }

    public void setMark_order_free(String mark_order_free) {
        this.mark_order_free = mark_order_free;
    }

    public String getOnly_freeuser() {
        return only_freeuser;
    }

    public void setOnly_freeuser(String only_freeuser) {
        this.only_freeuser = only_freeuser;
    }

    public String getFree_inout() {
        return free_inout;
    }

    public void setFree_inout(String free_inout) {
        this.free_inout = free_inout;
    }

    public String getCar_no() {
        return car_no;
    }

    public void setCar_no(String car_no) {
        this.car_no = car_no;
    }

    public Number getSite_id() {
        return site_id;
    }

    public void setSite_id(Number site_id) {
        this.site_id = site_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Number getDirection() {
        return direction;
    }

    public void setDirection(Number direction) {
        this.direction = direction;
    }
}
