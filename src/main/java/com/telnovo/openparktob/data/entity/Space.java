/*
 * Holds the data of one Space instance as plain mutable state: each private field has a getter and
 * setter that store and return the value unchanged, and toString joins every field into one line
 * for logging. No method validates, converts or derives anything, so any value given to a setter,
 * including null, is kept as given. Fields typed Integer, Long, Double or Number start as null
 * until set, while flag, the one primitive field, starts as false. Because the class is
 * Serializable, its set of fields also fixes what a serialized instance carries.
 */
package com.telnovo.openparktob.data.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or retyping a field changes that value, and instances serialized before the change then fail to
 * deserialize.
 */
public class Space implements Serializable {
    /**
     * Field names use underscores and the accessor names repeat them after a capital first letter,
     * so bean-style tools see property names such as space_no and open_start_time that match the
     * fields exactly.
     */
    private String space_no;
    /**
     * The open and site open times are kept as strings; nothing here parses or compares them, so
     * their format is whatever the setter received.
     */
    private String open_start_time;
    private String open_end_time;
    private String site_open_start_time;
    private String site_open_end_time;

    /**
     * is_underground is an Integer rather than a boolean, so null is a possible third value, and
     * unboxing it without a null check throws a NullPointerException.
     */
    private Integer is_underground;
    private String createtime;
    private String company_id;
    /**
     * lng, lat and price_id are typed as Number, so the concrete subclass is whatever the caller
     * set; compare or calculate through doubleValue or longValue rather than equals, since an
     * Integer 1 and a Long 1 are not equal.
     */
    private Number lng;
    private String modifytime;
    private String remark;
    private Number price_id;
    private Integer ele;
    private String location;
    private Integer id;
    private Number lat;
    private Integer status;

    private Integer lock_id; // 车位锁id
    private String lock_no;
    private Integer lock_type;
    /**
     * key and mac are plain strings with no format check, and toString prints both in full.
     */
    private String key;
    private String mac;
    private Integer type;

    private Integer axis_x;
    private Integer axis_y;
    /**
     * appoint_time is a Long while createtime and modifytime are strings, so the two kinds of time
     * value cannot be compared without converting one form to the other.
     */
    private Long appoint_time;
    private Integer opt_id;
    private Integer last_lease_id;
    private String name;
    private Integer site_id;
    private String space_plan_img;
    /**
     * space_plan_scale may be null; unboxing it into a double without a check throws.
     */
    private Double space_plan_scale;

    /**
     * flag is the only primitive field, so an instance on which setFlag was never called reports
     * false rather than null.
     */
    private boolean flag;

    public Integer getLock_type() {
        return lock_type;
    }

    public void setLock_type(Integer lock_type) {
        this.lock_type = lock_type;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public Integer getEle() {
        return ele;
    }

    public void setEle(Integer ele) {
        this.ele = ele;
    }

    /**
     * Uses the is prefix allowed for a primitive boolean, so bean-style tools expose it as the
     * property flag just as a get method would.
     */
    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }


    public String getSpace_plan_img() {
        return space_plan_img;
    }

    public void setSpace_plan_img(String space_plan_img) {
        this.space_plan_img = space_plan_img;
    }

    public Double getSpace_plan_scale() {
        return space_plan_scale;
    }

    public void setSpace_plan_scale(Double space_plan_scale) {
        this.space_plan_scale = space_plan_scale;
    }

    public Long getAppoint_time() {
        return appoint_time;
    }

    public void setAppoint_time(Long appoint_time) {
        this.appoint_time = appoint_time;
    }

    public Integer getOpt_id() {
        return opt_id;
    }

    public void setOpt_id(Integer opt_id) {
        this.opt_id = opt_id;
    }

    public Integer getLast_lease_id() {
        return last_lease_id;
    }

    public void setLast_lease_id(Integer last_lease_id) {
        this.last_lease_id = last_lease_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSite_id() {
        return site_id;
    }

    public void setSite_id(Integer site_id) {
        this.site_id = site_id;
    }

    public String getLock_no() {
        return lock_no;
    }

    public void setLock_no(String lock_no) {
        this.lock_no = lock_no;
    }

    public Integer getAxis_x() {
        return axis_x;
    }

    public void setAxis_x(Integer axis_x) {
        this.axis_x = axis_x;
    }

    public Integer getAxis_y() {
        return axis_y;
    }

    public void setAxis_y(Integer axis_y) {
        this.axis_y = axis_y;
    }

    public String getSite_open_start_time() {
        return site_open_start_time;
    }

    public void setSite_open_start_time(String site_open_start_time) {
        this.site_open_start_time = site_open_start_time;
    }

    public String getSite_open_end_time() {
        return site_open_end_time;
    }

    public void setSite_open_end_time(String site_open_end_time) {
        this.site_open_end_time = site_open_end_time;
    }

    public String getSpace_no() {
        return space_no;
    }

    public void setSpace_no(String space_no) {
        this.space_no = space_no;
    }

    public String getOpen_start_time() {
        return open_start_time;
    }

    public void setOpen_start_time(String open_start_time) {
        this.open_start_time = open_start_time;
    }

    public String getOpen_end_time() {
        return open_end_time;
    }

    public void setOpen_end_time(String open_end_time) {
        this.open_end_time = open_end_time;
    }

    public Integer getIs_underground() {
        return is_underground;
    }

    public void setIs_underground(Integer is_underground) {
        this.is_underground = is_underground;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public Number getLng() {
        return lng;
    }

    public void setLng(Number lng) {
        this.lng = lng;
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

    public Number getPrice_id() {
        return price_id;
    }

    public void setPrice_id(Number price_id) {
        this.price_id = price_id;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Number getLat() {
        return lat;
    }

    public void setLat(Number lat) {
        this.lat = lat;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getLock_id() {
        return lock_id;
    }

    public void setLock_id(Integer lock_id) {
        this.lock_id = lock_id;
    }

    /**
     * Builds the text by string concatenation in declaration order, so null fields appear as the
     * word null and Number fields print through their own subclass toString; flag is last, just
     * before the closing brace.
     */
    @Override
    public String toString() {
        return "Space{" +
                "space_no='" + space_no + '\'' +
                ", open_start_time='" + open_start_time + '\'' +
                ", open_end_time='" + open_end_time + '\'' +
                ", site_open_start_time='" + site_open_start_time + '\'' +
                ", site_open_end_time='" + site_open_end_time + '\'' +
                ", is_underground=" + is_underground +
                ", createtime='" + createtime + '\'' +
                ", company_id='" + company_id + '\'' +
                ", lng=" + lng +
                ", modifytime='" + modifytime + '\'' +
                ", remark='" + remark + '\'' +
                ", price_id=" + price_id +
                ", ele=" + ele +
                ", location='" + location + '\'' +
                ", id=" + id +
                ", lat=" + lat +
                ", status=" + status +
                ", lock_id=" + lock_id +
                ", lock_no='" + lock_no + '\'' +
                ", lock_type='" + lock_type + '\'' +
                ", key='" + key + '\'' +
                ", mac='" + mac + '\'' +
                ", type=" + type +
                ", axis_x=" + axis_x +
                ", axis_y=" + axis_y +
                ", appoint_time=" + appoint_time +
                ", opt_id=" + opt_id +
                ", last_lease_id=" + last_lease_id +
                ", name='" + name + '\'' +
                ", site_id=" + site_id +
                ", space_plan_img='" + space_plan_img + '\'' +
                ", space_plan_scale=" + space_plan_scale +
                ", flag=" + flag +
                '}';
    }

}
