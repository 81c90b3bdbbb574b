/*
 * Supplies inline images for Html text by turning each numeric src into a drawable that is sized
 * to the TextView's line height.
 */
package com.pridelio.mall.recommend

import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView

import androidx.core.content.ContextCompat

/**
 * Html 中的 <img src='资源id'>：按资源 id 取图，缩放到文字的行高。
 */
class HtmlImageGetter(private val textView: TextView) : Html.ImageGetter {

    override fun getDrawable(source: String?): Drawable? {
        // A missing or non-numeric src returns null instead of throwing.
        val resId = source?.toIntOrNull() ?: return null
        val drawable = ContextCompat.getDrawable(textView.context, resId) ?: return null
        val height = textView.lineHeight
        // Width keeps the aspect ratio: a 40x20 drawable at line height 30 becomes 60x30. With no
        // intrinsic height, as with -1, the image is square.
        val width = if (drawable.intrinsicHeight > 0) drawable.intrinsicWidth * height / drawable.intrinsicHeight else height
        drawable.setBounds(0, 0, width, height)
        return drawable
    }
}
