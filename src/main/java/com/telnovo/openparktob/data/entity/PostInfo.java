/*
 * Wraps a single SelectByOpManageParam value with a getter and setter so that it can be passed
 * around as one object.
 */
package com.telnovo.openparktob.data.entity;

public class PostInfo {
    private SelectByOpManageParam selectByOpManageParam;

    public SelectByOpManageParam getSelectByOpManageParam() {
        return selectByOpManageParam;
    }

    public void setSelectByOpManageParam(SelectByOpManageParam selectByOpManageParam) {
        this.selectByOpManageParam = selectByOpManageParam;
    }
}
