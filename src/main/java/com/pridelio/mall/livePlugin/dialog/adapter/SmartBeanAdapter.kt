/*
 * Renders recharge options from LiveRechargeBean as rows showing qb, the price with a 元 suffix, an
 * optional bonus line, and a selected state for the row whose id matches select.
 */
package com.pridelio.mall.livePlugin.dialog.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.pridelio.base.BaseAdapter
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livehttp.model.LiveRechargeBean

class SmartBeanAdapter(val context: Context?) : BaseAdapter<LiveRechargeBean>(context) {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): RecyclerViewHolder<*> {
        return SmartBeanViewHolder(R.layout.item_smartbean, parent)
    }

    inner class SmartBeanViewHolder(layoutid: Int, parent: ViewGroup?) : RecyclerViewHolder<LiveRechargeBean>(parent, layoutid) {

        override fun setData(data: LiveRechargeBean) {
            itemView.findViewById<TextView>(R.id.tv_smartbean_count).text = data.qb.toString()
            itemView.findViewById<TextView>(R.id.tv_smartbean_price).text = data.price.toString() + "元"
            // A zero or negative giveQb hides the bonus line with GONE, so it takes no space. For
            // example, a giveQb of 10 shows 赠送10米粒.
            if (data.giveQb > 0) {
                itemView.findViewById<TextView>(R.id.tv_give_smartbean).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_give_smartbean).text = "赠送" + data.giveQb + "米粒"
            } else {
                itemView.findViewById<TextView>(R.id.tv_give_smartbean).visibility = View.GONE
            }
            // With select null, no row is highlighted. Rows match by id rather than by object
            // identity, so an equal-id copy still shows as selected.
            itemView.isSelected = select != null && data.id == select!!.id
            itemView.setOnClickListener(this)
        }
    }
}
