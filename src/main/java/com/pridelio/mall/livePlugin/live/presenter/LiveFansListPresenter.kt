/*
 * Loads the paged AttentionBean list and lets the view add or remove an attention for another
 * user. Both write calls report through toasts and the view's success callbacks. The add path
 * calls addAttentionSucces before its toast, while the cancel path shows its toast before
 * delAttentionSucces.
 */
package com.pridelio.mall.livePlugin.live.presenter

import com.pridelio.base.BaseListPresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.http.model.IPageResponse
import com.pridelio.mall.livePlugin.live.IView.LiveFansListView
import com.pridelio.mall.livehttp.LiveApi
import com.pridelio.mall.livehttp.model.AttentionBean

import io.reactivex.Observable

class LiveFansListPresenter(view: LiveFansListView) : BaseListPresenter<AttentionBean, LiveFansListView>(view) {


    override fun getListObservable(page: Int, isloadNore: Boolean): Observable<out IPageResponse<AttentionBean>> {

        // The first argument is a fixed 2 and the last a fixed 10, so only the page changes
        // between loads.
        return HttpApi.get(LiveApi::class.java).getAttentionList(2, page, 10)
    }


    /**
     * otherUid must be non-null here, while liveId may be null and is forwarded as is.
     */
    fun addAttention(otherUid:String,liveId:String?)
    {
        addApiCallback(HttpApi.get(LiveApi::class.java).addAttention(otherUid,liveId),object:ApiCallback<String>()
        {
            override fun onSuccess(model: String?) {
                view?.addAttentionSucces()
                view?.showRightToast(model)
            }

            override fun onFailure(code: Int, msg: String?) {
                // The server message is shown as an error toast, and addAttentionSucces is not
                // called.
                view?.showErrorToast(msg)
            }

            override fun onCompleted() {
            }

        })
    }

    /**
     * Unlike addAttention, otherUid is nullable here and no live id is sent.
     */
    fun cancelAttention(otherUid: String?) {
        addApiCallback(HttpApi.get(LiveApi::class.java).deleteAttention(otherUid),object: ApiCallback<String>()
        {
            override fun onSuccess(model: String?) {
                view?.showRightToast(model)
                view?.delAttentionSucces()
            }

            override fun onFailure(code: Int, msg: String?) {
                // The server message is shown as an error toast, and delAttentionSucces is not
                // called.
                view?.showErrorToast(msg)
            }

            override fun onCompleted() {
            }

        })

    }


}
