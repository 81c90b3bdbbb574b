/*
 * Shows end-of-live statistics as name and value rows from LiveEndStatisticsBean. Each holder
 * listens for clicks on both the row and the name label. The label gets a trailing question-mark
 * icon only for the item named 直播奖励.
 */
package com.pridelio.mall.livePlugin.radiolive.view.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.pridelio.base.BaseAdapter
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livehttp.model.LiveEndStatisticsBean

class RadioLiveOverAdapter(context: Context): BaseAdapter<LiveEndStatisticsBean>(context) {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): BaseAdapter.RecyclerViewHolder<*> = RadioLiveOverInfoViewHolder(R.layout.item_live_over_info, parent)

    inner class RadioLiveOverInfoViewHolder(layoutid: Int, parent: ViewGroup?) :
            BaseAdapter.RecyclerViewHolder<LiveEndStatisticsBean>(parent, layoutid) {

        init {
            itemView.setOnClickListener(this)
            itemView.findViewById<TextView>(R.id.tv_type_name).setOnClickListener(this)
        }

        override fun setData(data: LiveEndStatisticsBean?) {
            // A null item skips binding entirely.
            if (data!= null){
                //直播奖励项显示说明图标
                if ("直播奖励" == data.name){
                    var view = itemView.findViewById<TextView>(R.id.tv_type_name)
                    view.setCompoundDrawablesWithIntrinsicBounds(null,null,context.resources.getDrawable(R.mipmap.icon_question),null)
                }
                else{
                    // Clears the end drawable explicitly because holders are recycled. Without
                    // this, a row that once showed the reward item would keep its icon.
                    itemView.findViewById<TextView>(R.id.tv_type_name).setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
                }
                itemView.findViewById<TextView>(R.id.tv_type_num).text =data.value
                itemView.findViewById<TextView>(R.id.tv_type_name).text =data.name

            }
        }
    }
}
