/*
 * Binds LiveTagBean items to host-label rows, using one view holder and layout for every item.
 * Each row's label shows its selected state from isMark, and its text is the tag name, followed by
 * the count in parentheses when the count is positive.
 */
package com.pridelio.mall.livePlugin.watch.view.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.pridelio.base.BaseAdapter
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livehttp.model.LiveTagBean

class LiveAddHostLabelAdapter(context: Context) : BaseAdapter<LiveTagBean>(context) {

    /**
     * viewType and isItem are ignored, so every row gets the same holder type.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup?,
        viewType: Int,
        isItem: Boolean
    ): RecyclerViewHolder<*> {
        return LiveAddHostLabelViewHolder(
            R.layout.item_live_add_host_label,
            parent
        )
    }

    inner class LiveAddHostLabelViewHolder(layoutid: Int, parent: ViewGroup?) :
        RecyclerViewHolder<LiveTagBean>(parent, layoutid) {
        init {
            // The holder passes itself as the row's click listener.
            itemView.setOnClickListener(this)
        }

        override fun setData(data: LiveTagBean?) {
            // A null item leaves the row as it was.
            if (data == null) return
            itemView.findViewById<TextView>(R.id.tv_host_label).isSelected = data.isMark
            // For example, name "Tag" with count 3 shows "Tag(3)"; a count of 0 or below shows
            // just "Tag".
            if (data.count > 0) itemView.findViewById<TextView>(R.id.tv_host_label).text =
                data.name + "(" + data.count + ")" else itemView.findViewById<TextView>(R.id.tv_host_label).text =
                data.name

        }
    }


}
