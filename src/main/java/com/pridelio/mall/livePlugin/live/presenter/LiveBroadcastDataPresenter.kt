/*
 * Loads one LiveBroadCastBean with a request that takes no parameters and passes it to the view.
 */
package com.pridelio.mall.livePlugin.live.presenter

import com.pridelio.base.BasePresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.mall.livePlugin.live.IView.LiveBroadcastDataView
import com.pridelio.mall.livehttp.LiveApi
import com.pridelio.mall.livehttp.model.LiveBroadCastBean

class LiveBroadcastDataPresenter(view: LiveBroadcastDataView) : BasePresenter<LiveBroadcastDataView>(view) {


  fun getLiveBroadcastData()
  {
      // getLiveBroadcastData takes no input, so repeated calls send identical requests. The model
      // is passed to loadData even when it is null.
      addApiCallback(HttpApi.get(LiveApi::class.java).getLiveBroadCastData(),object: ApiCallback<LiveBroadCastBean>()
      {
          override fun onSuccess(model: LiveBroadCastBean?) {
              view?.loadData(model)
          }

          override fun onFailure(code: Int, msg: String?) {
          }

          override fun onCompleted() {
          }

      })
  }


}
