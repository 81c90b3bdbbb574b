/*
 * Binds each BasketGoodsBean into an item_live_goods row that shows the goods image and model
 * number. The adapter creates only LiveBagListViewHolder. Each holder is its own row's long-click
 * listener and forwards presses, with the adapter position, to onItemLongclicklistener.
 */
package com.pridelio.mall.livePlugin.radiolive.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pridelio.base.BaseAdapter
import com.pridelio.image.ImageLoader
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livehttp.model.BasketGoodsBean
import com.pridelio.utils.ConvertUtils
import com.pridelio.widget.RoundImageView

class LiveBagListAdapter(context: Context): BaseAdapter<BasketGoodsBean>(context) {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): BaseAdapter.RecyclerViewHolder<*> = LiveBagListViewHolder(parent, R.layout.item_live_goods)

    inner class LiveBagListViewHolder(parent: ViewGroup?, layoutid: Int) :
            BaseAdapter.RecyclerViewHolder<BasketGoodsBean>(parent, layoutid), View.OnLongClickListener {

        init {
            itemView.setOnLongClickListener(this)
        }

        override fun onLongClick(v: View?): Boolean {
            onItemLongclicklistener?.onItemLongClick(v,adapterPosition)
            // Returning true consumes the long press, even when no listener is set.
            return true
        }

        override fun setData(data: BasketGoodsBean?) {
            // A null item returns early and leaves the recycled row showing whatever it last
            // bound.
            if (data == null) {return}

            // Rounds all four corners by 8dp converted to pixels, and this is reapplied on every
            // bind.
            itemView.findViewById<RoundImageView>(R.id.rv_goods).setRadius(ConvertUtils.dp2px(8f), ConvertUtils.dp2px(8f), ConvertUtils.dp2px(8f), ConvertUtils.dp2px(8f))

            ImageLoader.image().setImage(itemView.findViewById<RoundImageView>(R.id.rv_goods),data?.imgUrl)

            itemView.findViewById<TextView>(R.id.tv_goods_number).text=data?.modelNo

        }
    }
}
