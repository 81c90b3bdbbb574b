/*
 * Order data whose toString is its fastjson serialization, so a string concatenation sends JSON.
 */
package com.pridelio.pay.unify;

import com.alibaba.fastjson.JSON;

/**
 * WeChat order data for the ChinaUMS UnifyPay plugin; its JSON form is the payData sent.
 */
public class WXRequest {

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
