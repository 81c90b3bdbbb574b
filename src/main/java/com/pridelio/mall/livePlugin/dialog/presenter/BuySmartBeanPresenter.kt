/*
 * Lists recharge packages and the remaining Qb count for a bean-purchase dialog, and places and
 * pays bean orders. Each request goes through BasePresenter's addApiCallback helpers, and results
 * go to BuySmartBeanView. saveLiveBeanOrder chains both steps in one Observable: it saves the
 * order, feeds the order id into a pay request, and lets payType choose WeChat, balance, ticket or
 * Alipay handling. After a payment succeeds, payCallBack shows a toast and calls
 * getQbCountByRoomId(true) so the view can show the new count.
 */
package com.pridelio.mall.livePlugin.dialog.presenter

import com.pridelio.base.BasePresenter
import com.pridelio.base.netstate.DoubleClickListener
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.http.exception.ApiException
import com.pridelio.http.model.IPageModel
import com.pridelio.mall.http.AppApi
import com.pridelio.mall.http.PayApi
import com.pridelio.mall.http.bean.WXSignatureBean
import com.pridelio.mall.http.bean.request.MergePayRequest
import com.pridelio.mall.livePlugin.dialog.IView.BuySmartBeanView
import com.pridelio.mall.livehttp.LiveApi
import com.pridelio.mall.livehttp.LiveMallApi
import com.pridelio.mall.livehttp.model.LiveRechargeBean
import com.pridelio.mall.livehttp.request.SaveLiveBeanOrderRequest
import com.pridelio.mall.pay.PayUtils
import com.pridelio.mall.user.UserManager
import com.pridelio.pay.PayCallBack

import io.reactivex.Observable

class BuySmartBeanPresenter (view : BuySmartBeanView):BasePresenter<BuySmartBeanView>(view) {

    /**
     * Fetches the list with the fixed arguments 1 and 10 and passes the page's rows to the view; a
     * null model reaches the view as null, not as an empty list.
     */
    fun getLiveRechargeList() {
        addApiCallback(HttpApi.get(LiveApi::class.java)
                .getLiveRechargeList(1, 10).flatMap { Observable.just(it) },
                object : ApiCallback<IPageModel<LiveRechargeBean>>() {
                    override fun onSuccess(model: IPageModel<LiveRechargeBean>?) {
                        view.showLiveRechargeList(model?.rows)
                    }

                    override fun onFailure(code: Int, msg: String?) {
                    }

                    override fun onCompleted() {
                    }

                });
    }

    /**
     * isPay is only forwarded to showRemainQb, so the view can tell a refresh after payment
     * (payCallBack passes true) from an ordinary load.
     */
    fun getQbCountByRoomId(isPay: Boolean) {
        addApiCallback(HttpApi.get(LiveApi::class.java).qbCountByRoomId, object : ApiCallback<String>() {
            override fun onSuccess(model: String) {
                view.showRemainQb(model,isPay)
            }

            override fun onFailure(code: Int, msg: String) {

            }

            override fun onCompleted() {

            }

        });
    }


