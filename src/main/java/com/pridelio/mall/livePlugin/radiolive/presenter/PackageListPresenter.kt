/*
 * Loads the shopping package list into the view and adds a chosen bag's goods to a live basket.
 * Each method sends one request through addApiCallback and reacts only in its callback, and the
 * two methods share no state.
 */
package com.pridelio.mall.livePlugin.radiolive.presenter

import com.pridelio.base.BasePresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.mall.livePlugin.radiolive.IView.IPackageListView
import com.pridelio.mall.livehttp.LiveMallApi
import com.pridelio.mall.livehttp.model.ShoppingPackage
import com.pridelio.mall.livehttp.request.BagIdParam

class PackageListPresenter : BasePresenter<IPackageListView> {

    constructor(view: IPackageListView) : super(view)

    fun getPackageList() {

        addApiCallback(HttpApi.get(LiveMallApi::class.java).packageList(), object : ApiCallback<List<ShoppingPackage>>() {
            override fun onSuccess(model: List<ShoppingPackage>?) {
                // A null list is dropped, so the view keeps whatever it showed before.
                model?.let {
                    view.initPackageList(it)
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                view.showErrorToast(msg)
            }

            override fun onCompleted() {
            }
        })
    }

    fun addLiveBasketGoodsByBag(liveBagId: String, liveBasketId: String?) {

        // The basket id may be null and is passed into BagIdParam as given.
        addApiCallback(HttpApi.get(LiveMallApi::class.java)
                .addLiveBasketGoodsByBag(BagIdParam(liveBagId, liveBasketId)), object : ApiCallback<String>() {
            override fun onSuccess(model: String?) {
                // Success closes the screen, and addBagSuccess is not called here; on failure the
                // screen stays open with a toast.
                view.finish()
            }

            override fun onFailure(code: Int, msg: String?) {
                view.showRightToast(msg)
            }

            override fun onCompleted() {}
        })

    }


}
