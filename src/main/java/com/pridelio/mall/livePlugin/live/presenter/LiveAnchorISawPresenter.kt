/*
 * Builds the page request for the AnchorDetailsBean list from getISawAnchors.
 */
package com.pridelio.mall.livePlugin.live.presenter

import com.pridelio.base.BaseListPresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.model.IPageResponse
import com.pridelio.mall.livePlugin.live.IView.LiveAnchorISawView
import com.pridelio.mall.livehttp.LiveApi
import com.pridelio.mall.livehttp.model.AnchorDetailsBean

import io.reactivex.Observable

class LiveAnchorISawPresenter(view: LiveAnchorISawView) : BaseListPresenter<AnchorDetailsBean, LiveAnchorISawView>(view) {


    override fun getListObservable(page: Int, isloadNore: Boolean) :Observable<out IPageResponse<AnchorDetailsBean>>{
        // Requests the given page with a fixed 10. isloadNore does not affect the call.
        return HttpApi.get(LiveApi::class.java).getISawAnchors(page, 10)

    }



}
