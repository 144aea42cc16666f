/*
 * Paging result that stores the server's pageId, pageSize, recordCount, pageCount and data fields.
 * It exposes them under the BasePageCallBack names page, size, total, total_page and lists.
 */
package com.calnotec.fzonline.callback;

import com.belnorex.base.load.BasePageCallBack;

import java.io.Serializable;

/**
 * 分页数据统一返回层
 */

public class PageCallBack<T> implements BasePageCallBack<T>, Serializable {

    private int pageId;

    private int pageSize;

    private int recordCount;

    private int pageCount;

    private T data;

    @Override
    public int getPage() {
        return pageId;
    }

    @Override
    public void setPage(int page) {
        this.pageId = page;
    }

    @Override
    public int getSize() {
        return pageSize;
    }

    @Override
    public void setSize(int size) {
        this.pageSize = size;
    }

    @Override
    public int getTotal() {
        return recordCount;
    }

    @Override
    public void setTotal(int total) {
        this.recordCount = total;
    }

    @Override
    public int getTotal_page() {
        return pageCount;
    }

    @Override
    public void setTotal_page(int total_page) {
        this.pageCount = total_page;
    }

    @Override
    public T getLists() {
        return data;
    }

    @Override
    public void setLists(T lists) {
        this.data = lists;
    }


    @Override
    public void resetPage(T t) {
        setPage(1);
        setTotal_page(1);
        setLists(t);
    }
}
