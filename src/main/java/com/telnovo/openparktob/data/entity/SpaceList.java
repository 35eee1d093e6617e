/*
 * Gson fills the paging fields; only data is exposed, and it is null when the response carries no
 * list.
 */
package com.telnovo.openparktob.data.entity;

import java.util.ArrayList;

/**
 * 分页列表: data 为本页 Space
 */
public class SpaceList {
    private Object queryParam;
    private Number pageNumber;
    private Number pageSize;
    private ArrayList<Space> data;
    private Number curPage;
    private Number totalRows;

    public ArrayList<Space> getData() {
        return data;
    }
}
