/*
 * Callbacks reporting whether an upgrade request succeeded or failed.
 */
package com.pridelio.mall.livePlugin.dialog.IView

import com.pridelio.base.BaseView

interface GroupBuyPayView : BaseView {
    fun UpgradeSuccess()
    fun UpgradeFail()
}
