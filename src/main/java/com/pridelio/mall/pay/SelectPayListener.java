/*
 * Callback through which the pay dialog reports the payment method the user chose.
 */
package com.pridelio.mall.pay;

/**
 * The pay type chosen in PayDialog: 1 balance, 2 ticket, 3 WeChat, 4 Alipay.
 */
public interface SelectPayListener {
    void onPayType(int payType);
}
