/*
 * The three ways a payment can end: success, cancel by the user, or failure with a cause and a
 * message.
 */
package com.pridelio.pay;

/**
 * The outcome of one payment.
 */
public interface PayCallBack {

    void onSuccess();

    void onCancel();

    void onFail(Throwable throwable, String msg);
}
