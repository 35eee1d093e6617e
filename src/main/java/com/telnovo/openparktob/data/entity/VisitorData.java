/*
 * Holds a list of VisitorAppoint items together with a page number, page size, current page, total
 * row count and a query parameter object, all as plain mutable fields with getters, setters and a
 * toString for logging.
 */
package com.telnovo.openparktob.data.entity;

import java.io.Serializable;
import java.util.List;

public class VisitorData implements Serializable {
    /**
     * queryParam is typed Object, so any value can be stored; toString wraps its text in single
     * quotes like a string.
     */
    private Object queryParam;
    private Number pageNumber;
    private Number pageSize;
    /**
     * Because the class is Serializable, serializing an instance works only if the list and each
     * VisitorAppoint in it are serializable at runtime; the getter returns the stored list itself,
     * not a copy.
     */
    private List<VisitorAppoint> data;
    private Number curPage;
    private Number totalRows;

    @Override
    public String toString() {
        return "VisitorData{" +
                "queryParam='" + queryParam + '\'' +
                ", pageNumber=" + pageNumber +
                ", pageSize=" + pageSize +
                ", data=" + data +
                ", curPage=" + curPage +
                ", totalRows=" + totalRows +
                '}';
    }

    public Object getQueryParam() {
        return queryParam;
    }

    public void setQueryParam(Object queryParam) {
        this.queryParam = queryParam;
    }

    public Number getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(Number pageNumber) {
        this.pageNumber = pageNumber;
    }

    public Number getPageSize() {
        return pageSize;
    }

    public void setPageSize(Number pageSize) {
        this.pageSize = pageSize;
    }

    public List<VisitorAppoint> getData() {
        return data;
    }

    public void setData(List<VisitorAppoint> data) {
        this.data = data;
    }

    public Number getCurPage() {
        return curPage;
    }

    public void setCurPage(Number curPage) {
        this.curPage = curPage;
    }

    public Number getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(Number totalRows) {
        this.totalRows = totalRows;
    }
}
