/*
 * Single callback a presenter calls once a group-buy application succeeds.
 */
package com.pridelio.mall.livePlugin.dialog.IView

import com.pridelio.base.BaseView

interface GroupBuyApplyView : BaseView {
    fun applySuccess()
}
