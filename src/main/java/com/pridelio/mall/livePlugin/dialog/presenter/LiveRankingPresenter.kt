/*
 * Drives a live ranking view: it loads the ranking for the current live session and lets the
 * viewer follow or unfollow a listed user. The ranking response is reshaped in the stream before
 * the callback sees it. Follow changes are reported to the view through attentionStateChange as
 * true or false, along with a toast of the server's message.
 */
package com.pridelio.mall.livePlugin.dialog.presenter

import com.pridelio.base.BasePresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.mall.http.bean.BaseResponse
import com.pridelio.mall.livePlugin.dialog.IView.LiveRankingView
import com.pridelio.mall.livePlugin.mLiveBean
import com.pridelio.mall.livehttp.LiveApi
import com.pridelio.mall.livehttp.model.GiftBean

import io.reactivex.Observable

class LiveRankingPresenter : BasePresenter<LiveRankingView> {

    constructor(view: LiveRankingView) : super(view) {

    }

    /**
     * 获取排行榜列表
     */
     fun getRankingList() {
        // Requests the ranking for mLiveBean.liveId with the arguments 1 and 100. flatMap then
        // rewraps the response: its data.list becomes the data of a new BaseResponse whose code is
        // forced to 200. This lets ApiCallback<List<GiftBean>> receive the bare list instead of
        // the paged wrapper.
        addApiCallback(HttpApi.get(LiveApi::class.java).getLiveRankingList(mLiveBean.liveId, 1, 100).flatMap<BaseResponse<List<GiftBean>>> { response ->
            val responseRanking = BaseResponse<List<GiftBean>>()
            responseRanking.code = 200
            responseRanking.data = response.data.list
            Observable.just(responseRanking)
        }, object : ApiCallback<List<GiftBean>>() {

            override fun onSuccess(model: List<GiftBean>?) {
                view!!.loadData(model)
            }

            override fun onFailure(code: Int, msg: String?) {

            }

            override fun onCompleted() {}
        })
    }

    /**
     * 添加关注
     */
    fun addAttention(otherUid: String?) {
        // Passes null as the live id, whereas the home page presenter's follow call sends one.
        addApiCallback(HttpApi.get(LiveApi::class.java).addAttention(otherUid, null), object : ApiCallback<String>() {

            override fun onSuccess(model: String?) {
                view!!.showRightToast(model)
                view!!.attentionStateChange(true )
            }

            override fun onFailure(code: Int, msg: String?) {
                view!!.showErrorToast(msg)
            }

            override fun onCompleted() {}
        })
    }

    /**
     * 取消关注
     */
    fun cancelAttention(otherUid: String?) {
        addApiCallback(HttpApi.get(LiveApi::class.java).deleteAttention(otherUid), object : ApiCallback<String>() {

            override fun onSuccess(model: String?) {
                view!!.showRightToast(model)
                view!!.attentionStateChange(false)
            }

            override fun onFailure(code: Int, msg: String?) {
                view!!.showErrorToast(msg)
            }

            override fun onCompleted() {}
        })
    }

}
