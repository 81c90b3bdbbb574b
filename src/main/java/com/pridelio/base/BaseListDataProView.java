/*
 * Screen contract for paged lists, extending the single-list screen with paging calls.
 */
package com.pridelio.base;

import java.util.List;

/**
 * A paged list screen, driven by BaseListPresenter: the first page, the following pages, the last
 * page reached and the empty list.
 */
public interface BaseListDataProView<T> extends BaseListDataView<T> {

    /**
     * Called for each page after the first, with that page's rows.
     */
    void loadMoreData(List<T> moreData);

    /**
     * Ends the loading-more state once a later page has been handled.
     */
    void loadMoreDataComplete();

    /**
     * No page after this one.
     */
    void loadComplete();

    /**
     * The first page came back empty (or the request failed).
     */
    void loadEmpty();
}
