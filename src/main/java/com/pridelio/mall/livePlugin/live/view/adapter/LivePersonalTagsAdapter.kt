/*
 * Shows a list of plain strings as tags, one per row in the item_personal_tag layout, and skips
 * null entries. Unlike the other adapters in this package, its holder registers no click listener,
 * so the rows only display text.
 */
package com.pridelio.mall.livePlugin.live.view.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.pridelio.base.BaseAdapter
import com.pridelio.mall.livePlugin.R

class LivePersonalTagsAdapter(context: Context) : BaseAdapter<String>(context) {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): RecyclerViewHolder<*> {
        return LivePersonalTagsViewHolder(parent, R.layout.item_personal_tag)
    }

    inner class LivePersonalTagsViewHolder(parent: ViewGroup?, layoutId: Int) : RecyclerViewHolder<String>(parent, layoutId){
        override fun setData(data: String?) {
            if (data == null) return
            itemView.findViewById<TextView>(R.id.tv_personal_tag).text = data
        }

    }
}
