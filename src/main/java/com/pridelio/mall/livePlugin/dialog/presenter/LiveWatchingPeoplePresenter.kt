/*
 * Presenter for the live-room viewer list dialog. It loads viewers page by page through
 * BaseListPresenter and lets the user follow or unfollow another user. After a successful follow
 * or unfollow, the presenter shows the server's message and passes a new attention state to the
 * view: 1 after following, 0 after unfollowing. Failures show the server's error message, and
 * completion does nothing extra.
 */
package com.pridelio.mall.livePlugin.dialog.presenter

import com.pridelio.base.BaseListPresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.http.model.IPageResponse
import com.pridelio.mall.livePlugin.dialog.IView.LiveWatchingPeopleView
import com.pridelio.mall.livehttp.LiveApi
import com.pridelio.mall.livehttp.model.LiveWatchingBean

import io.reactivex.Observable

class LiveWatchingPeoplePresenter constructor(view: LiveWatchingPeopleView) :
        BaseListPresenter<LiveWatchingBean, LiveWatchingPeopleView>(view) {
    /**
     * 获取直播间用户列表
     */
    override fun getListObservable(page: Int, isloadNore: Boolean): Observable<out IPageResponse<LiveWatchingBean>> {
        // BaseListPresenter requests each page here, always with a page size of 10 and the live id
        // taken from the view.
        return HttpApi.get(LiveApi::class.java).getLiveUserList(view.getLiveId(), page, 10)
    }

    /**
     * 添加关注
     */
    fun addAttention(otherUid: String?) {
        addApiCallback(HttpApi.get(LiveApi::class.java).addAttention(otherUid, null),
                object : ApiCallback<String>() {
                    override fun onSuccess(model: String?) {
                        view.showRightToast(model)
                        // State 1 marks the other user as followed.
                        view.attentionStateChange(1)
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        view.showErrorToast(msg)
                    }

                    override fun onCompleted() {

                    }
                })
    }

    /**
     * 取消关注
     */
    fun cancelAttention(otherUid: String?) {
        addApiCallback(HttpApi.get(LiveApi::class.java).deleteAttention(otherUid), object : ApiCallback<String>() {
            override fun onSuccess(model: String?) {
                view.showRightToast(model)
                // State 0 marks the other user as no longer followed.
                view.attentionStateChange(0)
            }

            override fun onFailure(code: Int, msg: String?) {
                view.showErrorToast(msg)
            }

            override fun onCompleted() {

            }
        })
    }
}
