/*
 * Binds a list of AttentionBean entries into rows that show an avatar, a name, a signature, a live
 * indicator and a follow-state button. The adapter returns LiveFollowListViewHolder for every view
 * type, and BaseAdapter creates the holders and passes each one its entry through setData. Clicks
 * on the row and on the button are delivered to the holder itself, so this file does not decide
 * what a click does.
 */
package com.pridelio.mall.livePlugin.live.view.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.pridelio.base.BaseAdapter
import com.pridelio.image.ImageLoader
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livehttp.model.AttentionBean

class LiveFollowListAdapter : BaseAdapter<AttentionBean> {

    constructor(context: Context) : super(context)

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): RecyclerViewHolder<*> {
        return LiveFollowListViewHolder(parent, R.layout.item_live_follow_list)
    }

    inner class LiveFollowListViewHolder(parent: ViewGroup?, layoutId: Int)  : RecyclerViewHolder<AttentionBean>(parent, layoutId) {

        init {
            // Both the whole row and the follow button use the holder as their listener, so a
            // click on either one reaches the same handler.
            itemView.setOnClickListener(this)
            itemView.findViewById<TextView>(R.id.tv_followed).setOnClickListener(this)
        }

        override fun setData(data: AttentionBean?) {
            if (data == null) return
            ImageLoader.image().setCircleImage(itemView.findViewById<ImageView>(R.id.iv_follow_head),data.headImg,R.drawable.shape_circle_gray)
            itemView.findViewById<TextView>(R.id.tv_follow_name).text = data.username
            // A null or empty manifesto is replaced by a fixed placeholder line, so a recycled row
            // never keeps the previous entry's signature.
            if (TextUtils.isEmpty(data.manifesto)) {
                itemView.findViewById<TextView>(R.id.tv_follow_sign).text = "这家伙很懒，什么都没有留下~"
            } else {
                itemView.findViewById<TextView>(R.id.tv_follow_sign).text = data.manifesto
            }
            if (data.isLiveStart) {
                itemView.findViewById<ImageView>(R.id.iv_follow_live_state).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.iv_follow_live_state).visibility = View.GONE
            }
            // isCancel is checked before isTogether. When isCancel is true the button shows the
            // follow label in blue. Otherwise it shows either the mutual or the plain followed
            // label on a gray frame. Every branch sets the text, the background and the color, so
            // a reused row is fully overwritten.
            if (data.isCancel) {
                itemView.findViewById<TextView>(R.id.tv_followed).text = "关注"
                itemView.findViewById<TextView>(R.id.tv_followed).setBackgroundResource(R.drawable.shape_mydiamond_money)
                itemView.findViewById<TextView>(R.id.tv_followed).setTextColor(context.resources.getColor(R.color.app_blue))
            } else {
                if (data.isTogether) {
                    itemView.findViewById<TextView>(R.id.tv_followed).text = "互相关注"
                } else {
                    itemView.findViewById<TextView>(R.id.tv_followed).text = "已关注"
                }
                itemView.findViewById<TextView>(R.id.tv_followed).setBackgroundResource(R.drawable.shape_text_frame_gray)
                itemView.findViewById<TextView>(R.id.tv_followed).setTextColor(context.resources.getColor(R.color.app_textcolor3))
            }
        }
    }
}
