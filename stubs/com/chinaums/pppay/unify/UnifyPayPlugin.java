/*
 * Stand-in for ChinaUMS's UnifyPayPlugin (com.chinaums.pppay.unify), which hands a payment to the
 * channel's app and later tells the listener the result. No payment can be made here: every request
 * ends as the user cancelling it (result code 6001), unless a test has set the next result code.
 * The result comes later, on the main thread, to the listener set at that time; a result that finds
 * no listener waits for the next setListener.
 */
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UnifyPayPlugin {
    private static final String CODE_CANCELLED = "6001";
    private static final UnifyPayPlugin instance = new UnifyPayPlugin();
    private static String nextResultCode;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UnifyPayListener listener;
    private String pendingCode;

    /**
     * Test hook: the result code of the next payment only (e.g. "9000" paid).
     */
    public static synchronized void setNextResultCode(String resultCode) {
        nextResultCode = resultCode;
    }

    /**
     * The Context is ignored, unlike the real plugin, which needs it to start the payment app.
     */
    public static UnifyPayPlugin getInstance(Context context) {
        return instance;
    }

    /**
     * The request is never read, whereas the real plugin takes the channel and order data from it
     * and opens that channel's app.
     */
    public void sendPayRequest(UnifyPayRequest request) {
        synchronized (UnifyPayPlugin.class) {
            pendingCode = nextResultCode != null ? nextResultCode : CODE_CANCELLED;
            nextResultCode = null;
        }
        postResult();
    }

    public void setListener(UnifyPayListener listener) {
        synchronized (UnifyPayPlugin.class) {
            this.listener = listener;
        }
        postResult();
    }

    private void postResult() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String code;
                UnifyPayListener target;
                synchronized (UnifyPayPlugin.class) {
                    if (pendingCode == null || listener == null) {
                        return;
                    }
                    code = pendingCode;
                    target = listener;
                    pendingCode = null;
                }
                target.onResult(code, CODE_CANCELLED.equals(code) ? "用户取消支付" : "");
            }
        });
    }
}
