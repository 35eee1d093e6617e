/*
 * Carries four string fields with plain accessors and a toString that quotes each one, so a null
 * value prints as 'null' inside quotes. Every field, lease_id and status included, is a String, so
 * numeric-looking values are neither parsed nor checked. It implements Serializable with no
 * declared serialVersionUID, so changing the fields changes the derived id.
 */
package com.telnovo.openparktob.data.entity;

import java.io.Serializable;

public class AlarmContentObj implements Serializable {

    private String devid;
    private String content;
    private String lease_id;
    private String status;

    @Override
    public String toString() {
        return "AlarmContentObj{" +
                "devid='" + devid + '\'' +
                ", content='" + content + '\'' +
                ", lease_id='" + lease_id + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

    public String getDevid() {
        return devid;
    }

    public void setDevid(String devid) {
        this.devid = devid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLease_id() {
        return lease_id;
    }

    public void setLease_id(String lease_id) {
        this.lease_id = lease_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
