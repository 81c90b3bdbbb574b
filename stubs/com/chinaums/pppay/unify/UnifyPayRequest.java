/*
 * Stand-in for ChinaUMS's UnifyPayRequest (com.chinaums.pppay.unify): a payment request, its channel
 * and the channel's payment data.
 */
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
