/*
 * Loads the live search history and clears it. Both requests go through addApiCallback. A
 * successful clear shows the server message and then reloads the history, so the view's list is
 * refreshed after deletion.
 */
package com.pridelio.mall.livePlugin.live.presenter

import com.pridelio.base.BasePresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.mall.livePlugin.live.IView.LiveSearchView
import com.pridelio.mall.livehttp.LiveApi

class LiveSearchPresenter(view: LiveSearchView) : BasePresenter<LiveSearchView>(view) {

    fun getSearchList() {
        addApiCallback(HttpApi.get(LiveApi::class.java).getLiveSearchRecord(),
                object : ApiCallback<List<String>>() {
                    // The list may be null, and it is handed to loadData without a check.
                    override fun onSuccess(model: List<String>?) {
                        view.loadData(model)
                    }

                    override fun onFailure(code: Int, msg: String?) {

                    }

                    override fun onCompleted() {

                    }
                })
    }

    fun deleteRecord() {
        addApiCallback(HttpApi.get(LiveApi::class.java).deleteAllLiveSearchRecord(), object : ApiCallback<String>() {
            override fun onSuccess(model: String?) {
                view.showRightToast(model)
                // Reloading here is what updates the displayed history once the server has removed
                // the records.
                getSearchList()
            }

            override fun onFailure(code: Int, msg: String?) {
                view.showRightToast(msg)
            }

            override fun onCompleted() {

            }
        })
    }
}
