/*
 * Pairs an appointment object with a boxed Integer flag that stays null until set, and prints
 * both. Because the class implements Serializable, serializing an AppointObj succeeds only if
 * appoint is null or its class is Serializable too.
 */
package com.telnovo.openparktob.data.entity;

import java.io.Serializable;

/**
 * 访客预约
 */
public class AppointObj implements Serializable {

    //预约信息
    private VisitorAppoint appoint;
    //是否受访人
    private Integer is_interviewee;

    @Override
    public String toString() {
        return "AppointObj{" +
                "is_interviewee=" + is_interviewee +
                ", appoint=" + appoint +
                '}';
    }

    public VisitorAppoint getAppoint() {
        return appoint;
    }

    public void setAppoint(VisitorAppoint appoint) {
        this.appoint = appoint;
    }

    public Integer getIs_interviewee() {
        return is_interviewee;
    }

    public void setIs_interviewee(Integer is_interviewee) {
        this.is_interviewee = is_interviewee;
    }
}
