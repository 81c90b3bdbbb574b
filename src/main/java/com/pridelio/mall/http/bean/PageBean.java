/*
 * One page of a paged list. getRows hands list to the paging interface, and isNotLoadMore uses
 * pageNo, pageSize and total to decide whether further pages should be requested.
 */
package com.pridelio.mall.http.bean;

import com.pridelio.http.model.IPageModel;

import java.util.List;

/**
 * One page of a list: {"list":[…],"pageNo":1,"pageSize":10,"total":25}.
 */
public class PageBean<T> implements IPageModel<T> {
    private List<T> list;
    private int pageNo;
    private int pageSize;
    private int total;

    public PageBean() {
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public List<T> getRows() {
        return list;
    }

    /**
     * The last page: nothing follows the rows seen so far. A page built by hand (no total) is one
     * whole list.
     */
    @Override
    public boolean isNotLoadMore() {
        // Example: pageNo 2, pageSize 10 and total 25 give 20 < 25, so more pages follow; pageNo 3
        // gives 30 >= 25, so this is the last page. The long cast keeps the product from
        // overflowing int.
        return list == null || pageSize <= 0 || (long) pageNo * pageSize >= total;
    }
}
