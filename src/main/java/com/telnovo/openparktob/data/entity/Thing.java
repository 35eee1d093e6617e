/*
 * A read-only record filled by Gson, with snake_case field names that match the JSON keys.
 * Serializable lets a screen pass one through Intent extras or a Bundle. The numeric fields are
 * boxed Integers, so each getter may return null and must be checked before unboxing. createtime
 * and the two site opening times stay as the text the server sent.
 */
package com.telnovo.openparktob.data.entity;

import java.io.Serializable;

/**
 * 待办事项 (todolist); type 1 为普通任务
 */
public class Thing implements Serializable {
    private Integer id;
    private Integer type;
    private String content;
    private String createtime;
    private Integer status;
    private Integer lock_id;
    private String lock_no;
    private String space_no;
    private Integer space_status;
    private Integer ele;
    private String site_open_start_time;
    private String site_open_end_time;

    public Integer getId() {
        return id;
    }

    public Integer getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getLock_id() {
        return lock_id;
    }

    public String getLock_no() {
        return lock_no;
    }

    public String getSpace_no() {
        return space_no;
    }

    public Integer getSpace_status() {
        return space_status;
    }

    public Integer getEle() {
        return ele;
    }

    public String getSite_open_start_time() {
        return site_open_start_time;
    }

    public String getSite_open_end_time() {
        return site_open_end_time;
    }
}
