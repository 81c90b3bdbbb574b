/*
 * Supplies the paged data and follow actions for the live gift ranking list. BaseListPresenter
 * asks getListObservable for each page, and this presenter returns the ranking for the live ID the
 * view reports. addAttention and cancelAttention follow or unfollow another user and push the new
 * state back through attentionStateChange.
 */
package com.pridelio.mall.livePlugin.dialog.presenter

import com.pridelio.base.BaseListPresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.http.model.IPageResponse
import com.pridelio.mall.livePlugin.dialog.IView.LiveRealGiftRankingView
import com.pridelio.mall.livehttp.LiveApi
import com.pridelio.mall.livehttp.model.GiftBean

import io.reactivex.Observable

class LiveGiftRankingPresenter(view: LiveRealGiftRankingView) : BaseListPresenter<GiftBean, LiveRealGiftRankingView>(view) {

    /**
     * The page size is fixed at 10 and isloadNore is not used, so a first load and a load-more
     * request differ only by page.
     */
    override fun getListObservable(
            page: Int,
            isloadNore: Boolean
    ): Observable<out IPageResponse<GiftBean>> {
        return HttpApi.get(LiveApi::class.java)
                .getLiveRankingList(view.getLiveId(), page, 10)
    }

    /**
     * 添加关注
     */
    fun addAttention(otherUid: String?) {
        // The second argument to addAttention is passed as null; on success the server's reply
        // string itself becomes the toast text.
        addApiCallback(HttpApi.get(LiveApi::class.java)
                .addAttention(otherUid, null), object : ApiCallback<String>() {
            override fun onSuccess(model: String?) {
                view.showRightToast(model)
                view.attentionStateChange(true)
            }

            override fun onFailure(code: Int, msg: String?) {
                view.showErrorToast(msg)
            }

            override fun onCompleted() {}
        })
    }

    /**
     * 取消关注
     */
    fun cancelAttention(otherUid: String?) {
        addApiCallback(HttpApi.get(LiveApi::class.java)
                .deleteAttention(otherUid), object : ApiCallback<String>() {
            override fun onSuccess(model: String?) {
                view.showRightToast(model)
                view.attentionStateChange(false)
            }

            override fun onFailure(code: Int, msg: String?) {
                view.showErrorToast(msg)
            }

            override fun onCompleted() {

            }
        })
    }
}