    /**
     * Saves an order for goodsId and num, then pays it with payType. price is compared only for
     * types 1 and 2, and only those two types send payPassWord.
     */
    fun saveLiveBeanOrder(price: Double, goodsId: String, num: Int, payType: Int, payPassWord: String?, doubleClickListener: DoubleClickListener) {
        // payType 3 is paid through WeChat; the other types go through orderPay
        if (payType == 3) {
            addApiCallbackDoubleClick(HttpApi.get(LiveMallApi::class.java)
                    .saveLiveBeanOrder(SaveLiveBeanOrderRequest.builder()
                            .goodsId(goodsId)
                            .num(num)
                            .build())
                    .flatMap { data ->
                        if (data.isSuccess) {

                        } else {
                            // A failed save ends the Observable with an error here, so no pay
                            // request is sent for that order.
                            throw ApiException(data)
                        }
                        val bean = UserManager.getInstance().get()
                        val id = bean.id
                        // The saved order id (data.getData()) and a one-element payType list form
                        // the WeChat request; its WXSignatureBean is what onSuccess receives.
                        HttpApi.get(PayApi::class.java).orderWxPay(MergePayRequest.builder()
                                .orderId(data.getData())
                                .payType(listOf(payType))
                                .userId(id)
                                .build())
                    },
                    object : ApiCallback<WXSignatureBean>() {
                        override fun onSuccess(wxSignatureBean: WXSignatureBean) {
                            // PayUtils receives payCallBack, so the success toast and Qb refresh
                            // come from that callback rather than from here.
                            PayUtils.wxPay(context, wxSignatureBean, payCallBack)

                        }

                        override fun onFailure(code: Int, msg: String?) {
                            view.showErrorToast(msg)
                        }

                        override fun onCompleted() {

                        }

                    }, doubleClickListener)

        } else {

            addApiCallbackDoubleClick(HttpApi.get(LiveMallApi::class.java)
                    .saveLiveBeanOrder(SaveLiveBeanOrderRequest.builder()
                            .goodsId(goodsId)
                            .num(num)
                            .build())
                    .flatMap { data ->
                        if (data.isSuccess) {

                        } else {
                            throw ApiException(data)
                        }
                        val bean = UserManager.getInstance().get()
                        val id = bean.id
                        // Each branch returns the Observable whose String? result reaches the
                        // callback. Types 1 and 2 fetch the account balance first, and type 4 goes
                        // straight to orderPay. Any other value, such as 0 or 5, fails with code
                        // -1 before a pay call is made.
                        when (payType) {
                            1 -> {
                                return@flatMap HttpApi.get(AppApi::class.java).balance
                                        .flatMap { balance ->
                                            if (balance.isSuccess) {

                                            } else {
                                                throw ApiException(balance)
                                            }

                                            // With a balance of 9.5 and a price of 10, the chain
                                            // fails with code 1000 and orderPay is never called.
                                            // Equal values pass, because the test is strictly
                                            // less-than.
                                            if (balance.getData().balance<price) {
                                                throw ApiException(1000, "余额不足！")
                                            }
                                            return@flatMap HttpApi.get(PayApi::class.java).orderPay(MergePayRequest.builder()
                                                    .orderId(data.getData())
                                                    .payType(listOf(payType))
                                                    .payPassword(payPassWord)
                                                    .userId(id)
                                                    .build())
                                        }
                            }
                            2 -> {
                                return@flatMap HttpApi.get(AppApi::class.java).balance
                                        .flatMap { balance ->
                                            if (balance.isSuccess) {

                                            } else {
                                                throw ApiException(balance)
                                            }
                                            // This is the same test as type 1 but on the ticket
                                            // field, so type 2 can pass while the balance field is
                                            // short.
                                            if (balance.getData().ticket<price) {
                                                throw ApiException(1000, "现金券不足！")
                                            }
                                            return@flatMap HttpApi.get(PayApi::class.java).orderPay(MergePayRequest.builder()
                                                    .orderId(data.getData())
                                                    .payType(listOf(payType))
                                                    .payPassword(payPassWord)
                                                    .userId(id)
                                                    .build())
                                        }
                            }

                            4 -> {
                                return@flatMap HttpApi.get(PayApi::class.java).orderPay(MergePayRequest.builder()
                                        .orderId(data.getData())
                                        .payType(listOf(payType))
                                        .userId(id)
                                        .build())
                            }
                            else -> {
                                throw ApiException(-1, "未知的支付方式")
                            }
                        }
                    },
                    object : ApiCallback<String?>() {
                        override fun onSuccess(sign: String?) {
                            // For type 4 the result is a sign that still has to go through Alipay.
                            // For types 1 and 2, a successful orderPay already means the payment
                            // is done, so success is reported at once.
                            if (payType == 4) {
                                PayUtils.aliPay(context, sign, payCallBack)
                            } else {
                                payCallBack?.onSuccess()

                            }

                        }

                        override fun onFailure(code: Int, msg: String?) {
                            view.showErrorToast(msg)
                        }

                        override fun onCompleted() {

                        }

                    }, doubleClickListener)

        }


    }

    /**
     * Used by the WeChat and Alipay hand-offs and by the direct success path of types 1 and 2.
     */
    internal var payCallBack: PayCallBack = object : PayCallBack {
        override fun onSuccess() {
            view.showRightToast("支付成功")

            getQbCountByRoomId(true)
        }

        override fun onFail(throwable: Throwable, msg: String) {

            view.showErrorToast(msg)
        }

        override fun onCancel() {

        }
    }
}
