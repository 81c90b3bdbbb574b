/*
 * Turns AttentionBean items into fan rows with a round avatar, a name, a signature, a live marker
 * and a follow button. The holder listens to both the row and the tv_fans button, so its click
 * handler can tell them apart by view. The button's text, background and text colour follow
 * isTogether, which switches between a gray mutual-follow style and a blue follow style.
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

/**
 * 粉丝列表适配器
 */
class LiveFansListAdapter(context: Context) : BaseAdapter<AttentionBean>(context) {

    /**
     * Every row uses item_live_fans_list whatever the view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): RecyclerViewHolder<*> {
        return LiveFollowListViewHolder(parent, R.layout.item_live_fans_list)
    }

    inner class LiveFollowListViewHolder(parent: ViewGroup?, layoutId: Int) : RecyclerViewHolder<AttentionBean>(parent, layoutId) {
        init {
            itemView.setOnClickListener(this)
            // This registers the button with the same holder listener as the row.
            itemView.findViewById<TextView>(R.id.tv_fans).setOnClickListener(this) // 关注按钮
        }

        override fun setData(data: AttentionBean?) {
            data ?: return
            ImageLoader.image().setCircleImage(itemView.findViewById<ImageView>(R.id.iv_fans_head), data.headImg, R.drawable.shape_circle_gray)
            itemView.findViewById<TextView>(R.id.tv_fans_name).text = data.username
            // TextUtils.isEmpty treats null and "" alike, so both show the fallback signature.
            itemView.findViewById<TextView>(R.id.tv_fans_sign).text = if (TextUtils.isEmpty(data.manifesto)) "这家伙很懒，什么都没有留下~" else data.manifesto
            // Visibility is set in both cases, so recycled rows do not keep an old live marker.
            itemView.findViewById<ImageView>(R.id.iv_fans_live_state).visibility =  if (data.isLiveStart)View.VISIBLE else View.GONE
            // Inside apply, text and setTextColor act on tv_fans. The inner findViewById finds
            // that same view again.
            itemView.findViewById<TextView>(R.id.tv_fans).apply {
                if (data.isTogether){
                    text = "互相关注"
                    itemView.findViewById<TextView>(R.id.tv_fans).setBackgroundResource(R.drawable.shape_text_frame_gray)
                    // The qualified this takes the holder's context rather than the TextView's.
                    setTextColor(this@LiveFollowListViewHolder.context.resources.getColor(R.color.app_textcolor3))
                }else{
                    text = "关注"
                    itemView.findViewById<TextView>(R.id.tv_fans).setBackgroundResource(R.drawable.shape_mydiamond_money)
                    setTextColor(this@LiveFollowListViewHolder.context.resources.getColor(R.color.app_blue))
                }
            }
        }
    }

}
