/*
 * Carries one settings record as mutable state: each field has a plain getter and setter, and
 * toString lists every field for logging. The values form two parallel groups, one with manage_
 * prefixed names and one without, each holding a version code, version strings, can-update and
 * force-update integers and a download URL. Shared entries include min_balance, three charge
 * values and a nested Param object. Nothing here compares versions or balances; the class only
 * stores what it is given, and unlike Space and VisitorData it is not Serializable.
 */
package com.telnovo.openparktob.data.entity;

public class SysSetting {
    private Integer version_code; // android版本号
    private Integer manage_version_code; // 管理端android版本号
    /**
     * The can-update and force-update entries are Integer, not boolean, so they may be null or
     * hold any integer; unboxing needs a null check, and nothing here limits them to 0 or 1.
     */
    private Integer android_can_update;
    private String android_download_url;
    private String android_version;
    private String company_id;
    private String createtime;
    private Integer force_update;
    /**
     * free_time is an Integer with no unit fixed by this class; it is stored and returned
     * unchanged.
     */
    private Integer free_time;
    private Integer id;
    private String ios_app_store_version;
    private Integer ios_can_update;
    private String ios_develop_version;
    private Integer manage_android_can_update;
    private String manage_android_download_url;
    private String manage_android_version;
    private Integer manage_force_update;
    private String manage_ios_app_store_version;
    private Integer manage_ios_can_update;
    private String manage_ios_develop_version;
    /**
     * min_balance and the charge values are Number, so their concrete type comes from whoever set
     * them; do arithmetic and comparison through doubleValue or a BigDecimal conversion, since
     * equals fails across subclasses such as Integer and Double.
     */
    private Number min_balance; // 最小余额
    /**
     * charge_1, charge_2 and charge_3 are three separate fields rather than a list, so adding a
     * fourth needs a new field, getter, setter and toString entry.
     */
    private Number charge_1;
    private Number charge_2;
    private Number charge_3;

    private String modifytime;
    private String remark;
    private String update_info;
    /**
     * params holds a Param object whose contents this class never reads; toString prints it
     * through Param's own toString, or null when unset.
     */
    private Param params;

    /**
     * Concatenates fields in declaration order with string fields in single quotes; null values
     * print as null, and the download URLs and update_info appear in full.
     */
    @Override
    public String toString() {
        return "SysSetting{" +
                "version_code=" + version_code +
                ", manage_version_code=" + manage_version_code +
                ", android_can_update=" + android_can_update +
                ", android_download_url='" + android_download_url + '\'' +
                ", android_version='" + android_version + '\'' +
                ", company_id='" + company_id + '\'' +
                ", createtime='" + createtime + '\'' +
                ", force_update=" + force_update +
                ", free_time=" + free_time +
                ", id=" + id +
                ", ios_app_store_version='" + ios_app_store_version + '\'' +
                ", ios_can_update=" + ios_can_update +
                ", ios_develop_version='" + ios_develop_version + '\'' +
                ", manage_android_can_update=" + manage_android_can_update +
                ", manage_android_download_url='" + manage_android_download_url + '\'' +
                ", manage_android_version='" + manage_android_version + '\'' +
                ", manage_force_update=" + manage_force_update +
                ", manage_ios_app_store_version='" + manage_ios_app_store_version + '\'' +
                ", manage_ios_can_update=" + manage_ios_can_update +
                ", manage_ios_develop_version='" + manage_ios_develop_version + '\'' +
                ", min_balance=" + min_balance +
                ", charge_1=" + charge_1 +
                ", charge_2=" + charge_2 +
                ", charge_3=" + charge_3 +
                ", modifytime='" + modifytime + '\'' +
                ", remark='" + remark + '\'' +
                ", update_info='" + update_info + '\'' +
                ", params=" + params +
                '}';
    }

    /**
     * Returns the stored Param reference itself, so any change made through it is also seen
     * through this object.
     */
    public Param getParams() {
        return params;
    }

    public void setParams(Param params) {
        this.params = params;
    }


    public Integer getManage_version_code() {
        return manage_version_code;
    }

    public void setManage_version_code(Integer manage_version_code) {
        this.manage_version_code = manage_version_code;
    }

