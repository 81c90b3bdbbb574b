/*
 * Callbacks a cover presenter calls to toggle the camera, show a chosen cover, and query a Cursor.
 */
package com.pridelio.mall.livePlugin.dialog.IView

import android.database.Cursor
import android.net.Uri

import com.pridelio.base.BaseView

interface AddCoverView : BaseView {
    /**
     * 是否启动摄像头
     */
    fun useCameraState(isOpen:Boolean)
    fun showCoverImg(url:String, path: String)
    fun getCursor(uri: Uri,projection: Array<String>): Cursor
}
