/*
 * Gson fills the paging fields; only data is exposed, and it is null when the response carries no
 * list.
 */
package com.telnovo.openparktob.data.entity;

import java.util.ArrayList;

/**
 * 分页列表: data 为本页 Thing
 */
public class ThingList {
    private Object queryParam;
    private Number pageNumber;
    private Number pageSize;
    private ArrayList<Thing> data;
    private Number curPage;
    private Number totalRows;

    public ArrayList<Thing> getData() {
        return data;
    }
}
