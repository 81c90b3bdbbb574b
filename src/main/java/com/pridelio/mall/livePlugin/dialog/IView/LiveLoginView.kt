/*
 * Callbacks for a login dialog: third-party and normal login outcomes, image-code display, code
 * sending start and failure, and handing a thirdId to mobile binding.
 */
package com.pridelio.mall.livePlugin.dialog.IView

import android.graphics.Bitmap
import android.widget.TextView

import com.pridelio.base.BaseView

interface LiveLoginView : BaseView {
    fun loginThirdFinished()
    fun loginSuccess()
    fun setImageCode(bitmap:Bitmap)
    fun showImageCode()
    val isNeedImageCode:Boolean
    fun onLogin()

    fun sendCodeFailed()
    fun startSendCode()
    fun toBindMobile(thirdId: String?)
    val timeView: TextView
}
