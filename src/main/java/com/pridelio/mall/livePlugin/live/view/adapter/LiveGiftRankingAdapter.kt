/*
 * Binds GiftBean entries into a ranking list where each row shows a place marker, an avatar, a
 * name, a qb amount and a follow button. setData first uses the holder's position to choose
 * between a medal image and a numeric label. It then fills in the user fields and finally styles
 * the follow button from the login state, the current user's id and isIsFans. The adapter returns
 * the same holder type for every view type and leaves binding to BaseAdapter.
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
import com.pridelio.mall.livehttp.model.GiftBean
import com.pridelio.mall.user.UserManager

class LiveGiftRankingAdapter : BaseAdapter<GiftBean> {
    constructor(context: Context) : super(context)

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): RecyclerViewHolder<*> {
        return LiveGiftRankingViewHolder(parent, R.layout.item_live_gift_ranking)
    }

    inner class LiveGiftRankingViewHolder(parent: ViewGroup?, layoutId: Int) : RecyclerViewHolder<GiftBean>(parent, layoutId) {

        init {
            itemView.setOnClickListener(this)
            itemView.findViewById<TextView>(R.id.tv_live_gift_follow).setOnClickListener(this)
        }
        override fun setData(data: GiftBean?) {
            if (data == null) return
            // Each bind first resets the row to the medal-image state, because the else branch
            // below swaps the two views and a recycled holder would otherwise keep the numeric
            // layout.
            itemView.findViewById<TextView>(R.id.tv_gift_ranking_num).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.iv_ranking_num).visibility = View.VISIBLE
            // Positions 1, 2 and 3 get the gold, silver and copper icons. Any other value, for
            // example 4, hides the icon and shows the text "4" instead.
            when(position){
                1 ->{
                    itemView.findViewById<ImageView>(R.id.iv_ranking_num).setImageResource(R.mipmap.icon_gift_ranking_gold)
                }
                2 ->{
                    itemView.findViewById<ImageView>(R.id.iv_ranking_num).setImageResource(R.mipmap.icon_gift_ranking_silver)
                }
                3 ->{
                    itemView.findViewById<ImageView>(R.id.iv_ranking_num).setImageResource(R.mipmap.icon_gift_ranking_copper)
                }
                else ->{
                    itemView.findViewById<TextView>(R.id.tv_gift_ranking_num).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_ranking_num).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tv_gift_ranking_num).text = position.toString()
                }
            }
            ImageLoader.image().setCircleImage(itemView.findViewById<ImageView>(R.id.iv_live_gift_head), data.headImg,R.drawable.shape_circle_gray)
            itemView.findViewById<TextView>(R.id.tv_live_gift_name).text = data.username
            // A null or empty qb is shown as 0, so the label always starts with a number before
            // the suffix.
            itemView.findViewById<TextView>(R.id.tv_live_gift_sign).text = "${if (TextUtils.isEmpty(data.qb)) "0" else data.qb}米粒"

            // When no one is logged in, the button's visibility is not touched and keeps whatever
            // the layout or an earlier bind set. When someone is logged in, the button is hidden
            // only on the row whose uid equals the current user's id.
            if (UserManager.getInstance().isLogin){
                if (UserManager.getInstance().get().id == data.uid){
                    itemView.findViewById<TextView>(R.id.tv_live_gift_follow).visibility = View.GONE
                }else{
                    itemView.findViewById<TextView>(R.id.tv_live_gift_follow).visibility = View.VISIBLE
                }
            }
            // Both branches set the text, the color and the background, so a recycled row never
            // mixes followed and unfollowed styling.
            if (data.isIsFans){
                itemView.findViewById<TextView>(R.id.tv_live_gift_follow).text = "已关注"
                itemView.findViewById<TextView>(R.id.tv_live_gift_follow).setTextColor(context.resources.getColor(R.color.app_textcolor3))
                itemView.findViewById<TextView>(R.id.tv_live_gift_follow).setBackgroundResource(R.drawable.shape_text_frame_gray)
            }else{
                itemView.findViewById<TextView>(R.id.tv_live_gift_follow).text = "关注"
                itemView.findViewById<TextView>(R.id.tv_live_gift_follow).setTextColor(context.resources.getColor(R.color.app_blue))
                itemView.findViewById<TextView>(R.id.tv_live_gift_follow).setBackgroundResource(R.drawable.shape_mydiamond_money)
            }
        }

    }
}
