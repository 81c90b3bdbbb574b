/*
 * fastjson serializes the public sign field, so a sign of "abc" gives {"sign":"abc"}, and a null
 * sign is left out.
 */
package com.pridelio.pay.unify;

import com.alibaba.fastjson.JSON;

/**
 * Alipay order data for the ChinaUMS UnifyPay plugin; its JSON form is the payData sent.
 */
public class PostonRequest {
    public String sign;

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
