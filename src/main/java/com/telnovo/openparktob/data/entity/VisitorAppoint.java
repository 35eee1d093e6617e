/*
 * A read-only visitor appointment filled by Gson, with snake_case field names as the JSON keys,
 * and Serializable so it can travel in Intent extras. The three time fields are boxed Longs and id
 * and status are boxed Integers, so each may be null and must be checked before unboxing.
 * fail_reason stays null when the response has none.
 */
package com.telnovo.openparktob.data.entity;

import java.io.Serializable;

/**
 * 访客预约; status 1..4
 */
public class VisitorAppoint implements Serializable {
    private Integer id;
    private Integer status;
    private String visitor_name;
    private String car_no;
    private Long createtime;
    private Long start_time;
    private Long end_time;
    private String owner_name;
    private String phone;
    private String department;
    private String content;
    private String fail_reason;

    public Integer getId() {
        return id;
    }

    public Integer getStatus() {
        return status;
    }

    public String getVisitor_name() {
        return visitor_name;
    }

    public String getCar_no() {
        return car_no;
    }

    public Long getCreatetime() {
        return createtime;
    }

    public Long getStart_time() {
        return start_time;
    }

    public Long getEnd_time() {
        return end_time;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getDepartment() {
        return department;
    }

    public String getContent() {
        return content;
    }

    public String getFail_reason() {
        return fail_reason;
    }
}
