/*
 * Renders LiveSettingData items as clickable rows, each showing an icon from imgRes and the name
 * text, with every row inflated from item_live_setting whatever the viewType.
 */
package com.pridelio.mall.livePlugin.dialog.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.pridelio.base.BaseAdapter
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.dialog.model.LiveSettingData

class LiveSettingAdapter(context: Context?) : BaseAdapter<LiveSettingData>(context) {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): RecyclerViewHolder<*> {
        return LiveSettingViewHolder(R.layout.item_live_setting, parent)
    }

    inner class LiveSettingViewHolder(layoutid: Int, parent: ViewGroup?) : RecyclerViewHolder<LiveSettingData>(parent, layoutid) {
        init {
            // The listener is attached once per holder, so rebinding the row to new data adds no
            // further listeners.
            itemView.isClickable = true
            itemView.setOnClickListener(this)
        }

        override fun setData(data: LiveSettingData) {
            itemView.findViewById<ImageView>(R.id.iv_setting_img).setImageResource(data.imgRes)
            itemView.findViewById<TextView>(R.id.tv_setting_name).text = data.name
        }
    }
}
