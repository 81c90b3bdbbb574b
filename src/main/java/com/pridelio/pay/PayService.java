/*
 * Generic payment contract whose type parameters carry each provider's order data, so one
 * interface serves WeChat and Alipay requests of different shapes.
 */
package com.pridelio.pay;

import android.app.Activity;
import android.content.Context;

/**
 * A way to pay: W is the WeChat order data, A the Alipay order data. Every outcome reaches the
 * caller through its PayCallBack.
 */
public interface PayService<W, A> {

    void wxPay(Context activity, W payReq, PayCallBack payCallBack);

    void aliPay(Context activity, A sign, PayCallBack callBack);

    void aliPayV2(Context activity, A sign, PayCallBack callBack);

    /**
     * Pays through a WeChat mini program opened at path.
     */
    void iBoxWxPay(Activity context, String appId, String userName, String path, PayCallBack payCallBack);

    /**
     * Like iBoxWxPay, but it takes an order id, a preview flag, and an amount and a type passed as
     * strings.
     */
    void iBoxWxPay365(Activity context, String orderId, String appid, String userName, boolean isPreview, String moneyCount, String type, PayCallBack payCallBack);
}
