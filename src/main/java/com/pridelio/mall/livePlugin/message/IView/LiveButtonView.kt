/*
 * View contract that lets the presenter open the member upgrade screen.
 */
package com.pridelio.mall.livePlugin.message.IView

import com.pridelio.base.BaseView

interface LiveButtonView: BaseView {
    fun  toUpgradeMemberActivity()
}
