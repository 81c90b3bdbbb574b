/*
 * View contract to which the presenter hands the fetched, possibly null, playback detail.
 */
package com.pridelio.mall.livePlugin.watch.IView

import com.pridelio.base.BaseView
import com.pridelio.mall.livehttp.model.LivePlaybackBean

interface LivePlaybackView : BaseView {

    /**
     * 展示回看详情
     */
    fun showPlaybackDetail(playbackBean: LivePlaybackBean?);


}
