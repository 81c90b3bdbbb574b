/*
 * Lists plain strings, one per row, reusing the item_report_host layout; each holder writes its
 * string into tv_content and is the row's click listener.
 */
package com.pridelio.mall.livePlugin.dialog.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.pridelio.base.BaseAdapter
import com.pridelio.mall.livePlugin.R

class KickAndBanAdapter(context: Context?) : BaseAdapter<String>(context) {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): RecyclerViewHolder<*> {

        return KickAndBanViewHolder(R.layout.item_report_host,parent)

    }

    class KickAndBanViewHolder( layoutid:Int,parent: ViewGroup?) : RecyclerViewHolder<String>(parent, layoutid) {


        override fun setData(data: String?) {

            itemView.findViewById<TextView>(R.id.tv_content).text=data

        }

        init {
            // Registering in init binds the listener once per holder rather than on every setData;
            // a null item in setData gives tv_content empty text.
            itemView.setOnClickListener(this)
        }
    }
}
