/*
 * Holds a parking site's opening settings and space counts as seven fields with plain accessors
 * and a toString. Dates are Number, while the times and open_week are String. Nothing here checks
 * that a start comes before an end or that space_open_count stays within all_space_count, so any
 * such check is left to callers.
 */
package com.telnovo.openparktob.data.entity;

/**
 * 说明 :  车场
 */
public class CarSite {

    /**
     * open_start_date and open_end_date keep whatever Number subtype was stored, and that subtype
     * shows in toString. Read them with longValue() or a similar method rather than casting to one
     * subtype.
     */
    private Number open_start_date;
    private Integer space_open_count;
    private String open_start_time;
    private String open_end_time;
    private Number open_end_date;
    private Integer all_space_count;
    private String open_week;

    @Override
    public String toString() {
        return "CarSite{" +
                "open_start_date=" + open_start_date +
                ", space_open_count=" + space_open_count +
                ", open_start_time='" + open_start_time + '\'' +
                ", open_end_time='" + open_end_time + '\'' +
                ", open_end_date=" + open_end_date +
                ", all_space_count=" + all_space_count +
                ", open_week='" + open_week + '\'' +
                '}';
    }

    public String getOpen_week() {
        return open_week;
    }

    public void setOpen_week(String open_week) {
        this.open_week = open_week;
    }

    public Number getOpen_start_date() {
        return open_start_date;
    }

    public void setOpen_start_date(Number open_start_date) {
        this.open_start_date = open_start_date;
    }

    public Integer getSpace_open_count() {
        return space_open_count;
    }

    public void setSpace_open_count(Integer space_open_count) {
        this.space_open_count = space_open_count;
    }

    public String getOpen_start_time() {
        return open_start_time;
    }

    public void setOpen_start_time(String open_start_time) {
        this.open_start_time = open_start_time;
    }

    public String getOpen_end_time() {
        return open_end_time;
    }

    public void setOpen_end_time(String open_end_time) {
        this.open_end_time = open_end_time;
    }

    public Number getOpen_end_date() {
        return open_end_date;
    }

    public void setOpen_end_date(Number open_end_date) {
        this.open_end_date = open_end_date;
    }

    public Integer getAll_space_count() {
        return all_space_count;
    }

    public void setAll_space_count(Integer all_space_count) {
        this.all_space_count = all_space_count;
    }
}
