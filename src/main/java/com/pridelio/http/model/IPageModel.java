/*
 * getRows holds this page's items, and the flag tells a pager to stop asking.
 */
package com.pridelio.http.model;

import java.util.List;

/**
 * One page of a list answer.
 */
public interface IPageModel<T> {

    List<T> getRows();

    /**
     * True when this is the last page.
     */
    boolean isNotLoadMore();
}
