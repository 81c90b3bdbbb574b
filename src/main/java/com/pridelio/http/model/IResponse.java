/*
 * ApiException copies its code and message from a failed response of this shape.
 */
package com.pridelio.http.model;

/**
 * The envelope every API answer comes in: a code, a message and the data.
 */
public interface IResponse<T> {

    boolean isSuccess();

    int getCode();

    String getMsg();

    T getData();
}
