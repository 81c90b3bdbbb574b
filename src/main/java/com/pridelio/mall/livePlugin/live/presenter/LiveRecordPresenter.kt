/*
 * Supplies the live record request that BaseListPresenter uses when it loads each page of the
 * record list.
 */
package com.pridelio.mall.livePlugin.live.presenter

import com.pridelio.base.BaseListPresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.model.IPageResponse
import com.pridelio.mall.livePlugin.live.IView.LiveRecordView
import com.pridelio.mall.livehttp.LiveApi
import com.pridelio.mall.livehttp.model.LiveRecordBean
import io.reactivex.Observable

class LiveRecordPresenter(view: LiveRecordView) : BaseListPresenter<LiveRecordBean, LiveRecordView>(view) {
    /**
     * The page number comes from the base list logic and is passed through as is, while the page
     * size is fixed at 10 items.
     */
    override fun getListObservable(page: Int, isloadNore: Boolean): Observable<out IPageResponse<LiveRecordBean>> {
        return HttpApi.get(LiveApi::class.java).getLiveRecord(page, 10)
    }

}
