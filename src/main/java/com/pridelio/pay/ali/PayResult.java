/*
 * Keeps only resultStatus from either form of Alipay result and drops memo and result. A null or
 * empty input leaves resultStatus null.
 */
package com.pridelio.pay.ali;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result Alipay's PayTask returns: pay gives "resultStatus={9000};memo={...};result={...}",
 * payV2 a map with the same keys. resultStatus: 9000 paid, 8000 being confirmed, 6001 cancelled,
 * anything else failed.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus")) {
                // For "resultStatus={9000}" the prefix "resultStatus={" is 14 characters long, so
                // the value runs from index 14 up to the last "}", giving "9000". A later match
                // would overwrite an earlier one.
                resultStatus = getValue(resultParam, "resultStatus");
            }
        }
    }

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
