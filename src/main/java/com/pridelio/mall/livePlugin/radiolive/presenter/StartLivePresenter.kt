/*
 * Drives the start-live screen: it creates the live, loads and saves the beauty config, loads the
 * recently chosen live type, and manages the live basket and its goods. The only state shared
 * between calls is basketId, which is set when addLiveBasket succeeds. startLive copies basketId
 * onto the created live, and getLiveBasketGoods sends nothing until it is set, so addLiveBasket
 * has to complete before either of them. Deleting goods reloads the list through the same stored
 * id. Only startLive reports a failure to the view.
 */
package com.pridelio.mall.livePlugin.radiolive.presenter

import android.text.TextUtils
import com.pridelio.base.BasePresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.http.exception.ApiException
import com.pridelio.mall.http.bean.BaseResponse
import com.pridelio.mall.livePlugin.radiolive.IView.StartLiveView
import com.pridelio.mall.livehttp.LiveApi
import com.pridelio.mall.livehttp.LiveMallApi
import com.pridelio.mall.livehttp.model.BasketGoodsBean
import com.pridelio.mall.livehttp.model.LiveBean
import com.pridelio.mall.livehttp.model.LiveSelectTypeBean
import com.pridelio.mall.livehttp.model.StartLiveReq
import com.pridelio.mall.livehttp.request.BasketGoodsParam
import com.pridelio.mall.livehttp.request.BasketParam
import com.pridelio.mall.user.UserManager
import com.pridelio.utils.SharedPreferenceUtils
import io.reactivex.Observable

class StartLivePresenter : BasePresenter<StartLiveView> {

    constructor(view: StartLiveView) : super(view)

    var liveBean: LiveBean? = null
    /**
     * Holds the id from the last successful addLiveBasket; it stays null until then, and a later
     * success overwrites it even with null.
     */
    private var basketId: String? = null

    fun startLive(startLiveReq: StartLiveReq) {

        addApiCallback(HttpApi.get(LiveApi::class.java).startLive(startLiveReq), object : ApiCallback<LiveBean>() {


            override fun onSuccess(model: LiveBean) {
                view.showRightToast("直播创建成功")
                // An empty basketId leaves liveBasketId as the server returned it; otherwise the
                // local basket is attached before the view gets the live.
                if (!TextUtils.isEmpty(basketId)) {
                    model!!.liveBasketId = basketId;
                }
                // Stores the cover per user under the key userId followed by "liveCover"; for
                // example, user "42" gives "42liveCover".
                SharedPreferenceUtils.put(context, UserManager.getInstance().get().userId + "liveCover",model.livePic)
                view.startLiveSuccess(model)
            }

            override fun onFailure(code: Int, msg: String?) {
                view.showErrorToast(msg)
            }

            override fun onCompleted() {}
        })


    }

    fun getLiveSelectTypeRecently() {


        addApiCallback(HttpApi.get(LiveApi::class.java)
                .getLiveSelectTypeRecently(), object : ApiCallback<LiveSelectTypeBean>() {


            override fun onSuccess(model: LiveSelectTypeBean) {
                // The view receives the bean with its class id and name replaced by the last-used
                // ones.
                model.liveClassId = model.getLastLiveClassId()
                model.liveClassName = model.getLastLiveClassName()
                view.showSelectedLiveTypeRecently(model)
            }

            override fun onFailure(code: Int, msg: String?) {
            }

            override fun onCompleted() {}
        })


    }

    /**
     * Uploads the beauty config JSON without waiting for the outcome; success and failure are both
     * ignored.
     */
    fun saveLiveBeautyConfig(json: String) {

        addApiCallback(HttpApi.get(LiveApi::class.java)
                .saveLiveBeautyConfig(json), object : ApiCallback<String>() {


            override fun onSuccess(model: String?) {
            }

            override fun onFailure(code: Int, msg: String?) {
            }

            override fun onCompleted() {}
        })

    }

    fun getLiveBeautyConfig() {

        addApiCallback(HttpApi.get(LiveApi::class.java)
                .getLiveBeautyConfig(), object : ApiCallback<String>() {


            override fun onSuccess(model: String?) {
                // A null or empty config is skipped, so the view keeps its own settings unless the
                // server has one stored.
                if(TextUtils.isEmpty(model)){
                    return
                }
                view.loadLiveBeautyConfigData(model)
            }

            override fun onFailure(code: Int, msg: String?) {
            }

            override fun onCompleted() {}
        })

    }


    fun addLiveBasket(isforback: Boolean) {

        addApiCallback(HttpApi.get(LiveMallApi::class.java)
                .addLiveBasket(), object : ApiCallback<String>() {


            // The new id is stored before the view is told, so calls made from loadLiveBasketId
            // already see it; isforback is passed through untouched.
            override fun onSuccess(model: String?) {
                basketId = model
                view.loadLiveBasketId(isforback, model)
            }

            override fun onFailure(code: Int, msg: String?) {
            }

            override fun onCompleted() {}
        })


    }


    fun getLiveBasketGoods() {

        // Without a basket id from addLiveBasket, no request is made and the view is not called.
        if (TextUtils.isEmpty(basketId)) {
            return
        }

        // Requests the goods of the stored basket, passing the values 1 and 100 to
        // BasketGoodsParam, then unwraps the response below.
        addApiCallback(HttpApi.get(LiveMallApi::class.java)
                .getLiveBasketGoods(BasketGoodsParam(basketId, 1, 100))
                .flatMap({ listBaseResponse ->
                    if (!listBaseResponse.isSuccess) {
                        // A non-success response ends the stream with ApiException instead of
                        // emitting a list.
                        throw ApiException(listBaseResponse)
                    }
                    // Rebuilds the response with only the code and the inner list as data, so the
                    // callback is typed on List<BasketGoodsBean>; no other field of the original
                    // response is carried over.
                    val baskeResponse = BaseResponse<List<BasketGoodsBean>>()
                    baskeResponse.code = listBaseResponse.code
                    baskeResponse.data = listBaseResponse.data.getList()
                    Observable.just(baskeResponse)
                }), object : ApiCallback<List<BasketGoodsBean>>() {


            override fun onSuccess(model: List<BasketGoodsBean>?) {
                view.loadLiveBasketGoods(model)
            }

            override fun onFailure(code: Int, msg: String?) {
            }

            override fun onCompleted() {}
        })


    }


    fun deleteGoodsInBagList(liveBasketId: String, modelId: String) {
        addApiCallback(HttpApi.get(LiveMallApi::class.java)
                .deleteLiveBasketGoods(BasketParam(liveBasketId, modelId)), object : ApiCallback<String>() {

            // Reloads the goods using the stored basketId rather than the liveBasketId argument.
            override fun onSuccess(model: String?) {
                getLiveBasketGoods()
            }

            override fun onFailure(code: Int, msg: String?) {
            }

            override fun onCompleted() {}
        })
    }
}