    /**
     * version_code and manage_version_code are the only version fields typed as numbers; the
     * version strings beside them would need parsing before any ordering.
     */
    public Integer getVersion_code() {
        return version_code;
    }

    public void setVersion_code(Integer version_code) {
        this.version_code = version_code;
    }

    /**
     * update_info is free text stored unchanged; nothing here limits its length or format.
     */
    public String getUpdate_info() {
        return update_info;
    }

    public void setUpdate_info(String update_info) {
        this.update_info = update_info;
    }

    public Number getCharge_1() {
        return charge_1;
    }

    public void setCharge_1(Number charge_1) {
        this.charge_1 = charge_1;
    }

    public Number getCharge_2() {
        return charge_2;
    }

    public void setCharge_2(Number charge_2) {
        this.charge_2 = charge_2;
    }

    public Number getCharge_3() {
        return charge_3;
    }

    public void setCharge_3(Number charge_3) {
        this.charge_3 = charge_3;
    }

    public Integer getAndroid_can_update() {
        return android_can_update;
    }

    public void setAndroid_can_update(Integer android_can_update) {
        this.android_can_update = android_can_update;
    }

    /**
     * The download URL is a plain string; nothing here checks that it is well formed.
     */
    public String getAndroid_download_url() {
        return android_download_url;
    }

    public void setAndroid_download_url(String android_download_url) {
        this.android_download_url = android_download_url;
    }

    public String getAndroid_version() {
        return android_version;
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public Integer getForce_update() {
        return force_update;
    }

    public void setForce_update(Integer force_update) {
        this.force_update = force_update;
    }

    /**
     * Returns null when free_time was never set, so unboxing it to int without a check throws.
     */
    public Integer getFree_time() {
        return free_time;
    }

    public void setFree_time(Integer free_time) {
        this.free_time = free_time;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getIos_app_store_version() {
        return ios_app_store_version;
    }

    public void setIos_app_store_version(String ios_app_store_version) {
        this.ios_app_store_version = ios_app_store_version;
    }

    public Integer getIos_can_update() {
        return ios_can_update;
    }

    public void setIos_can_update(Integer ios_can_update) {
        this.ios_can_update = ios_can_update;
    }

    public String getIos_develop_version() {
        return ios_develop_version;
    }

    public void setIos_develop_version(String ios_develop_version) {
        this.ios_develop_version = ios_develop_version;
    }

    public Integer getManage_android_can_update() {
        return manage_android_can_update;
    }

    public void setManage_android_can_update(Integer manage_android_can_update) {
        this.manage_android_can_update = manage_android_can_update;
    }

    public String getManage_android_download_url() {
        return manage_android_download_url;
    }

    public void setManage_android_download_url(String manage_android_download_url) {
        this.manage_android_download_url = manage_android_download_url;
    }

    public String getManage_android_version() {
        return manage_android_version;
    }

    public void setManage_android_version(String manage_android_version) {
        this.manage_android_version = manage_android_version;
    }

    public Integer getManage_force_update() {
        return manage_force_update;
    }

    public void setManage_force_update(Integer manage_force_update) {
        this.manage_force_update = manage_force_update;
    }

    public String getManage_ios_app_store_version() {
        return manage_ios_app_store_version;
    }

    public void setManage_ios_app_store_version(String manage_ios_app_store_version) {
        this.manage_ios_app_store_version = manage_ios_app_store_version;
    }

    public Integer getManage_ios_can_update() {
        return manage_ios_can_update;
    }

    public void setManage_ios_can_update(Integer manage_ios_can_update) {
        this.manage_ios_can_update = manage_ios_can_update;
    }

    public String getManage_ios_develop_version() {
        return manage_ios_develop_version;
    }

    public void setManage_ios_develop_version(String manage_ios_develop_version) {
        this.manage_ios_develop_version = manage_ios_develop_version;
    }



    /**
     * Returns the Number exactly as set; null here means no value was stored, not zero.
     */
    public Number getMin_balance() {
        return min_balance;
    }

    public void setMin_balance(Number min_balance) {
        this.min_balance = min_balance;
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
}
