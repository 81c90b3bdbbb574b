/*
 * An IResponse whose data is one page of T rows.
 */
package com.pridelio.http.model;

public interface IPageResponse<T> extends IResponse<IPageModel<T>> {
}
