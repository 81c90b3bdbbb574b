/*
 * Callbacks for ban and unban success plus an integer room-control type.
 */
package com.pridelio.mall.livePlugin.dialog.IView

import com.pridelio.base.BaseView

interface KickAndBanView : BaseView{
    fun banUserSuccess()
    fun removeBanUserSuccess()
    fun setRoomControl(type:Int)
}
