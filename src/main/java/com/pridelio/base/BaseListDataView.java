/*
 * Screen contract for a list loaded at once, followed by a completion call.
 */
package com.pridelio.base;

import java.util.List;

/**
 * A screen that shows one loaded list.
 */
public interface BaseListDataView<T> extends BaseView {

    void loadData(List<T> data);

    void loadDataComplete();
}
