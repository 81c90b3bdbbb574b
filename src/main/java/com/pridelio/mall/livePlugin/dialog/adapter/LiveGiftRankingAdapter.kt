/*
 * Binds gift-ranking rows: each holder fills rank, avatar, name, amount and a follow button from
 * one GiftBean. The rank comes from adapterPosition, so the list order is the ranking; the first
 * three rows show a medal image and later rows a plain number. The row and the follow button both
 * report clicks to the holder itself, wired once in init.
 */
package com.pridelio.mall.livePlugin.dialog.adapter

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

class LiveGiftRankingAdapter(context: Context) : BaseAdapter<GiftBean>(context) {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): RecyclerViewHolder<*> {
        return LiveGiftRankingViewHolder(R.layout.item_live_gift_ranking, parent)
    }

    inner class LiveGiftRankingViewHolder(layoutid: Int, parent: ViewGroup?) : RecyclerViewHolder<GiftBean>(parent, layoutid) {

        override fun setData(data: GiftBean?) {
            if (data == null) return
            // Reset to the medal state first, because holders are recycled and a row that last
            // showed a number must switch back to the image.
            itemView.findViewById<TextView>(R.id.tv_gift_ranking_num).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.iv_ranking_num).visibility = View.VISIBLE
            // Positions 0, 1 and 2 pick the gold, silver and copper icons in that order.
            if (adapterPosition == 0) {
                itemView.findViewById<ImageView>(R.id.iv_ranking_num).setImageResource(R.mipmap.icon_gift_ranking_gold)
            } else if (adapterPosition == 1) {
                itemView.findViewById<ImageView>(R.id.iv_ranking_num).setImageResource(R.mipmap.icon_gift_ranking_silver)
            } else if (adapterPosition == 2) {
                itemView.findViewById<ImageView>(R.id.iv_ranking_num).setImageResource(R.mipmap.icon_gift_ranking_copper)
            } else {
                // From position 3 on the number replaces the medal and is one-based, so position 3
                // displays 4.
                itemView.findViewById<TextView>(R.id.tv_gift_ranking_num).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.iv_ranking_num).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_gift_ranking_num).setText((adapterPosition + 1).toString())
            }
            ImageLoader.image().setCircleImage(itemView.findViewById<ImageView>(R.id.iv_live_gift_head), data.headImg, R.mipmap.lv_ic_ranking_boy_small)
            itemView.findViewById<TextView>(R.id.tv_live_gift_name).setText(data.username)
            // A null or empty qb falls back to "0", and the 米粒 suffix is appended either way, so
            // qb "120" shows 120米粒.
            itemView.findViewById<TextView>(R.id.tv_live_gift_sign).setText((if (TextUtils.isEmpty(data.qb)) "0" else data.qb) + "米粒")
            // The follow button is hidden on the viewer's own row; when nobody is logged in its
            // visibility is left as the layout or the recycled row had it.
            if (UserManager.getInstance().isLogin) {
                val userBean = UserManager.getInstance().get()
                if (userBean.id == data.uid) {
                    itemView.findViewById<TextView>(R.id.tv_live_gift_follow).visibility = View.GONE
                } else {
                    itemView.findViewById<TextView>(R.id.tv_live_gift_follow).visibility = View.VISIBLE
                }
            }
            // Both branches set text, color and background together, so a recycled row does not
            // keep the previous row's follow style.
            if (data.isIsFans) {
                itemView.findViewById<TextView>(R.id.tv_live_gift_follow).setText("已关注")
                itemView.findViewById<TextView>(R.id.tv_live_gift_follow).setTextColor(context.resources.getColor(R.color.app_textcolor3))
                itemView.findViewById<TextView>(R.id.tv_live_gift_follow).setBackgroundResource(R.drawable.shape_text_frame_gray)
            } else {
                itemView.findViewById<TextView>(R.id.tv_live_gift_follow).setText("关注")
                itemView.findViewById<TextView>(R.id.tv_live_gift_follow).setTextColor(context.resources.getColor(R.color.app_blue))
                itemView.findViewById<TextView>(R.id.tv_live_gift_follow).setBackgroundResource(R.drawable.shape_mydiamond_money)
            }

        }


        init {
            // Listeners are set once per holder here, not in setData, so rebinding does not
            // reassign them.
            itemView.setOnClickListener(this)
            itemView.findViewById<TextView>(R.id.tv_live_gift_follow).setOnClickListener(this)
        }
    }
}
