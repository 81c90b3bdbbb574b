/*
 * Binds FieldControlBean rows to item_live_mycontrol: a circular avatar loaded from imgUrl with a
 * gray circle placeholder, and the userName. The row and its tv_mycontrol_set button both use the
 * holder as click listener, set once in init.
 */
package com.pridelio.mall.livePlugin.dialog.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.pridelio.base.BaseAdapter
import com.pridelio.image.ImageLoader
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livehttp.model.FieldControlBean

class LiveMyControlAdapter(context: Context?) : BaseAdapter<FieldControlBean>(context) {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): RecyclerViewHolder<*> {
        return LiveMyControlViewHolder(R.layout.item_live_mycontrol, parent)
    }

    inner class LiveMyControlViewHolder(layoutid: Int, parent: ViewGroup?) : RecyclerViewHolder<FieldControlBean>(parent, layoutid) {

        override fun setData(data: FieldControlBean?) {
            // A null item returns early, so a recycled row keeps the avatar and name it showed
            // before.
            if(data==null)return
            ImageLoader.image().setCircleImage(itemView.findViewById<ImageView>(R.id.iv_mycontrol_portrait),data.imgUrl,R.drawable.shape_circle_gray)
            itemView.findViewById<TextView>(R.id.tv_mycontrol_name).setText(data.userName)
        }

        init {
            itemView.setOnClickListener(this)
            itemView.findViewById<TextView>(R.id.tv_mycontrol_set).setOnClickListener(this)
        }
    }
}
