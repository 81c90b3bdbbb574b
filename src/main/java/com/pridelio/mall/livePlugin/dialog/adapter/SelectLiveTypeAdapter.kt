/*
 * Lists live-stream categories as text rows showing each LiveSelectTypeBean's liveClassName, with
 * the holder handling row clicks.
 */
package com.pridelio.mall.livePlugin.dialog.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.pridelio.base.BaseAdapter
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livehttp.model.LiveSelectTypeBean

class SelectLiveTypeAdapter(context: Context?) : BaseAdapter<LiveSelectTypeBean>(context) {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): RecyclerViewHolder<*> {
        return SelectLiveTypeViewHolder(R.layout.item_select_live_type, parent)
    }

    inner class SelectLiveTypeViewHolder(layoutid: Int, parent: ViewGroup?) : RecyclerViewHolder<LiveSelectTypeBean>(parent, layoutid) {

        override fun setData(data: LiveSelectTypeBean?) {
            // A null bean sets null text, which a TextView shows as empty, so a recycled row is
            // cleared rather than keeping an old category.
            itemView.findViewById<TextView>(R.id.tv_live_type).text = data?.liveClassName
            itemView.setOnClickListener(this)
        }
    }
}
