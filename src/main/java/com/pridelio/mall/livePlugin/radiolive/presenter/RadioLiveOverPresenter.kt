/*
 * Fetches end-of-live statistics for the live whose id is read from the package-level mLiveBean at
 * the moment getLiveEndStatistics runs. The result, possibly null, goes straight to the view.
 */
package com.pridelio.mall.livePlugin.radiolive.presenter

import com.pridelio.base.BasePresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.mall.livePlugin.mLiveBean
import com.pridelio.mall.livePlugin.radiolive.IView.RadioLiveOverView
import com.pridelio.mall.livehttp.LiveApi
import com.pridelio.mall.livehttp.model.LiveEndStatisticsBean

public class RadioLiveOverPresenter : BasePresenter<RadioLiveOverView> {

    constructor(view : RadioLiveOverView) : super(view)

    fun getLiveEndStatistics(){

        addApiCallback(HttpApi.get(LiveApi::class.java).getLiveEndStatistics(mLiveBean.liveId), object : ApiCallback<List<LiveEndStatisticsBean>>(){
            override fun onSuccess(model: List<LiveEndStatisticsBean>?) {
                view.showLiveEndStatistics(model)
            }

            // Failures are ignored, so the view gets no call and keeps its current content.
            override fun onFailure(code: Int, msg: String?) {
            }

            override fun onCompleted() {
            }
        })
    }

}
