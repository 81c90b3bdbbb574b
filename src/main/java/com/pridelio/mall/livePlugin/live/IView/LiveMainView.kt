/*
 * View contract with three navigation callbacks: phone binding, teacher authentication and
 * starting a live.
 */
package com.pridelio.mall.livePlugin.live.IView

import com.pridelio.base.BaseView

interface LiveMainView : BaseView {

    fun toBindPhone()

    fun toTeacherAuthen()

    fun toStartLive()

}
