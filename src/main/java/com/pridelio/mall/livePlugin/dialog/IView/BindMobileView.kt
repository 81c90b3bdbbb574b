/*
 * Callbacks for a mobile-binding screen: image-code bitmap and display, whether a code is needed,
 * two login outcomes, and a timeView TextView.
 */
package com.pridelio.mall.livePlugin.dialog.IView

import android.graphics.Bitmap
import android.widget.TextView

import com.pridelio.base.BaseView

interface BindMobileView : BaseView {
    fun setImageCode(bitmap:Bitmap)
    fun showImageCode()
    val isNeedImageCode:Boolean
    fun onLogin()
    fun onLogin(userBean:String)
    val timeView: TextView
}
