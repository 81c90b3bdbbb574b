/*
 * Fetches a user's live profile and decides where the current user goes next based on their live
 * certification state. getPersonalInfo passes the returned PersonalInfoBean straight to the view's
 * loadData. getRadioApplyState asks the server for apply state with type 3. Depending on the
 * returned code, it sends the view to phone binding, teacher authentication or live start, or
 * opens the identity-authentication state screen through the router. Both requests are registered
 * through addApiCallback from BasePresenter.
 */
package com.pridelio.mall.livePlugin.live.presenter

import android.text.TextUtils
import com.pridelio.base.BasePresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.mall.http.bean.UserBean
import com.pridelio.mall.livePlugin.live.IView.LivePersonalDataView
import com.pridelio.mall.livehttp.LiveApi
import com.pridelio.mall.livehttp.model.PersonalInfoBean
import com.pridelio.mall.liverouter.ILiveRouter
import com.pridelio.mall.user.UserManager
import com.pridelio.router.RouterClient

class LivePersonalDataPresenter(view: LivePersonalDataView) : BasePresenter<LivePersonalDataView>(view) {

    /**
     * targetId is forwarded unchanged, even when null, and a null success model reaches loadData
     * as null.
     */
    fun getPersonalInfo(targetId: String?) {
        addApiCallback(HttpApi.get(LiveApi::class.java).getPersonalInfo(targetId),
                object : ApiCallback<PersonalInfoBean>() {
                    override fun onSuccess(model: PersonalInfoBean?) {
                        view.loadData(model)
                    }

                    override fun onFailure(code: Int, msg: String?) {

                    }

                    override fun onCompleted() {

                    }
                })
    }

    fun getRadioApplyState() {
        addApiCallback(HttpApi.get(LiveApi::class.java).getTeacherApplyState(3), object : ApiCallback<String>() {
            override fun onSuccess(model: String?) {
                // A null or empty reply leaves the view untouched, so no navigation happens.
                if (TextUtils.isEmpty(model)) {
                    return
                }
                if ("-1" == model) {//-1 未认证
                    // The phone check uses the locally cached user from UserManager, not the
                    // server reply; an empty phone sends the user to bind one before teacher
                    // authentication.
                    val bean: UserBean = UserManager.getInstance().get()
                    if (TextUtils.isEmpty(bean.phone)) {
                        view.toBindPhone()
                    } else {
                        view.toTeacherAuthen()
                    }
                } else if ("1"==model) {//1为已认证
                    view.toStartLive()
                } else {//0为审核中
                    RouterClient.get(ILiveRouter::class.java).startIdentityAuthenStateActivity(this@LivePersonalDataPresenter.context)
                }
            }

            override fun onFailure(code: Int, msg: String?) {

            }

            override fun onCompleted() {
            }
        })
    }

}
