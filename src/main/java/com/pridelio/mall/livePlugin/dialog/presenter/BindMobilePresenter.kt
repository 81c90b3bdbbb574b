/*
 * Supports a mobile-binding screen: it checks the phone number and image code before an SMS code
 * request, and drives a 60-step countdown on the view's timer text. A flag records whether that
 * countdown is running. The flag is set at the start and cleared on completion, and callers read
 * it through isCountDown.
 */
package com.pridelio.mall.livePlugin.dialog.presenter

import android.annotation.SuppressLint
import android.text.TextUtils

import com.pridelio.base.BasePresenter
import com.pridelio.base.BaseView
import com.pridelio.base.netstate.DoubleClickListener
import com.pridelio.http.HttpApi
import com.pridelio.mall.http.UserApi
import com.pridelio.mall.livePlugin.dialog.IView.BindMobileView
import com.pridelio.mall.utils.RxCountDown
import com.pridelio.utils.LogUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.HashMap

class BindMobilePresenter(view: BindMobileView) : BasePresenter<BindMobileView>(view) {
    private val userApi: UserApi
    private var isCountDow = false
    private var codeKey: String? = null

    init {
        // All user endpoints go through this single UserApi instance, created once when the
        // presenter is built.
        userApi = HttpApi.get(UserApi::class.java)
    }

    fun getSmsCode(account: String, code: String) {
        // The account must be non-empty and start with "1". For example, "13800000000" passes,
        // while "" or "0123" stops here with a toast.
        if (TextUtils.isEmpty(account) || !account.startsWith("1")) {
            view.showErrorToast("请输入正确的手机号！")
            return
        }
        // An image code is required only when the view reports that it needs one.
        if (view.isNeedImageCode && TextUtils.isEmpty(code)) {
            view.showErrorToast("请输入图片验证码")
            return
        }
    }

    private fun startTime() {
        LogUtils.e("start")
        isCountDow = true
        // Subscribes to a 60-step RxCountDown and hands the Disposable to addSubscription.
        RxCountDown.countdown(60).subscribe(object : Observer<Int?> {
            override fun onSubscribe(d: Disposable) {
                addSubscription(d)
            }

            @SuppressLint("SetTextI18n")
            override fun onNext(integer: Int?) {
                LogUtils.e("倒计时${integer!!}")
                // Keeps the timer view disabled while ticking; each value is shown with an "s"
                // suffix, so 42 becomes "42s".
                view.timeView.isEnabled = false
                view.timeView.text = integer.toString() + "s"
            }

            override fun onError(e: Throwable) {}
            override fun onComplete() {
                // On completion, clears the running flag and re-enables the timer view so the user
                // can request a new code.
                isCountDow = false
                view.timeView.isEnabled = true
                view.timeView.text = "重新获取"
            }

        })
    }

    val isCountDown: Boolean
        get() = isCountDow

    fun getImage() {
        val param = HashMap<String, Any>()
        param["type"] = 1
    }

    fun bind(account: String, openid: String, type: String,
             codesms: String, picsms: String, parentcode: String, username: String,
             doubleClickListener: DoubleClickListener) {
    }

    fun loginThird(isNeedInvite: Boolean, oneType: String, openid: String,
                   type: String, listener: DoubleClickListener?) {
    }

    fun getUserInfo(uid: String, type: String, token: String, isNeedInvite: Boolean) {
    }
}
