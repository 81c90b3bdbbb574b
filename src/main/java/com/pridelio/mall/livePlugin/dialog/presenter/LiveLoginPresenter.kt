/*
 * Drives the live-plugin login dialog: phone-plus-SMS-code login, sending the SMS code with a
 * 60-second resend countdown, and a WeChat token login request. Login replies are parsed from JSON
 * into a map, wrapped in a UserBean and stored in UserManager before the view is told of success.
 * Network calls go through addApiCallbackDoubleClick with the caller's DoubleClickListener, and
 * countdown subscriptions are handed to addSubscription.
 */
package com.pridelio.mall.livePlugin.dialog.presenter

import android.annotation.SuppressLint
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.pridelio.base.BasePresenter
import com.pridelio.base.netstate.DoubleClickListener
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.mall.http.AppApi
import com.pridelio.mall.http.UserApi
import com.pridelio.mall.http.bean.UserBean
import com.pridelio.mall.http.bean.request.SendCodeRequest
import com.pridelio.mall.http.bean.request.SmsCodeLoginRequest
import com.pridelio.mall.http.bean.request.WxLoginRequest
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.dialog.IView.LiveLoginView
import com.pridelio.mall.user.UserManager
import com.pridelio.mall.utils.RxCountDown
import com.pridelio.utils.LogUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LiveLoginPresenter(view: LiveLoginView) : BasePresenter<LiveLoginView>(view) {
    private var codeKey:String?=null
   /**
    * Set true only while a countdown started by startTime runs, and read by isCountDown; the
    * countdown in getSmsCode never changes it.
    */
   private var isCountDow=false
    private val userApi=HttpApi.get(UserApi::class.java)
    fun login(phone: String, identifyCode: String, doubleClickListener: DoubleClickListener) {
      addApiCallbackDoubleClick(HttpApi.get(UserApi::class.java).loginBySmsCode(SmsCodeLoginRequest(phone,identifyCode)), object : ApiCallback<String>() {
          override fun onCompleted() {

          }

          override fun onSuccess(model: String) {
              // The success body is a JSON string parsed into a map of user fields; login(map)
              // runs before view.loginSuccess(), so UserManager already holds and has refreshed
              // the new user when the view reacts.
              val map = JSON.parseObject<MutableMap<*, *>>(model,MutableMap::class.java)
              login(map)
              view.loginSuccess()
          }

          override fun onFailure(code: Int, msg: String) {
              view.showErrorToast(msg)
          }

      },doubleClickListener)
    }
    protected fun login(model: Map<*, *>) {
        val userBean=UserBean(model)
        UserManager.getInstance().set(userBean)
        UserManager.getInstance().refresh()
    }

    fun getSmsCode(account: String, doubleClickListener:DoubleClickListener) {
        // Accepts only an 11-character string starting with "1", such as "1" followed by ten
        // digits; a 10-character entry or one starting with "2" is rejected. The check runs on the
        // untrimmed text, while the request sends account.trim().
        if (TextUtils.isEmpty(account)|| !account.startsWith("1")||account.length!=11) {
            view.showErrorToast("请输入正确的手机号！")
            return
        }
        addApiCallbackDoubleClick(HttpApi.get(AppApi::class.java).sendSmsCode(SendCodeRequest(account.trim())), object :ApiCallback<String>() {
            override fun onSuccess(model: String?) {
                view.showRightToast("发送成功")
                // The countdown starts only after the server confirms the send; each onNext value
                // t disables timeView and shows "重新发送 ts" in the secondary text colour, and
                // completion re-enables it with "重新获取" in the app colour.
                RxCountDown.countdown(60).subscribe(object :Observer<Int>{
                    override fun onComplete() {
                        if (view!=null&&view?.timeView!=null) {
                            view?.timeView?.isEnabled=true
                        }
                        if (view!=null&&view?.timeView!=null) {
                            view?.timeView?.text="重新获取"
                        }
                        if (view!=null&&view?.timeView!=null) {
                            view?.timeView?.setTextColor(context.resources.getColor(R.color.appcolor))
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        // The disposable goes to addSubscription so the countdown is registered
                        // among the presenter's subscriptions.
                        addSubscription(d)
                    }

                    override fun onNext(t: Int) {
                        if (view!=null&&view?.timeView!=null) {
                            view?.timeView?.isEnabled=false
                        }
                        if (view!=null&&view?.timeView!=null) {
                            view?.timeView?.text="重新发送 ${t}s"
                        }
                        if (view!=null&&view?.timeView!=null) {
                            view?.timeView?.setTextColor(context.resources.getColor(R.color.app_textcolor3))
                        }
                    }

                    override fun onError(e: Throwable) {

                    }

                })
            }

            override fun onCompleted() {

            }

            // A failed send shows no toast and starts no countdown, so timeView keeps its current
            // state.
            override fun onFailure(code: Int, msg: String?) {

            }

        },doubleClickListener)

    }

    /**
     * Runs a 60-step countdown that shows each value as "ts" and keeps isCountDow true until
     * completion; it dereferences view and timeView with !!, so both must be non-null on every
     * tick and at completion.
     */
    private fun startTime(){
        LogUtils.e("start")
        isCountDow=true
        RxCountDown.countdown(60).subscribe(object :Observer<Int>{
            override fun onSubscribe(d: Disposable) {
                addSubscription(d)
            }

            @SuppressLint("SetTextI18n")
            override fun onNext(t: Int) {
                LogUtils.e("倒计时$t")
                view!!.timeView!!.isEnabled=false
                view!!.timeView!!.text="$t"+"s"
            }

            override fun onError(e: Throwable) {

            }

            override fun onComplete() {
                isCountDow=false
                view!!.timeView!!.isEnabled=true
                view!!.timeView!!.text="重新获取"

            }

        })
    }

    fun isCountDown(): Boolean {
        return isCountDow
    }

    fun getImage() {

    }

    fun getDocument(type: String, doubleClickListener: DoubleClickListener) {

    }

    fun getUserInfo(uid: String, type: String, token: String) {

    }

    fun loginThird(accessToken: String, openid: String, listener: DoubleClickListener) {
        addApiCallbackDoubleClick(HttpApi.get(UserApi::class.java).loginByWx(WxLoginRequest(accessToken,openid)),object : ApiCallback<String>() {
            override fun onSuccess(model: String?) {
            }

            override fun onCompleted() {
            }

            override fun onFailure(code: Int, msg: String?) {
            }

        },listener)
    }
}
