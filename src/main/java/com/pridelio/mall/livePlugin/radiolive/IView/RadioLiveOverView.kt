/*
 * Screen contract that receives the end-of-live statistics list, which may be null, from
 * RadioLiveOverPresenter.
 */
package com.pridelio.mall.livePlugin.radiolive.IView

import com.pridelio.base.BaseView
import com.pridelio.mall.livehttp.model.LiveEndStatisticsBean

interface RadioLiveOverView : BaseView {
    fun showLiveEndStatistics(model: List<LiveEndStatisticsBean>?)
}
