/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which opens the Alipay payment screen
 * and returns its result. No payment can be made here: every payment ends as the user cancelling
 * it (resultStatus 6001), unless a test has set the next result status. Results come in the SDK's
 * forms: pay gives "resultStatus={..};memo={..};result={..}", payV2 a map of the same three keys.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class PayTask {
    private static final String STATUS_CANCELLED = "6001";
    private static final AtomicReference<String> nextResultStatus = new AtomicReference<>();

    /**
     * Test hook: the result status of the next payment only (e.g. "9000" paid).
     */
    public static void setNextResultStatus(String resultStatus) {
        nextResultStatus.set(resultStatus);
    }

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = payV2(orderInfo, showPayLoading);
        return "resultStatus={" + result.get("resultStatus") + "};memo={" + result.get("memo")
                + "};result={" + result.get("result") + "}";
    }

    /**
     * orderInfo, showPayLoading and the Activity are ignored, and this returns at once, whereas
     * the real payV2 opens Alipay with the order and blocks until the user finishes.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = nextResultStatus.getAndSet(null);
        if (status == null) {
            status = STATUS_CANCELLED;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", STATUS_CANCELLED.equals(status) ? "用户中途取消" : "");
        result.put("result", "");
        return result;
    }
}
