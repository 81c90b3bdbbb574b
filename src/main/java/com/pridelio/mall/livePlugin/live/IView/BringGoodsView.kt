/*
 * View contract for a paged BringGoodsBean list whose presenter reads getType on every request.
 */
package com.pridelio.mall.livePlugin.live.IView

import com.pridelio.base.BaseListDataProView
import com.pridelio.mall.livehttp.model.BringGoodsBean

interface BringGoodsView : BaseListDataProView<BringGoodsBean> {
    fun getType():Int
}
