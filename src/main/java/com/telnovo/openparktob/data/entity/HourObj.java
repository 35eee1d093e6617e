/*
 * Pairs an hour option string with a selected flag, both set by the constructor and changeable
 * later. sel is a primitive boolean, so it defaults to no null state and is never null.
 */
package com.telnovo.openparktob.data.entity;

public class HourObj {

    private String hour;            //选项
    private boolean sel;            //是否选中

    public HourObj(String hour, boolean sel) {
        this.hour = hour;
        this.sel = sel;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
