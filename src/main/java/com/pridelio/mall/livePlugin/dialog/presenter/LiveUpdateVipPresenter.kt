/*
 * Presenter behind a VIP upgrade dialog: it checks the entered code, sends Alipay sign strings to
 * the payment service, and turns payment outcomes into view updates. Every result from
 * PayServiceImpl comes back through the shared payCallBack. On success, payCallBack refreshes the
 * user through UserManager and then tells the view that the upgrade succeeded. currentOrderId can
 * be read from outside but is written only here, and resetCurrentOrderId clears it to empty.
 * decryptString turns DES-encrypted text into a JSON object.
 */
package com.pridelio.mall.livePlugin.dialog.presenter

import android.text.TextUtils

import com.alibaba.fastjson.JSONObject
import com.pridelio.base.BasePresenter
import com.pridelio.base.netstate.DoubleClickListener
import com.pridelio.mall.livePlugin.dialog.IView.LiveUpdateVipView
import com.pridelio.mall.user.UserManager
import com.pridelio.pay.PayCallBack
import com.pridelio.pay.PayServiceImpl
import com.pridelio.utils.DesUtil

class LiveUpdateVipPresenter constructor(view: LiveUpdateVipView) : BasePresenter<LiveUpdateVipView>(view) {
    private val CHANNELTYPE = "APP"
    private var PAY_TYPE_WX: Int = 0
    private val PAY_TYPE_ALI: Int = 1
    private val PAY_TYPE_OTHER: Int = 2
    /**
     * Amount as text, starting at "0"; weixinPay overwrites it with the caller's momeyCount.
     */
    private var moneyCount = "0"
    val REQUEST_CODE_ALIPAY = 11
    /**
     * An empty string means no current order; resetCurrentOrderId restores that state.
     */
    var currentOrderId: String = ""
        private set

    fun getVIPDatas() {}

    fun codePay(
        type: String, code: String,
        parentCode: String
    ) {
        // An empty code shows an error toast and returns at once.
        if (TextUtils.isEmpty(code)) {
            view.showErrorToast("学习软件不能为空")
            return
        }

    }

    private fun paySuccesss() {
        view.UpgradeSuccess()
    }

    fun walletPay(
        type: String, parentCode: String,
        doubleClickListener: DoubleClickListener
    ) {
    }

    fun aliPay(
        type: String, parentCode: String, momeyCount: String,
        doubleClickListener: DoubleClickListener
    ) {

    }

    private fun checkisIBoxPay(
        orderId: String?, paytype: Int,
        type: String?, parentCode: String?
    ) {

    }

    private fun iBoxAliPay(orderId: String?) {

    }

    private fun normalAliPay(orderId: String?) {
    }


    private fun asynAliPay(sign: String) {
        // The shared payCallBack is passed in, so the Alipay result arrives in its handlers below.
        PayServiceImpl.getInstance().aliPay(context, sign, payCallBack)
    }

    fun weixinPay(
        type: String, parentCode: String, momeyCount: String,
        doubleClickListener: DoubleClickListener
    ) {
        this.moneyCount = momeyCount

    }

    private fun iBoxWxPay(orderid: String?) {
        TODO()
    }

    private fun normalWxPay(orderId: String?, parentCode: String?) {

    }

    internal var payCallBack: PayCallBack = object : PayCallBack {
        override fun onCancel() {
            // Each handler acts only while the view and its context are non-null, so a closed
            // dialog gets no toast or state change.
            if (view != null && view!!.context != null) {
                view!!.showRightToast("取消了支付")
            }
        }

        override fun onSuccess() {
            if (view != null && view!!.context != null) {
                view!!.showRightToast("支付成功")
                //支付成功 升级 然后刷新信息 。
                UserManager.getInstance().refresh()
                paySuccesss()
            }
        }

        override fun onFail(throwable: Throwable, msg: String) {
            if (view != null && view!!.context != null) {
                // Neither msg nor throwable reaches the view; it gets only the UpgradeFail call.
                view!!.UpgradeFail()
            }
        }
    }

    /**
     * Returns null, after printing the stack trace, if decryption or JSON parsing throws.
     */
    private fun decryptString(text: String?): JSONObject? {
        try {
            return JSONObject.parseObject(DesUtil.decrypt(text))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    fun queryOrder() {
        TODO()
    }

    fun resetCurrentOrderId() {
        currentOrderId = ""
    }

}
