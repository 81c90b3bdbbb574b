/*
 * Screen contract driven by StartLivePresenter: it exposes a live title and receives the created
 * live, the beauty config JSON, a new basket id with the back flag given to addLiveBasket, the
 * basket goods, and the recently chosen live type.
 */
package com.pridelio.mall.livePlugin.radiolive.IView

import com.pridelio.base.BaseView
import com.pridelio.mall.livehttp.model.BasketGoodsBean
import com.pridelio.mall.livehttp.model.LiveBean
import com.pridelio.mall.livehttp.model.LiveSelectTypeBean

interface StartLiveView : BaseView {

    val liveTitle : String

    fun startLiveSuccess(liveBean: LiveBean)

    fun loadLiveBeautyConfigData(json: String?)

    fun loadLiveBasketId(isforBack: Boolean, id: String?)

    fun loadLiveBasketGoods(model: List<BasketGoodsBean>?)

    fun showSelectedLiveTypeRecently(liveSelectTypeBean: LiveSelectTypeBean)
}
