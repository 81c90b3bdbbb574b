/*
 * As a RuntimeException it passes through stream and callback code without being declared. The
 * IResponse constructor copies the response's code and message at construction.
 */
package com.pridelio.http.exception;

import com.pridelio.http.model.IResponse;

/**
 * A failed API answer (or a local failure) with its code and message.
 */
public class ApiException extends RuntimeException {
    private final int code;
    private final String info;

    public ApiException(IResponse<?> response) {
        this(response.getCode(), response.getMsg());
    }

    public ApiException(int code, String info) {
        // info is also the exception message, so getMessage and getInfo return the same text.
        super(info);
        this.code = code;
        this.info = info;
    }

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }
}
