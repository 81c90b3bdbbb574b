/*
 * Shows a list of search record strings in a RecyclerView, with each item inflated from
 * item_search_record and filled with its string.
 */
package com.pridelio.mall.livePlugin.live.view.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.pridelio.base.BaseAdapter
import com.pridelio.mall.livePlugin.R

class LiveRoomSearchAdapter(context: Context) : BaseAdapter<String>(context) {

    override fun onCreateViewHolder(
        parent: ViewGroup?,
        viewType: Int,
        isItem: Boolean
    ): RecyclerViewHolder<*> {
        return LiveCategoryListViewHolder(parent, R.layout.item_search_record)
    }

    inner class LiveCategoryListViewHolder(parent: ViewGroup?, layoutId: Int) :
        RecyclerViewHolder<String>(parent,layoutId) {

        init {
            // The holder itself is registered as the item click listener, so click handling comes
            // from RecyclerViewHolder.
            itemView.setOnClickListener(this)
        }

        override fun setData(data: String?) {
            // A null entry returns early and leaves a recycled view's earlier text in place.
            if(data==null){
                return
            }
            val tv_search_record = itemView.findViewById<TextView>(R.id.tv_search_record)
            tv_search_record.text = data

        }

    }
}
