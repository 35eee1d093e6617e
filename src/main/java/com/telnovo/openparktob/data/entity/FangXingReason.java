/*
 * One selectable release reason: str is the fixed label and flag its checked state, which the
 * screen flips through setFlag.
 */
package com.telnovo.openparktob.data.entity;

/**
 * 放行原因 (界面选项)
 */
public class FangXingReason {
    private String str;
    private boolean flag;

    public FangXingReason(String str, boolean flag) {
        this.str = str;
        this.flag = flag;
    }

    public String getStr() {
        return str;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
