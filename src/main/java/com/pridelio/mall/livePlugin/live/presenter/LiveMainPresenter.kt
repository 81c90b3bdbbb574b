/*
 * Decides where the start-live entry leads for the current user. A local check on the stored user
 * profile gates the request, and only users who pass it reach getTeacherApplyState. The string
 * that comes back picks the next screen.
 */
package com.pridelio.mall.livePlugin.live.presenter

import android.text.TextUtils
import com.pridelio.base.BasePresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.mall.livePlugin.live.IView.LiveMainView
import com.pridelio.mall.livehttp.LiveApi
import com.pridelio.mall.liverouter.ILiveRouter
import com.pridelio.mall.user.UserManager
import com.pridelio.router.RouterClient

class LiveMainPresenter(view: LiveMainView) : BasePresenter<LiveMainView>(view) {

    /**查看是否已申请成为主播**/
    fun getRadioApplyState() {
        val userBean = UserManager.getInstance().get()
        val microShop = userBean.microShop
        // Both keys must hold Int values in the user map; a missing key or a value of another type
        // makes the cast throw here.
        val sellerStatus = userBean.get("sellerStatus") as Int
        val sellerAuditStatus = userBean.get("sellerAuditStatus") as Int
        // Passes when microShop is 1 or 2, or when sellerStatus is 1 and sellerAuditStatus is 2;
        // for example, microShop 0 with sellerStatus 1 and audit status 2 still passes.
        if (microShop == 1 || microShop == 2 || (sellerStatus == 1 && sellerAuditStatus == 2)) {
        } else {
            view.showErrorToast("当前不是米粉并且店铺未激活或者未通过审核")
            return
        }
        addApiCallback(
                HttpApi.get(LiveApi::class.java).getTeacherApplyState(3),
                object : ApiCallback<String>() {
                    override fun onSuccess(model: String?) {
                        if (TextUtils.isEmpty(model)) {
                            return
                        }
                        // "-1" sends users without a bound phone to bind one first and everyone
                        // else to teacher authentication; "1" opens start-live; any other
                        // non-empty value opens the authentication state screen.
                        if ("-1" == model) {
                            val bean = UserManager.getInstance().get()
                            if (TextUtils.isEmpty(bean.phone)) {
                                view.toBindPhone()
                            } else {
                                view.toTeacherAuthen()
                            }
                        } else if ("1" == model) {
                            view.toStartLive()
                        } else {//未通过，或审核中，回到认证结果页
                            RouterClient.get(ILiveRouter::class.java).startIdentityAuthenStateActivity(context)
                        }
                    }

                    override fun onFailure(code: Int, msg: String?) {
                    }

                    override fun onCompleted() {

                    }
                }
        )
    }
}
