/*
 * Binds LiveRecordBean entries into rows showing a room name, an optional category, a time span, a
 * count, a qb value and a profit amount. The holder receives clicks on the row and on the gift
 * text. Each bind rewrites every visible field, so recycled rows carry no stale values.
 */
package com.pridelio.mall.livePlugin.live.view.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.pridelio.base.BaseAdapter
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livehttp.model.LiveRecordBean

class LiveRecordAdapter(context: Context) : BaseAdapter<LiveRecordBean>(context) {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): RecyclerViewHolder<*> {
        return  LiveRecordViewHolder(parent, R.layout.item_live_record)
    }

    inner class LiveRecordViewHolder(parent: ViewGroup?, layoutId: Int) : RecyclerViewHolder<LiveRecordBean>(parent, layoutId) {
        init {
            itemView.setOnClickListener(this)
            itemView.findViewById<TextView>(R.id.tv_gift).setOnClickListener(this)
        }
        override fun setData(data: LiveRecordBean?) {
            if (data == null) return
            itemView.findViewById<TextView>(R.id.tv_live_room_name).text = data.liveName
            // When classifyName is empty, the category label is hidden completely rather than
            // shown blank.
            if (TextUtils.isEmpty(data.classifyName)) {
                itemView.findViewById<TextView>(R.id.tv_live_class).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.tv_live_class).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_live_class).text = data.classifyName
            }

            // The end time is added after the dash separator only when it is present. A start of
            // "10:00" and an end of "11:00" give "10:00————11:00", while an empty end leaves just
            // "10:00".
            itemView.findViewById<TextView>(R.id.tv_live_record_time).text = "${data.startTime}${if (TextUtils.isEmpty(data.endTime)) "" else "————${data.endTime}"}"
            itemView.findViewById<TextView>(R.id.tv_live_look_num).text = data.countHot
            itemView.findViewById<TextView>(R.id.tv_live_bean_count).text = data.qb
            // A null liveProfit produces only the currency sign with no amount after it.
            itemView.findViewById<TextView>(R.id.tv_live_profit).text = "¥${data.liveProfit ?: ""}"
        }
    }
}
