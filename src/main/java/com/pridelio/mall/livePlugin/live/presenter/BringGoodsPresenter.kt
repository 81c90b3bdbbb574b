/*
 * Builds the paged request for the BringGoodsBean list by overriding getListObservable for a given
 * page number.
 */
package com.pridelio.mall.livePlugin.live.presenter

import com.pridelio.base.BaseListPresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.model.IPageResponse
import com.pridelio.mall.livePlugin.live.IView.BringGoodsView
import com.pridelio.mall.livehttp.LiveMallApi
import com.pridelio.mall.livehttp.model.BringGoodsBean
import com.pridelio.mall.livehttp.request.BringGoodsParam

import io.reactivex.Observable

class BringGoodsPresenter(view: BringGoodsView) : BaseListPresenter<BringGoodsBean, BringGoodsView>(view) {

    override fun getListObservable(page: Int, isloadNore: Boolean): Observable<out IPageResponse<BringGoodsBean>> {
          // Builds the request from the page, a fixed 10 and the view's current type, so each page
          // load reads getType again. isloadNore is not used.
          return HttpApi.get(LiveMallApi::class.java).anchorProfitList(BringGoodsParam(page, 10, view.getType()))
    }


}
