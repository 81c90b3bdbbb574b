/*
 * Fetches one playback's detail by id through LiveApi and hands the result, possibly null, to
 * LivePlaybackView.showPlaybackDetail. The request is registered with addApiCallback from the base
 * presenter.
 */
package com.pridelio.mall.livePlugin.watch.presenter

import com.pridelio.base.BasePresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.mall.livePlugin.watch.IView.LivePlaybackView
import com.pridelio.mall.livehttp.LiveApi
import com.pridelio.mall.livehttp.model.LivePlaybackBean

class LivePlaybackPresenter(view: LivePlaybackView) : BasePresenter<LivePlaybackView>(view) {



    /**
     * 获取回看详情
     */
    fun getLivePlaybackDetail(id: String){
        addApiCallback(HttpApi.get(LiveApi::class.java).getLivePlaybackDetail(id),object : ApiCallback<LivePlaybackBean>(){
            override fun onSuccess(model: LivePlaybackBean?) {
                // On failure nothing reaches the view, so showPlaybackDetail runs only after a
                // successful response.
                view.showPlaybackDetail(model)
            }

            override fun onFailure(code: Int, msg: String?) {
            }

            override fun onCompleted() {
            }
        })
    }
}
