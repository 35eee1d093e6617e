/*
 * Field names match the JSON keys exactly because Gson maps by field name here; each getter
 * returns null for a key that the response lacks.
 */
package com.telnovo.openparktob.data.entity;

/**
 * 登录管理员 (login, updateSite)
 */
public class Manager {
    private String manage_token;
    private String login_name;
    private String phone;
    private String user_name;
    private String pic;

    public String getManage_token() {
        return manage_token;
    }

    public String getLogin_name() {
        return login_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getPic() {
        return pic;
    }
}
