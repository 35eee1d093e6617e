/*
 * Gson fills these fields by their exact snake_case names; coupon_type is a boxed Integer and is
 * null when the response omits it.
 */
package com.telnovo.openparktob.data.entity;

/**
 * 操作员信息 (sysOperator, releaseStat)
 */
public class User {
    private String user_name;
    private String nick_name;
    private String pic;
    private String phone;
    private Integer coupon_type;

    public String getUser_name() {
        return user_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPic() {
        return pic;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getCoupon_type() {
        return coupon_type;
    }
}
