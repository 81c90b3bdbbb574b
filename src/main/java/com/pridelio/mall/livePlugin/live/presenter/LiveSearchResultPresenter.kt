/*
 * Searches for a live room by its number and hands the resulting AttentionBean to the view. On
 * failure, the message is logged and the view receives null, so both outcomes end in a loadData
 * call.
 */
package com.pridelio.mall.livePlugin.live.presenter

import android.util.Log
import com.pridelio.base.BasePresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.mall.livePlugin.live.IView.LiveSearchResultView
import com.pridelio.mall.livehttp.LiveApi
import com.pridelio.mall.livehttp.model.AttentionBean

class LiveSearchResultPresenter(view: LiveSearchResultView) : BasePresenter<LiveSearchResultView>(view) {
    /**
     * roomNum is forwarded unchanged to the search request.
     */
    fun searchRoom(roomNum: String) {
        addApiCallback(HttpApi.get(LiveApi::class.java).searchLiveRoom(roomNum),
                object : ApiCallback<AttentionBean>() {
                    override fun onSuccess(model: AttentionBean?) {
                        view.loadData(model)
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        Log.e("TAG", "msg ;;;;" + msg)
                        // Passing null lets the view treat a failed search the same as a search
                        // with no result.
                        view.loadData(null)
                    }

                    override fun onCompleted() {

                    }
                })
    }
}
