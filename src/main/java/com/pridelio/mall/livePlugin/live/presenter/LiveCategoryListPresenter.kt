/*
 * Chooses among three page requests for the LiveListBean list based on the view's type string.
 * Each request gets the view's class id, the page and a fixed 10.
 */
package com.pridelio.mall.livePlugin.live.presenter

import com.pridelio.base.BaseListPresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.model.IPageResponse
import com.pridelio.mall.livePlugin.live.IView.LiveCategoryListView
import com.pridelio.mall.livehttp.LiveApi
import com.pridelio.mall.livehttp.model.LiveListBean

import io.reactivex.Observable

class LiveCategoryListPresenter(view: LiveCategoryListView) : BaseListPresenter<LiveListBean, LiveCategoryListView>(view) {

    override fun getListObservable(page: Int, isloadNore: Boolean): Observable<out IPageResponse<LiveListBean>> {


      // The type is compared as text: "0" selects getLiveHomeList and "1" selects
      // getLiveReviewList. Anything else selects getPersonalReviewList, including null, because
      // equals on a nullable String does not throw. For example, getmType() returning "2" or null
      // both load the personal list. getmType may be called twice per load.
      return  if (view.getmType().equals("0"))
        {
           HttpApi.get(LiveApi::class.java).getLiveHomeList(view.getClassId(),page,10)
        }else if(view.getmType().equals("1"))
        {
            HttpApi.get(LiveApi::class.java).getLiveReviewList(view.getClassId(),page,10)
        }else{
            HttpApi.get(LiveApi::class.java).getPersonalReviewList(view.getClassId(),page,10)
        }
        }


    }
