/*
 * Lists viewers as rows built from LiveWatchingBean, each with a circular portrait, a user name
 * and an attention button. The holder registers itself as the click listener for both the whole
 * row and the attention button, so both taps reach one handler and must be told apart by the
 * clicked view. At each bind, the button's text, colour and background switch on the bean's
 * attention value.
 */
package com.pridelio.mall.livePlugin.dialog.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.pridelio.base.BaseAdapter
import com.pridelio.image.ImageLoader
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livehttp.model.LiveWatchingBean

class LiveWatchingPeopleAdapter(context: Context) : BaseAdapter<LiveWatchingBean>(context) {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): RecyclerViewHolder<*> {
        return LiveWatchingViewHolder(R.layout.item_live_watching_people, parent)
    }

    private class LiveWatchingViewHolder(layoutid: Int, parent: ViewGroup?) : RecyclerViewHolder<LiveWatchingBean>(parent, layoutid) {
        init {
            itemView.findViewById<TextView>(R.id.tv_watching_attention).setOnClickListener(this)
            itemView.setOnClickListener(this)
        }

        override fun setData(data: LiveWatchingBean?) {
            // A null bean returns early and clears nothing, so a recycled row keeps the portrait,
            // name and button state from its previous bind.
            if (data == null) {
                return
            }
            ImageLoader.image().setCircleImage(itemView.findViewById<ImageView>(R.id.iv_watching_portrait), data.imgUrl, R.drawable.shape_circle_gray)
            itemView.findViewById<TextView>(R.id.tv_watching_name).text = data.userName
            // Only attention == 0 takes the first styling, and any other value, negatives
            // included, takes the second. Both branches set text, colour and background, so a
            // recycled row never keeps the other state's look.
            if (data.attention == 0) {
                itemView.findViewById<TextView>(R.id.tv_watching_attention).text = "关注"
                itemView.findViewById<TextView>(R.id.tv_watching_attention).setTextColor(context!!.resources.getColor(R.color.app_blue))
                itemView.findViewById<TextView>(R.id.tv_watching_attention).setBackgroundResource(R.drawable.selector_attention_bg)
            } else {
                itemView.findViewById<TextView>(R.id.tv_watching_attention).text = "已关注"
                itemView.findViewById<TextView>(R.id.tv_watching_attention).setTextColor(context!!.resources.getColor(R.color.app_textcolor3))
                itemView.findViewById<TextView>(R.id.tv_watching_attention).setBackgroundResource(R.drawable.shape_text_frame_gray)
            }
        }
    }
}
