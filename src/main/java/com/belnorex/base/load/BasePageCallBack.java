package com.belnorex.base.load;

/**
 * Paged result: current page, page size, record total, page total and the page's data.
 */
public interface BasePageCallBack<T> {
    int getPage();

    void setPage(int page);

    int getSize();

    void setSize(int size);

    int getTotal();

    void setTotal(int total);

    /**
     * Number of pages, separate from getTotal, which counts records.
     */
    int getTotal_page();

    void setTotal_page(int total_page);

    T getLists();

    void setLists(T lists);

    /**
     * 重置为只有一页的数据
     */
    void resetPage(T t);
}
