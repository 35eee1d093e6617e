/*
 * Gson fills the paging fields; only data is exposed, and it is null when the response has no
 * entries.
 */
package com.telnovo.openparktob.data.entity;

import java.util.ArrayList;

/**
 * 分页列表: data 为本页 Wallet
 */
public class WalletList {
    private Object queryParam;
    private Number pageNumber;
    private Number pageSize;
    private ArrayList<Wallet> data;
    private Number curPage;
    private Number totalRows;

    public ArrayList<Wallet> getData() {
        return data;
    }
}
