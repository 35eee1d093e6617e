/*
 * Gson fills the paging fields from the response; only data is exposed, and it is null when the
 * response has none.
 */
package com.telnovo.openparktob.data.entity;

import java.util.ArrayList;

/**
 * 分页列表: data 为本页 Alarm
 */
public class AlarmList {
    private Object queryParam;
    private Number pageNumber;
    private Number pageSize;
    private ArrayList<Alarm> data;
    private Number curPage;
    private Number totalRows;

    public ArrayList<Alarm> getData() {
        return data;
    }
}
