/*
 * Callback for a WeChat payment, with the same three outcomes as PayCallBack.
 */
package com.pridelio.pay;

/**
 * The outcome of a WeChat payment, held by FrameWorkCallBackHandler until WeChat answers.
 */
public interface WxFrameWorkPayCallBack {

    void onCancel();

    void onSuccess();

    void onFail(Throwable throwable, String msg);
}
