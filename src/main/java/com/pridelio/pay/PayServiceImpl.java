/*
 * Starts payments through the WeChat and Alipay SDKs and reports each outcome to a PayCallBack.
 * The WeChat paths (app payment and mini program launch) check that WeChat is installed, give
 * FrameWorkCallBackHandler a WxFrameWorkPayCallBack that forwards to the caller's callback, and
 * then send the request, so their result arrives later through that forwarder. The Alipay paths
 * pass the SDK call to FrameWorkCallBackHandler.execute, map the returned resultStatus to success,
 * cancel or failure, and post the callback through runUiThread. Each WeChat method sets its
 * forwarder before calling sendReq.
 */
package com.pridelio.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.pridelio.pay.ali.PayResult;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class PayServiceImpl implements PayService<WxPayReq, String> {
    private static final String TAG = "PayService";

    /**
     * Built eagerly when the class loads; getInstance returns this same object typed as a raw
     * PayService.
     */
    public static final PayService instance = new PayServiceImpl();

    public static final PayService getInstance() {
        return instance;
    }

    @Override
    public void wxPay(Context activity, WxPayReq payReq, final PayCallBack payCallBack) {

        // No app id is given here; the order's app id is registered just before the request is
        // sent.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        // When WeChat is missing, onFail runs at once and the method returns before any forwarder
        // is set or request is sent.
        if (!api.isWXAppInstalled()) {
            payCallBack.onFail(new RuntimeException("没有安装微信，请安装微信！"), "没有安装微信，请安装微信！");
            return;
        }
        // Each forwarder checks payCallBack for null, so a null callback drops the WeChat result
        // without error.
        FrameWorkCallBackHandler.getInstance().setWxFrameWorkPayCallBack(new WxFrameWorkPayCallBack() {
            @Override
            public void onCancel() {
                if (payCallBack != null) payCallBack.onCancel();
            }

            @Override
            public void onSuccess() {
                if (payCallBack != null) payCallBack.onSuccess();

            }

            @Override
            public void onFail(Throwable throwable, String msg) {
                if (payCallBack != null) payCallBack.onFail(throwable, msg);
            }
        });
        api.registerApp(payReq.getAppId());
        // Copies the signed order fields one to one from WxPayReq into the SDK request; the sign
        // is passed through unchanged, so every field must match the values that were signed.
        PayReq req = new PayReq();
        req.appId = payReq.getAppId();
        req.nonceStr = payReq.getNonceStr();
        req.partnerId = payReq.getPartnerId();
        req.timeStamp = payReq.getTimeStamp();
        req.sign = payReq.getSign();
        req.prepayId = payReq.getPrepayId();
        req.packageValue = payReq.getPackageValue();

        api.sendReq(req);
    }

    @Override
    public void aliPay(final Context activity, final String sign, final PayCallBack callBack) {
        FrameWorkCallBackHandler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The context must be an Activity; any other context throws ClassCastException
                    // here, which the catch below reports as onFail with the 支付失败 message.
                    PayTask alipay = new PayTask((Activity) activity);
                    log("支付宝支付签名" + sign);
                    String result = alipay.pay(sign, true);
                    // PayResult is built from the raw result string here and from a map in
                    // aliPayV2; only its resultStatus decides the branch.
                    PayResult payResult = new PayResult(result);
                    String resultStatus = payResult.getResultStatus();
                    // Any status other than 9000, 8000 and 6001 falls to the last branch; for
                    // example, "4000" or a null status reports onFail with 支付失败. Status 8000 also
                    // reaches onFail, so callers can tell it apart only by the message.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 判断resultStatus 为“9000”则代表支付成功
                        FrameWorkCallBackHandler.getInstance().runUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callBack != null) {
                                    callBack.onSuccess();
                                }
                            }
                        });

                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 判断resultStatus 为“8000”则代表支付结果确认中
                        FrameWorkCallBackHandler.getInstance().runUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callBack != null) {
                                    callBack.onFail(new Throwable(), "支付结果确认中");
                                }
                            }
                        });
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 判断resultStatus 为“6001”则代表用户中途取消
                        FrameWorkCallBackHandler.getInstance().runUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callBack != null) {
                                    callBack.onCancel();
                                }
                            }
                        });

                    } else {
                        // 其他值就可以判断为支付失败
                        FrameWorkCallBackHandler.getInstance().runUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callBack != null) {
                                    callBack.onFail(new Throwable(), "支付失败");
                                }
                            }
                        });

                    }
                } catch (Exception exx) {
                    FrameWorkCallBackHandler.getInstance().runUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.onFail(exx, "支付失败");
                            }
                        }
                    });
                }

            }
        });
    }

    @Override
    public void aliPayV2(final Context activity, final String sign, final PayCallBack callBack) {
        FrameWorkCallBackHandler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    PayTask aliPPay = new PayTask((Activity) activity);
                    log("支付宝支付签名" + sign);
                    Map<String,String> result = aliPPay.payV2(sign, true);
                    PayResult payResult = new PayResult(result);
                    String resultStatus = payResult.getResultStatus();
                    // The status codes map to callbacks exactly as in aliPay.
                    if (TextUtils.equals(resultStatus, "9000")) {

                        // 判断resultStatus 为“9000”则代表支付成功
                        FrameWorkCallBackHandler.getInstance().runUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callBack != null) {
                                    callBack.onSuccess();
                                }
                            }
                        });

                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 判断resultStatus 为“8000”则代表支付结果确认中
                        FrameWorkCallBackHandler.getInstance().runUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callBack != null) {
                                    callBack.onFail(new Throwable(), "支付结果确认中");
                                }
                            }
                        });
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 判断resultStatus 为“6001”则代表用户中途取消
                        FrameWorkCallBackHandler.getInstance().runUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callBack != null) {
                                    callBack.onCancel();
                                }
                            }
                        });

                    } else {
                        // 其他值就可以判断为支付失败
                        FrameWorkCallBackHandler.getInstance().runUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callBack != null) {
                                    callBack.onFail(new Throwable(), "支付失败");
                                }
                            }
                        });

                    }
                } catch (Exception exx) {
                    FrameWorkCallBackHandler.getInstance().runUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.onFail(exx, "支付失败");
                            }
                        }
                    });
                }

            }
        });
    }

    @Override
    public void iBoxWxPay(Activity context, String appId, String userName, String path, final PayCallBack payCallBack) {

        // Here the app id is passed to createWXAPI directly, and registerApp is not called.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        if (!api.isWXAppInstalled()) {
            payCallBack.onFail(new RuntimeException("没有安装微信，请安装微信！"), "没有安装微信，请安装微信！");
            return;
        }
        FrameWorkCallBackHandler.getInstance().setWxFrameWorkPayCallBack(new WxFrameWorkPayCallBack() {
            @Override
            public void onCancel() {
                if (payCallBack != null) payCallBack.onCancel();
            }

            @Override
            public void onSuccess() {
                if (payCallBack != null) payCallBack.onSuccess();

            }

            @Override
            public void onFail(Throwable throwable, String msg) {
                if (payCallBack != null) payCallBack.onFail(throwable, msg);
            }
        });
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        req.path = path;
        api.sendReq(req);
    }

    @Override
    public void iBoxWxPay365(Activity context, String orderId, String appid, String userName, boolean isPreview, String moneyCount, String type, final PayCallBack payCallBack) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appid);
        if (!api.isWXAppInstalled()) {
            payCallBack.onFail(new RuntimeException("没有安装微信，请安装微信！"), "没有安装微信，请安装微信！");
            return;
        }
        FrameWorkCallBackHandler.getInstance().setWxFrameWorkPayCallBack(new WxFrameWorkPayCallBack() {
            @Override
            public void onCancel() {
                if (payCallBack != null) payCallBack.onCancel();
            }

            @Override
            public void onSuccess() {
                if (payCallBack != null) payCallBack.onSuccess();

            }

            @Override
            public void onFail(Throwable throwable, String msg) {
                if (payCallBack != null) payCallBack.onFail(throwable, msg);
            }
        });
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        // isPreview picks the preview build instead of the release build.
        req.miniprogramType = isPreview ? WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW : WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        // For orderId "A1", moneyCount "10" and type "2", this gives
        // pages/pay/pay?orderId=A1&money=10&type=2; the values are inserted as given, without
        // encoding.
        req.path = "pages/pay/pay?orderId=" + orderId + "&money=" + moneyCount + "&type=" + type;
        api.sendReq(req);
    }

    /**
     * Debug log under the PayService tag; the Alipay methods use it to record the sign string they
     * pass on.
     */
    private void log(String info) {
        Log.d(TAG, info);
    }


}
