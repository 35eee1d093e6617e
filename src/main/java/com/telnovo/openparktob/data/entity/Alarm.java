/*
 * Holds one alarm record as 25 fields of text and boxed integers, each with a plain getter and
 * setter, plus a toString that prints them all. Values enter only through setters (or reflection)
 * and leave through getters unchanged, so nothing here validates, trims or converts them. Times
 * stay as strings, and each Integer stays null until it is set. The class implements Serializable
 * without declaring serialVersionUID, so the JVM derives the id from the class shape, and adding,
 * removing or retyping a field stops earlier serialized forms from reading back.
 */
package com.telnovo.openparktob.data.entity;

import java.io.Serializable;

/**
 * 事件告警表
 */
public class Alarm implements Serializable {

    /**
     * Field names keep snake_case with underscores, and the accessors copy them (getAlert_content,
     * setAlert_content). Bean introspection and field reflection therefore both see the property
     * as alert_content. Renaming either a field or its accessor changes the key that any
     * name-based mapper reads or writes.
     */
    private String alert_content;
    private String alert_title;
    private String berth_code;
    private Integer berth_id;
    private String berth_num;
    private String car_no;
    private String content;
    /**
     * create_time and modify_time are raw strings with no format enforced here, so ordering or
     * comparing two of them needs parsing by the caller.
     */
    private String create_time;
    private String deal_option;
    /**
     * deal_status, is_read, push_status and type are Integer, not int, so an unset value is null.
     * An expression such as getDeal_status() == 0 unboxes the value and throws
     * NullPointerException when it is null.
     */
    private Integer deal_status;
    private String fail_reason;
    /**
     * id is boxed as well, so a freshly built Alarm has a null id, not 0.
     */
    private Integer id;
    private String img;
    private Integer is_read;
    private String modify_time;
    private Integer opt_id;
    private String opt_name;
    private String param;
    private Integer push_status;
    private String reg_id;
    private String remark;
    private Integer site_id;
    private String site_name;
    private Integer type;
    private String url;

    /**
     * Builds the text by plain concatenation in field order, quoting string fields and leaving
     * numbers bare, and a null prints as the word null. For example, an Alarm with only id set to
     * 5 prints as Alarm{alert_content='null', ..., id=5, ...}, because the quotes wrap a null
     * string too.
     */
    @Override
    public String toString() {
        return "Alarm{" +
                "alert_content='" + alert_content + '\'' +
                ", alert_title='" + alert_title + '\'' +
                ", berth_code='" + berth_code + '\'' +
                ", berth_id=" + berth_id +
                ", berth_num='" + berth_num + '\'' +
                ", car_no='" + car_no + '\'' +
                ", content='" + content + '\'' +
                ", create_time='" + create_time + '\'' +
                ", deal_option='" + deal_option + '\'' +
                ", deal_status=" + deal_status +
                ", fail_reason='" + fail_reason + '\'' +
                ", id=" + id +
                ", img='" + img + '\'' +
                ", is_read=" + is_read +
                ", modify_time='" + modify_time + '\'' +
                ", opt_id=" + opt_id +
                ", opt_name='" + opt_name + '\'' +
                ", param='" + param + '\'' +
                ", push_status=" + push_status +
                ", reg_id='" + reg_id + '\'' +
                ", remark='" + remark + '\'' +
                ", site_id=" + site_id +
                ", site_name='" + site_name + '\'' +
                ", type=" + type +
                ", url='" + url + '\'' +
                '}';
    }

    /**
     * Each getter returns the stored value and each setter overwrites it with no check, so null
     * and empty strings pass through unchanged.
     */
    public String getAlert_content() {
        return alert_content;
    }

    public void setAlert_content(String alert_content) {
        this.alert_content = alert_content;
    }

    public String getAlert_title() {
        return alert_title;
    }

    public void setAlert_title(String alert_title) {
        this.alert_title = alert_title;
    }

    public String getBerth_code() {
        return berth_code;
    }

    public void setBerth_code(String berth_code) {
        this.berth_code = berth_code;
    }

    public Integer getBerth_id() {
        return berth_id;
    }

    public void setBerth_id(Integer berth_id) {
        this.berth_id = berth_id;
    }

    public String getBerth_num() {
        return berth_num;
    }

    public void setBerth_num(String berth_num) {
        this.berth_num = berth_num;
    }

    public String getCar_no() {
        return car_no;
    }

    public void setCar_no(String car_no) {
        this.car_no = car_no;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDeal_option() {
        return deal_option;
    }

    public void setDeal_option(String deal_option) {
        this.deal_option = deal_option;
    }

    public Integer getDeal_status() {
        return deal_status;
    }

    public void setDeal_status(Integer deal_status) {
        this.deal_status = deal_status;
    }

    public String getFail_reason() {
        return fail_reason;
    }

    public void setFail_reason(String fail_reason) {
        this.fail_reason = fail_reason;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Integer getIs_read() {
        return is_read;
    }

    public void setIs_read(Integer is_read) {
        this.is_read = is_read;
    }

    public String getModify_time() {
        return modify_time;
    }

    public void setModify_time(String modify_time) {
        this.modify_time = modify_time;
    }

    public Integer getOpt_id() {
        return opt_id;
    }

    public void setOpt_id(Integer opt_id) {
        this.opt_id = opt_id;
    }

    public String getOpt_name() {
        return opt_name;
    }

    public void setOpt_name(String opt_name) {
        this.opt_name = opt_name;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public Integer getPush_status() {
        return push_status;
    }

    public void setPush_status(Integer push_status) {
        this.push_status = push_status;
    }

    public String getReg_id() {
        return reg_id;
    }

    public void setReg_id(String reg_id) {
        this.reg_id = reg_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getSite_id() {
        return site_id;
    }

    public void setSite_id(Integer site_id) {
        this.site_id = site_id;
    }

    public String getSite_name() {
        return site_name;
    }

    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
