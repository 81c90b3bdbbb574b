/*
 * Supplies a paged gift ranking, plus follow and unfollow actions for the accounts shown in it.
 * The view picks the source: getType 0 selects the ranking endpoint that takes only paging, and
 * any other value selects the per-live ranking keyed by getLiveId. addAttention and
 * cancelAttention work the same way. On success they toast the server message and call
 * attentionStateChange with the new follow state; on failure they show the error message. This
 * keeps the view's follow state in step with the server.
 */
package com.pridelio.mall.livePlugin.live.presenter

import com.pridelio.base.BaseListPresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.http.model.IPageResponse
import com.pridelio.mall.livePlugin.live.IView.LiveGiftRankingView
import com.pridelio.mall.livehttp.LiveApi
import com.pridelio.mall.livehttp.model.GiftBean
import io.reactivex.Observable

class LiveGiftRankingPresenter(view: LiveGiftRankingView) : BaseListPresenter<GiftBean, LiveGiftRankingView>(view) {
    override fun getListObservable(
        page: Int,
        isloadNore: Boolean
    ): Observable<out IPageResponse<GiftBean>> {
        // The type is read on every page request, so changing it in the view changes the source of
        // the next load; both branches fetch 10 items per page.
        return when (view.getType()) {
            0 ->
                HttpApi.get(LiveApi::class.java)
                    .getRankingList(page, 10)
            else ->
                HttpApi.get(LiveApi::class.java)
                    .getLiveRankingList(view.getLiveId(), page, 10)
        }
    }


    fun addAttention(otherUid: String?) {
        addApiCallback(
            HttpApi.get(LiveApi::class.java).addAttention(otherUid, null),
            object : ApiCallback<String?>() {

                override fun onSuccess(model: String?) {
                    view.showRightToast(model)
                    view.attentionStateChange(true)
                }

                override fun onFailure(code: Int, msg: String?) {
                    view.showErrorToast(msg)
                }

                override fun onCompleted() {

                }
            }
        )
    }

    fun cancelAttention(otherUid: String?) {
        addApiCallback(
            HttpApi.get(LiveApi::class.java).deleteAttention(otherUid),
            object : ApiCallback<String?>() {

                override fun onSuccess(model: String?) {
                    view.showRightToast(model)
                    view.attentionStateChange(false)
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
