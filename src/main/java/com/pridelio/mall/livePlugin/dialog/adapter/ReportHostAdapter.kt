/*
 * Shows report reasons as single-line rows, binding each ReportHostType's name into tv_content.
 */
package com.pridelio.mall.livePlugin.dialog.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.pridelio.base.BaseAdapter
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livehttp.model.ReportHostType

class ReportHostAdapter(context: Context?) : BaseAdapter<ReportHostType>(context) {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): RecyclerViewHolder<*> {
        return ReportHostViewHolder(R.layout.item_report_host, parent)
    }

    inner class ReportHostViewHolder(layoutid: Int, parent: ViewGroup?) : RecyclerViewHolder<ReportHostType>(parent, layoutid) {

        override fun setData(data: ReportHostType) {
            itemView.findViewById<TextView>(R.id.tv_content).text = data.name
            // The click listener is set at bind time rather than in an init block, so it is set
            // again on every rebind. A View holds a single OnClickListener, so each call replaces
            // the previous one.
            itemView.setOnClickListener(this)
        }
    }
}
