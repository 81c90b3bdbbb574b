/*
 * Handles payment for a group-buy view: an Alipay order string goes to PayServiceImpl together
 * with the shared payCallBack, which turns the outcome into view calls. On success it shows a
 * toast, calls UserManager's refresh and reports success to the view. Failure maps to UpgradeFail
 * and cancel maps to a toast. Each callback first returns early if the view or its context is
 * null.
 */
package com.pridelio.mall.livePlugin.dialog.presenter

import com.pridelio.base.BasePresenter
import com.pridelio.base.netstate.DoubleClickListener
import com.pridelio.mall.livePlugin.dialog.IView.GroupBuyPayView
import com.pridelio.mall.user.UserManager
import com.pridelio.pay.PayCallBack
import com.pridelio.pay.PayServiceImpl
import com.pridelio.utils.DesUtil

import org.json.JSONObject

class GroupBuyPayPresenter(view: GroupBuyPayView):BasePresenter<GroupBuyPayView>(view) {


    private val CHANNELTYPE = "APP"
    fun walletPay(doubleClickListener: DoubleClickListener) {
    }

    /**
     * Decrypts with DesUtil, then parses the result as JSON. Any exception in either step is
     * printed and becomes a null return, so callers must handle null.
     */
    private fun decryptString(service: String?): JSONObject? {
        return try {
            val orderJson = DesUtil.decrypt(service)
            JSONObject(orderJson)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }

    fun aliPay(doubleClickListener: DoubleClickListener) {
    }

    private fun asynAliPay(service: String?) {
        PayServiceImpl.getInstance().aliPay(context, service, payCallBack)
    }

    fun weixinPay(doubleClickListener: DoubleClickListener) {
    }


    internal var payCallBack: PayCallBack = object : PayCallBack {
        override fun onSuccess() {
            if (view == null || view.context == null) {
                return
            }
            view.showRightToast("支付成功")
            UserManager.getInstance().refresh()
            paySuccesss()
        }

        override fun onFail(throwable: Throwable, msg: String) {
            if (view == null || view.context == null) {
                return
            }
            view.UpgradeFail()
        }

        override fun onCancel() {
            if (view == null || view.context == null) {
                return
            }
            view.showRightToast("取消了支付")
        }
    }


    private fun paySuccesss() {
        view.UpgradeSuccess()
    }


}
