/*
 * Generic envelope for the backend's single-object answers. It has a no-argument constructor and
 * setters, so it can be filled field by field, and callers check isSuccess before using data.
 */
package com.pridelio.mall.http.bean;

import com.pridelio.http.model.IResponse;

/**
 * The mall backend's answer: {"code":200,"msg":"…","data":…}; code 200 is success.
 */
public class BaseResponse<T> implements IResponse<T> {
    public static final int SUCCESS = 200;
    private int code;
    private String msg;
    private T data;

    public BaseResponse() {
    }

    @Override
    public boolean isSuccess() {
        // A missing code stays 0 and so counts as failure, like every value other than 200.
        return code == SUCCESS;
    }

    @Override
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
