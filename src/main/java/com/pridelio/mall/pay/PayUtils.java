/*
 * Turns server-signed payment data into a call on the PayServiceImpl singleton. Callers learn the
 * outcome only through the PayCallBack they pass.
 */
package com.pridelio.mall.pay;

import android.content.Context;

import com.pridelio.mall.http.bean.WXSignatureBean;
import com.pridelio.pay.PayCallBack;
import com.pridelio.pay.PayServiceImpl;
import com.pridelio.pay.WxPayReq;

/**
 * Pays a mall order the server has signed, through the WeChat or Alipay SDK (PayServiceImpl).
 */
public class PayUtils {

    @SuppressWarnings("unchecked")
    public static void wxPay(Context context, WXSignatureBean signature, PayCallBack payCallBack) {
        // Each field of the server's signature is copied unchanged into WxPayReq. A null signature
        // throws NullPointerException before any payment starts.
        WxPayReq payReq = new WxPayReq();
        payReq.setAppId(signature.getAppId());
        payReq.setPartnerId(signature.getPartnerId());
        payReq.setPrepayId(signature.getPrepayId());
        payReq.setPackageValue(signature.getPackageValue());
        payReq.setNonceStr(signature.getNonceStr());
        payReq.setTimeStamp(signature.getTimeStamp());
        payReq.setSign(signature.getSign());
        PayServiceImpl.getInstance().wxPay(context, payReq, payCallBack);
    }

    @SuppressWarnings("unchecked")
    public static void aliPay(Context context, String sign, PayCallBack payCallBack) {
        // The signed Alipay order string is passed on unchanged.
        PayServiceImpl.getInstance().aliPay(context, sign, payCallBack);
    }
}
