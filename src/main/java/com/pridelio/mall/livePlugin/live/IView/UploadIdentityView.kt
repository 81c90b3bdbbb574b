/*
 * View contract for an identity upload screen. It receives the agreement content, pairs of image
 * path and URL, and upload success. It must also supply a Cursor for a content Uri and projection.
 */
package com.pridelio.mall.livePlugin.live.IView

import android.database.Cursor
import android.net.Uri

import com.pridelio.base.BaseView

interface UploadIdentityView : BaseView {


    fun setEnterAggrementUrl(content: String)

    fun setImageUrl(path: String, imageUrl: String)

    fun upLoadSuccess()

    fun getCursor(originalUri: Uri, proj: Array<String>): Cursor


}
