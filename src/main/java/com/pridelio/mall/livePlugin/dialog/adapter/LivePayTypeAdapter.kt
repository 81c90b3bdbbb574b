/*
 * Lists payment types from VipPayData: each row shows an icon and a name, and its container is
 * marked selected when its payType equals that of the adapter's select item.
 */
package com.pridelio.mall.livePlugin.dialog.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.pridelio.base.BaseAdapter
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.dialog.model.VipPayData

class LivePayTypeAdapter(context: Context?) :
        BaseAdapter<VipPayData>(context) {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): RecyclerViewHolder<*> {
        return LivePayTypeViewHolder(R.layout.item_pay_type, parent)
    }

    inner class LivePayTypeViewHolder( layoutid:Int,parent: ViewGroup?) : RecyclerViewHolder<VipPayData>(parent, layoutid) {

        override fun setData(data: VipPayData?) {
            // Both data and resImg must be non-null here; either being null throws a
            // NullPointerException.
            itemView.findViewById<ImageView>(R.id.iv_pay_type).setImageResource(data!!.resImg!!)
            itemView.findViewById<TextView>(R.id.tv_pay_type).text = data?.payName
            // With select null every row is unselected; otherwise only rows whose payType equals
            // select.payType are selected.
            itemView.findViewById<LinearLayout>(R.id.ll_vip_alipay).isSelected = select != null && data.payType == select?.payType

            // The row's click listener is reassigned to this same holder on each bind.
            itemView.setOnClickListener(this)

        }
    }
}
