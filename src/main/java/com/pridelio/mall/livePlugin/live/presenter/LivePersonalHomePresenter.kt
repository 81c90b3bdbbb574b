/*
 * Loads the profile shown on a personal home page and follows or unfollows that user. Each request
 * is registered through addApiCallback. After a successful follow or unfollow, the server's reply
 * string is shown as a success toast and the view is told the new attention state. Failures of
 * those two calls show the server message through showErrorToast.
 */
package com.pridelio.mall.livePlugin.live.presenter

import com.pridelio.base.BasePresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.mall.livePlugin.live.IView.LivePersonalHomeView
import com.pridelio.mall.livehttp.LiveApi
import com.pridelio.mall.livehttp.model.PersonalInfoBean

class LivePersonalHomePresenter(view: LivePersonalHomeView) : BasePresenter<LivePersonalHomeView>(view) {

    /**
     * Same request and handling as in the personal data presenter: the bean, possibly null, goes
     * straight to loadData.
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

    fun addAttention(otherUid: String?) {
        // The second argument of addAttention is always null from this screen.
        addApiCallback(HttpApi.get(LiveApi::class.java).addAttention(otherUid, null),
                object : ApiCallback<String>() {
                    override fun onFailure(code: Int, msg: String?) {
                        view.showErrorToast(msg)
                    }

                    override fun onSuccess(model: String?) {
                        view.showRightToast(model)
                        // State 0 follows a successful follow and state 1 follows a successful
                        // unfollow, so the view must read these two values the same way.
                        view.attentionStateChange(0)
                    }

                    override fun onCompleted() {

                    }
                })
    }

    fun cancelAttention(otherUid: String?) {
        addApiCallback(HttpApi.get(LiveApi::class.java).deleteAttention(otherUid),
                object : ApiCallback<String>() {
                    override fun onFailure(code: Int, msg: String?) {
                        view.showErrorToast(msg)
                    }

                    override fun onSuccess(model: String?) {
                        view.showRightToast(model)
                        view.attentionStateChange(1)
                    }

                    override fun onCompleted() {

                    }
                })
    }

}
