/*
 * Binds a BaseView to BasePresenter and adds no behaviour of its own.
 */
package com.pridelio.mall.livePlugin.dialog.presenter

import com.pridelio.base.BasePresenter
import com.pridelio.base.BaseView

class LiveSettingPresenter : BasePresenter<BaseView> {
    constructor(view: BaseView) : super(view)

}
