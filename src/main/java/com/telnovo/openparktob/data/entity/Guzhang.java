/*
 * Gson sets id and name, and id is null when missing; flag starts false unless the JSON carries it
 * and then follows the user's choice.
 */
package com.telnovo.openparktob.data.entity;

/**
 * 故障原因 (infoLockReason/list); flag 为界面选中状态
 */
public class Guzhang {
    private Integer id;
    private String name;
    private boolean flag;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
