/*
 * Fetches the live category list and hands it to the view through loadData; failures are ignored,
 * so the view keeps whatever it showed before.
 */
package com.pridelio.mall.livePlugin.live.presenter

import com.pridelio.base.BasePresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.mall.livePlugin.live.IView.LiveListIView
import com.pridelio.mall.livehttp.LiveApi
import com.pridelio.mall.livehttp.model.LiveClassBean

class LiveListPresenter(view: LiveListIView) : BasePresenter<LiveListIView>(view) {

    fun getTitle(type: String?) {
        // The flag is true only when type is exactly "0"; a null or any other value sends false.
        addApiCallback(
                HttpApi.get(LiveApi::class.java).getLiveClassList("0" == type),

                object : ApiCallback<List<LiveClassBean?>?>() {

                    override fun onSuccess(model: List<LiveClassBean?>?) {
                        view.loadData(model)
                    }

                    override fun onFailure(code: Int, msg: String?) {

                    }

                    override fun onCompleted() {

                    }
                }
        )
    }

}
