/*
 * Stand-in for ChinaUMS's UnifyPayListener (com.chinaums.pppay.unify): the result of a payment.
 */
package com.chinaums.pppay.unify;

public interface UnifyPayListener {
    void onResult(String resultCode, String resultInfo);
}
