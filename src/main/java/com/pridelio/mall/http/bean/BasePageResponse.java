/*
 * Envelope for paged list answers. It uses the same code, msg and success rule as BaseResponse,
 * but its data is a PageBean, whose rows and paging numbers tell the caller whether more pages
 * follow.
 */
package com.pridelio.mall.http.bean;

import com.pridelio.http.model.IPageResponse;

/**
 * A list answer: {"code":200,"msg":"…","data":{"list":[…],…}}.
 */
public class BasePageResponse<T> implements IPageResponse<T> {
    private int code;
    private String msg;
    private PageBean<T> data;

    public BasePageResponse() {
    }

    @Override
    public boolean isSuccess() {
        // Reuses BaseResponse.SUCCESS, so both envelopes treat exactly code 200 as success.
        return code == BaseResponse.SUCCESS;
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
    public PageBean<T> getData() {
        return data;
    }

    public void setData(PageBean<T> data) {
        this.data = data;
    }
}
