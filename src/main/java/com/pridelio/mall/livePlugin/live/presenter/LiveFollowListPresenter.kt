/*
 * Pages through the accounts the user follows and lets the user unfollow one. The base list
 * presenter drives getListObservable with the page number. cancelAttention reports success to the
 * view through delAttentionSucces, which leaves removing or refreshing the row to the view.
 */
package com.pridelio.mall.livePlugin.live.presenter

import com.pridelio.base.BaseListPresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.http.model.IPageResponse
import com.pridelio.mall.livePlugin.live.IView.LiveFollowListView
import com.pridelio.mall.livehttp.LiveApi
import com.pridelio.mall.livehttp.model.AttentionBean
import io.reactivex.Observable

class LiveFollowListPresenter(view: LiveFollowListView) : BaseListPresenter<AttentionBean, LiveFollowListView>(view) {
    override fun getListObservable(
        page: Int,
        isloadNore: Boolean
    ): Observable<out IPageResponse<AttentionBean>> {
        // Each request asks for 10 items of the given page, and the first argument is fixed at 1
        // for every call.
        return HttpApi.get(LiveApi::class.java)
            .getAttentionList(1, page, 10)
    }

    fun cancelAttention(otherUid: String?) {
        addApiCallback(
            HttpApi.get(LiveApi::class.java).deleteAttention(otherUid),
            object : ApiCallback<String?>() {

                override fun onSuccess(model: String?) {
                    view.showRightToast(model)
                    view.delAttentionSucces()
                }

                override fun onFailure(code: Int, msg: String?) {
                    view.showErrorToast(msg)
                }

                override fun onCompleted() {

                }
            }
        )
    }
}
