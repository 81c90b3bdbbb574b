/*
 * Screen contract for presenters that load one object and hand it over.
 */
package com.pridelio.base;

/**
 * A screen that shows one loaded object (null when the request brought none).
 */
public interface BaseDataView<T> extends BaseView {

    void loadData(T data);
}
