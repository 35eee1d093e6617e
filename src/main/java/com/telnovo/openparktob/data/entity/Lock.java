/*
 * Holds one lock device record made of identifiers, device strings, Integer status codes, a Number
 * voltage and a nested Space, each with a plain getter and setter. Nothing checks or relates the
 * values, so any status code, a negative ele or a null space is stored as given. The class is
 * Serializable with no declared serialVersionUID, so the JVM derives one from the fields.
 * Serializing a Lock also serializes its space, which succeeds only if space is null or its class
 * is Serializable.
 */
package com.telnovo.openparktob.data.entity;

import java.io.Serializable;

/**
 * 说明 :  车锁
 */
public class Lock implements Serializable {
    /**
     * buzzer_status, light_status, lock_status, overflow_status, ultrasonic_status and is_online
     * are Integer, so an unset value is null. An expression such as getLock_status() == 1 unboxes
     * the value and throws NullPointerException when it is null.
     */
    private Integer buzzer_status;
    /**
     * company_id is Integer here, whereas Door keeps company_id as Number, so equals between the
     * two can fail across boxed types.
     */
    private Integer company_id;
    private String createtime;
    private String device_id;
    /**
     * ele is an Integer while voltage is a Number. voltage keeps its concrete subtype (1 versus
     * 1.0 in toString) and needs doubleValue() for arithmetic.
     */
    private Integer ele;
    private Integer id;
    private Integer is_online;
    /**
     * key and mac are plain strings. toString includes mac but leaves the key out, so a printed Lock
     * shows no key.
     */
    private String key;
    private Integer light_status;
    private String lock_no;
    private Integer lock_status;
    private String mac;
    private String modifytime;
    private Integer opt_id;
    private Integer overflow_status;
    private String remark;
    /**
     * The setter stores the given Space reference and the getter returns it, so a change made
     * through one Lock shows wherever that same Space instance is held.
     */
    private Space space;
    private Integer type;
    private Integer ultrasonic_status;
    private Number voltage;

    @Override
    public String toString() {
        // Print order differs from field order: space sits mid-list and mac and type come
        // last. The nested space is printed through its own toString.
        return "Lock{" +
                "buzzer_status=" + buzzer_status +
                ", company_id=" + company_id +
                ", createtime='" + createtime + '\'' +
                ", device_id='" + device_id + '\'' +
                ", ele=" + ele +
                ", id=" + id +
                ", is_online=" + is_online +
                ", light_status=" + light_status +
                ", lock_no='" + lock_no + '\'' +
                ", lock_status=" + lock_status +
                ", space=" + space +
                ", modifytime='" + modifytime + '\'' +
                ", opt_id=" + opt_id +
                ", overflow_status=" + overflow_status +
                ", remark='" + remark + '\'' +
                ", ultrasonic_status=" + ultrasonic_status +
                ", voltage=" + voltage +
                ", mac='" + mac + '\'' +
                ", type=" + type +
                '}';
    }

    /**
     * Accessors do not follow field order: ele, type, mac, key and space come first. Every getter
     * returns the stored value, and every setter overwrites it without checks.
     */
    public Integer getEle() {
        return ele;
    }

    public void setEle(Integer ele) {
        this.ele = ele;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Space getSpace() {
        return space;
    }

    public void setSpace(Space space) {
        this.space = space;
    }

    public Integer getBuzzer_status() {
        return buzzer_status;
    }

    public void setBuzzer_status(Integer buzzer_status) {
        this.buzzer_status = buzzer_status;
    }

    public Integer getCompany_id() {
        return company_id;
    }

    public void setCompany_id(Integer company_id) {
        this.company_id = company_id;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIs_online() {
        return is_online;
    }

    public void setIs_online(Integer is_online) {
        this.is_online = is_online;
    }

    public Integer getLight_status() {
        return light_status;
    }

    public void setLight_status(Integer light_status) {
        this.light_status = light_status;
    }

    public String getLock_no() {
        return lock_no;
    }

    public void setLock_no(String lock_no) {
        this.lock_no = lock_no;
    }

    public Integer getLock_status() {
        return lock_status;
    }

    public void setLock_status(Integer lock_status) {
        this.lock_status = lock_status;
    }

    public String getModifytime() {
        return modifytime;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
    }

    public Integer getOpt_id() {
        return opt_id;
    }

    public void setOpt_id(Integer opt_id) {
        this.opt_id = opt_id;
    }

    public Integer getOverflow_status() {
        return overflow_status;
    }

    public void setOverflow_status(Integer overflow_status) {
        this.overflow_status = overflow_status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getUltrasonic_status() {
        return ultrasonic_status;
    }

    public void setUltrasonic_status(Integer ultrasonic_status) {
        this.ultrasonic_status = ultrasonic_status;
    }

    public Number getVoltage() {
        return voltage;
    }

    public void setVoltage(Number voltage) {
        this.voltage = voltage;
    }
}
