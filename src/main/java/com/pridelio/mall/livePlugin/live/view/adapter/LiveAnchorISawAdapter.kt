/*
 * Binds AnchorDetailsBean items into item_live_anchor_isaw rows. The adapter always creates a
 * LiveAnchorISawViewHolder. The holder registers itself as the row's click listener, and setData
 * fills the avatar, name, signature, counts, time and a live-state icon.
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
import com.pridelio.mall.livehttp.model.AnchorDetailsBean

class LiveAnchorISawAdapter constructor(context: Context) : BaseAdapter<AnchorDetailsBean>(context) {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): RecyclerViewHolder<*> {
        return LiveAnchorISawViewHolder(parent, R.layout.item_live_anchor_isaw)
    }

    inner class LiveAnchorISawViewHolder constructor(parent: ViewGroup?, layoutId: Int) : RecyclerViewHolder<AnchorDetailsBean>(parent, layoutId) {
        init {
            // The holder itself becomes the whole row's click listener, so row clicks reach its
            // onClick inherited from RecyclerViewHolder.
            itemView.setOnClickListener(this)
        }

        override fun setData(data: AnchorDetailsBean?) {
            data?.let {
                // The avatar is loaded as a circle, with shape_circle_gray passed as the third
                // argument to setCircleImage.
                ImageLoader.image().setCircleImage(itemView.findViewById<ImageView>(R.id.iv_isaw_head), data.headImg, R.drawable.shape_circle_gray)
                itemView.findViewById<TextView>(R.id.tv_isaw_name).text = data.username
                // TextUtils.isEmpty is true for both null and "", and either case shows the fixed
                // placeholder sentence instead.
                if (TextUtils.isEmpty(data.manifesto)) {
                    itemView.findViewById<TextView>(R.id.tv_isaw_sign).text = "这家伙很懒，什么都没有留下~"
                } else {
                    itemView.findViewById<TextView>(R.id.tv_isaw_sign).text = data.manifesto

                }
                // Counts are concatenated between fixed labels; for example, fansCount 12 gives
                // "粉丝12人".
                itemView.findViewById<TextView>(R.id.tv_fans_num).text = "粉丝" + data.fansCount + "人"
                itemView.findViewById<TextView>(R.id.tv_follow_num).text = "关注" + data.attentionCount + "人"
                itemView.findViewById<TextView>(R.id.tv_isaw_time).text = data.browsingTime
                // The live icon uses GONE rather than INVISIBLE, so a row with no live show leaves
                // no blank space where the icon would be.
                if(data.isLiveStart){
                    itemView.findViewById<ImageView>(R.id.iv_isaw_live_state).visibility = View.VISIBLE
                }else{
                    itemView.findViewById<ImageView>(R.id.iv_isaw_live_state).visibility = View.GONE
                }
            }
        }
    }
}
