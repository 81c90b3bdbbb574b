/*
 * Presenter that binds a plain BaseView to BasePresenter and adds no members of its own.
 */
package com.pridelio.mall.livePlugin.dialog.presenter

import com.pridelio.base.BasePresenter
import com.pridelio.base.BaseView

class GroupBuyDescriptionPresenter (view : BaseView):BasePresenter<BaseView>(view) {
}
