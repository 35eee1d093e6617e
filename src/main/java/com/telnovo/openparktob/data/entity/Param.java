/*
 * Groups configuration-style parameters as one bean of text values: coupon amounts and counts,
 * validity times, rule versions, limits, prices and two URL settings. Every field is a String that
 * stays null until set, and the class only stores and returns the values. Any numeric or yes/no
 * meaning must be parsed by the caller. toString prints all nineteen fields for logging.
 */
package com.telnovo.openparktob.data.entity;

public class Param {
    /**
     * Numeric values arrive as text, so Integer.parseInt on coupon_count, for example, throws
     * NumberFormatException for null or for a value like "2.0"; guard before parsing.
     */
    private String coupon_amount;//每张优惠券(减免)金额
    /**
     * Kept as text, so its yes/no meaning depends on how callers compare the string; nothing here
     * converts it.
     */
    private String phone_match;//是否需要判断手机号一致性
    private String ck_tx_day;//天内只能体现一次
    private String coupon_count;//充值赠送停车券张数
    /**
     * start_time and end_time are separate, unvalidated strings; nothing here checks that start
     * comes before end.
     */
    private String end_time;//停车券有效期结束时间
    private String advance_pay_timeout;//提前缴费过期时间
    /**
     * The two version strings live side by side, one for each rule set; they are independent and
     * either may be null.
     */
    private String privacy_prolicy_version;//临时车规则版本
    private String privacy_prolicy_b_version;//月租车规则版

    private String start_time;//停车券有效期开始时间
    private String bill_send_url;
    /**
     * A price held as text, like the other amounts.
     */
    private String elock_geteway_price;//地锁网关价格

    /**
     * limit_amount, account_amount, ck_tx_min_amount and ccb_pay_limit_amount are amounts held as
     * text, so comparing them as strings gives the wrong order; for example, "100" sorts before
     * "20". Parse them first.
     */
    private String limit_amount;
    private String account_amount;
    /**
     * Plain text with no format enforced here.
     */
    private String identity;

    private String ck_tx_min_amount;
    /**
     * A text value whose scale or format is not fixed here.
     */
    private String combo_discount;
    private String ccb_pay_limit_amount;
    private String coupon_type;

    /**
     * A second URL-like setting alongside bill_send_url, stored as given.
     */
    private String query_send_url;

    @Override
    public String toString() {
        // Prints every field in quotes, so unset ones show as 'null'.
        return "Param{" +
                "coupon_amount='" + coupon_amount + '\'' +
                ", phone_match='" + phone_match + '\'' +
                ", ck_tx_day='" + ck_tx_day + '\'' +
                ", coupon_count='" + coupon_count + '\'' +
                ", end_time='" + end_time + '\'' +
                ", advance_pay_timeout='" + advance_pay_timeout + '\'' +
                ", privacy_prolicy_version='" + privacy_prolicy_version + '\'' +
                ", privacy_prolicy_b_version='" + privacy_prolicy_b_version + '\'' +
                ", start_time='" + start_time + '\'' +
                ", bill_send_url='" + bill_send_url + '\'' +
                ", elock_geteway_price='" + elock_geteway_price + '\'' +
                ", limit_amount='" + limit_amount + '\'' +
                ", account_amount='" + account_amount + '\'' +
                ", identity='" + identity + '\'' +
                ", ck_tx_min_amount='" + ck_tx_min_amount + '\'' +
                ", combo_discount='" + combo_discount + '\'' +
                ", ccb_pay_limit_amount='" + ccb_pay_limit_amount + '\'' +
                ", coupon_type='" + coupon_type + '\'' +
                ", query_send_url='" + query_send_url + '\'' +
                '}';
    }

    /**
     * Accessors are not in declaration order, and the monthly rule version getter comes first; the
     * names keep the fields' underscores and spelling.
     */
    public String getPrivacy_prolicy_b_version() {
        return privacy_prolicy_b_version;
    }

    public void setPrivacy_prolicy_b_version(String privacy_prolicy_b_version) {
        this.privacy_prolicy_b_version = privacy_prolicy_b_version;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public String getPhone_match() {
        return phone_match;
    }

    public void setPhone_match(String phone_match) {
        this.phone_match = phone_match;
    }

    public String getCk_tx_day() {
        return ck_tx_day;
    }

    public void setCk_tx_day(String ck_tx_day) {
        this.ck_tx_day = ck_tx_day;
    }

    public String getCoupon_count() {
        return coupon_count;
    }

    public void setCoupon_count(String coupon_count) {
        this.coupon_count = coupon_count;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getAdvance_pay_timeout() {
        return advance_pay_timeout;
    }

    public void setAdvance_pay_timeout(String advance_pay_timeout) {
        this.advance_pay_timeout = advance_pay_timeout;
    }

    public String getPrivacy_prolicy_version() {
        return privacy_prolicy_version;
    }

    public void setPrivacy_prolicy_version(String privacy_prolicy_version) {
        this.privacy_prolicy_version = privacy_prolicy_version;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getBill_send_url() {
        return bill_send_url;
    }

    public void setBill_send_url(String bill_send_url) {
        this.bill_send_url = bill_send_url;
    }

    public String getElock_geteway_price() {
        return elock_geteway_price;
    }

    public void setElock_geteway_price(String elock_geteway_price) {
        this.elock_geteway_price = elock_geteway_price;
    }

    public String getLimit_amount() {
        return limit_amount;
    }

    public void setLimit_amount(String limit_amount) {
        this.limit_amount = limit_amount;
    }

    public String getAccount_amount() {
        return account_amount;
    }

    public void setAccount_amount(String account_amount) {
        this.account_amount = account_amount;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getCk_tx_min_amount() {
        return ck_tx_min_amount;
    }

    public void setCk_tx_min_amount(String ck_tx_min_amount) {
        this.ck_tx_min_amount = ck_tx_min_amount;
    }

    public String getCombo_discount() {
        return combo_discount;
    }

    public void setCombo_discount(String combo_discount) {
        this.combo_discount = combo_discount;
    }

    public String getCcb_pay_limit_amount() {
        return ccb_pay_limit_amount;
    }

    public void setCcb_pay_limit_amount(String ccb_pay_limit_amount) {
        this.ccb_pay_limit_amount = ccb_pay_limit_amount;
    }

    public String getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(String coupon_type) {
        this.coupon_type = coupon_type;
    }

    public String getQuery_send_url() {
        return query_send_url;
    }

    public void setQuery_send_url(String query_send_url) {
        this.query_send_url = query_send_url;
    }
}
