/*
 * Fulfils the same PayService contract as PayServiceImpl, but app payments go through
 * UnifyPayPlugin instead of calling the WeChat and Alipay payment APIs directly. wxPay sets a
 * WxFrameWorkPayCallBack forwarder, then sends a UnifyPayRequest with channel "01" and the
 * WXRequest's text as pay data, so its result comes back through that forwarder. aliPay and
 * aliPayV2 run the same body through FrameWorkCallBackHandler.execute: they send channel "02" with
 * the PostonRequest's text and attach a UnifyPayListener whose result code is mapped to success,
 * cancel or failure on the UI thread. The two mini program methods match those in PayServiceImpl.
 */
package com.pridelio.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.pridelio.pay.unify.PostonRequest;
import com.pridelio.pay.unify.WXRequest;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class UnifyPayService implements PayService<WXRequest, PostonRequest> {
    private static final String TAG = "PayService";

    /**
     * An eager singleton separate from PayServiceImpl's; both are exposed as a raw PayService.
     */
    public static final PayService instance = new UnifyPayService();

    public static final PayService getInstance() {
        return instance;
    }

    @Override
    public void wxPay(Context activity, WXRequest payReq, final PayCallBack payCallBack) {

        // The WeChat API object serves only the installed check; the payment itself is sent
        // through UnifyPayPlugin, and no app id is registered.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        if (!api.isWXAppInstalled()) {
            payCallBack.onFail(new RuntimeException("没有安装微信，请安装微信！"), "没有安装微信，请安装微信！");
            return;
        }
        // Set before the plugin request so the forwarder is in place when the result is delivered;
        // a null payCallBack drops the result.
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

        UnifyPayRequest unifyPayRequest = new UnifyPayRequest();
        // Only wxPay uses channel "01"; both Alipay methods send "02".
        unifyPayRequest.payChannel = "01";
        // The payload is WXRequest.toString(), so that method defines the data handed to the
        // plugin; changing its output changes what is sent.
        unifyPayRequest.payData = payReq.toString();
        UnifyPayPlugin.getInstance(activity).sendPayRequest(unifyPayRequest);
    }

    @Override
    public void aliPay(final Context activity, final PostonRequest sign, final PayCallBack callBack) {
        FrameWorkCallBackHandler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // sign.sign is read only for logging; a null PostonRequest throws here, and
                    // the catch below reports onFail with that exception.
                    log("支付宝支付签名" + sign.sign);
                    UnifyPayRequest unifyPayRequest = new UnifyPayRequest();
                    unifyPayRequest.payChannel = "02";
                    // As in wxPay, the request object's toString() is the payload.
                    unifyPayRequest.payData = sign.toString();
                    UnifyPayPlugin.getInstance(activity).sendPayRequest(unifyPayRequest);
                    // Results for this channel arrive through this listener rather than through
                    // the WeChat forwarder; getInstance is called again with the same context to
                    // attach it.
                    UnifyPayPlugin.getInstance(activity).setListener(new UnifyPayListener() {
                        @Override
                        public void onResult(String resultCode, String resultInfo) {
                            if (TextUtils.equals(resultCode, "9000")) {
                                // 判断resultCode 为“9000”则代表支付成功
                                FrameWorkCallBackHandler.getInstance().runUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callBack != null) {
                                            callBack.onSuccess();
                                        }
                                    }
                                });

                            } else if (TextUtils.equals(resultCode, "8000")) {
                                // 判断resultCode 为“8000”则代表支付结果确认中
                                FrameWorkCallBackHandler.getInstance().runUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callBack != null) {
                                            callBack.onFail(new Throwable(), "支付结果确认中");
                                        }
                                    }
                                });
                            } else if (TextUtils.equals(resultCode, "6001")) {
                                // 判断resultCode 为“6001”则代表用户中途取消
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
                        }
                    });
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
    public void aliPayV2(final Context activity, final PostonRequest sign, final PayCallBack callBack) {
        FrameWorkCallBackHandler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    log("支付宝支付签名" + sign.sign);
                    UnifyPayRequest unifyPayRequest = new UnifyPayRequest();
                    unifyPayRequest.payChannel = "02";
                    unifyPayRequest.payData = sign.toString();
                    UnifyPayPlugin.getInstance(activity).sendPayRequest(unifyPayRequest);
                    UnifyPayPlugin.getInstance(activity).setListener(new UnifyPayListener() {
                        @Override
                        public void onResult(String resultCode, String resultInfo) {
                            // Codes map to callbacks exactly as in aliPay; 8000 reaches onFail
                            // with the pending-result message, not onSuccess.
                            if (TextUtils.equals(resultCode, "9000")) {

                                // 判断resultCode 为“9000”则代表支付成功
                                FrameWorkCallBackHandler.getInstance().runUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callBack != null) {
                                            callBack.onSuccess();
                                        }
                                    }
                                });

                            } else if (TextUtils.equals(resultCode, "8000")) {
                                // 判断resultCode 为“8000”则代表支付结果确认中
                                FrameWorkCallBackHandler.getInstance().runUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callBack != null) {
                                            callBack.onFail(new Throwable(), "支付结果确认中");
                                        }
                                    }
                                });
                            } else if (TextUtils.equals(resultCode, "6001")) {
                                // 判断resultCode 为“6001”则代表用户中途取消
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
                        }
                    });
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

        // The app id goes to createWXAPI; registerApp is not called.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        if (!api.isWXAppInstalled()) {
            payCallBack.onFail(new RuntimeException("没有安装微信，请安装微信！"), "没有安装微信，请安装微信！");
            return;
        }
        // Set before sendReq below, in the same order every WeChat path here uses.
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
        req.miniprogramType = isPreview ? WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW : WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        // For example, orderId "B7", moneyCount "0.01" and type "1" give
        // pages/pay/pay?orderId=B7&money=0.01&type=1; the values are inserted as given, without
        // encoding.
        req.path = "pages/pay/pay?orderId=" + orderId + "&money=" + moneyCount + "&type=" + type;
        api.sendReq(req);
    }

    /**
     * Debug log under the same PayService tag as PayServiceImpl, so output from both services
     * shares one tag.
     */
    private void log(String info) {
        Log.d(TAG, info);
    }


}
