/*
 * Presenter that ties a GroupBuyApplyView to BasePresenter and gives the view one no-argument
 * entry point.
 */
package com.pridelio.mall.livePlugin.dialog.presenter

import com.pridelio.base.BasePresenter
import com.pridelio.mall.livePlugin.dialog.IView.GroupBuyApplyView

class GroupBuyApplyPresenter(view: GroupBuyApplyView) : BasePresenter<GroupBuyApplyView>(view) {

    fun applyGroupBuy() {
    }


}
