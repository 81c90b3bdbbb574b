/*
 * Turns LiveListBean items into cover cards built from item_live_category, with BaseAdapter
 * creating and recycling the holders. The adapter-wide type picks the card mode. When type is "0",
 * or empty (setData rewrites it to "0"), a state badge shows live or appointment counts. Any other
 * value hides the badge and the describe label and reuses the count view for the item's
 * timeString. Each holder is its own click listener for the whole card.
 */
package com.pridelio.mall.livePlugin.live.view.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.pridelio.base.BaseAdapter
import com.pridelio.image.ImageLoader
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livehttp.model.LiveListBean
import com.pridelio.mall.widget.GifImageView
import com.pridelio.utils.ConvertUtils
import com.pridelio.widget.RoundImageView

/**
 * 直播分类列表适配器
 */
class LiveCategoryListAdapter(context: Context,var type: String?) : BaseAdapter<LiveListBean>(context) {

    /**
     * viewType and isItem are ignored, so every row uses the same holder and layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): RecyclerViewHolder<*> {
        return LiveCategoryListViewHolder(parent, R.layout.item_live_category)
    }

    inner class LiveCategoryListViewHolder(parent: ViewGroup?, layoutId: Int) : RecyclerViewHolder<LiveListBean>(parent, layoutId) {

        init {
            // The listener is attached once when the holder is created, so recycled holders keep
            // it without rebinding.
            itemView.setOnClickListener(this)
        }

        override fun setData(data: LiveListBean?) {
            // A null item leaves the recycled view showing whatever it last bound.
            data ?: return
            // This writes back to the adapter's field, so after the first bind with a null or
            // empty type every later row is in mode "0".
            if (TextUtils.isEmpty(type)) {
                type = "0"
            }
            itemView.findViewById<RoundImageView>(R.id.rv_live_cover).setRadius(ConvertUtils.dp2px(4f), ConvertUtils.dp2px(4f), ConvertUtils.dp2px(4f), ConvertUtils.dp2px(4f))
            ImageLoader.image().setImage(itemView.findViewById<RoundImageView>(R.id.rv_live_cover), data.livePic, R.drawable.img_base_seat)
            // Both modes set the badge and label visibility explicitly, so a recycled view never
            // keeps the other mode's state.
            if (type == "0") {
                itemView.findViewById<LinearLayout>(R.id.ll_live_state).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_describe).visibility = View.VISIBLE
                // Any non-zero liveState counts as live. For example, 1 gives the orange badge
                // with the playing gif, while 0 gives the blue appointment badge.
                if (data.liveState != 0) { // 直播中
                    itemView.findViewById<LinearLayout>(R.id.ll_live_state).setBackgroundResource(R.drawable.shape_live_back_orange)
                    itemView.findViewById<GifImageView>(R.id.gif_live_state).visibility = View.VISIBLE
                    itemView.findViewById<GifImageView>(R.id.gif_live_state).setGifResource(R.mipmap.icon_playing_white_gif)
                    itemView.findViewById<TextView>(R.id.tv_live_state).text = "直播中"
                    itemView.findViewById<TextView>(R.id.tv_describe).text = "人气"
                    itemView.findViewById<TextView>(R.id.tv_want_watch_num).text = data.countHot
                } else {
                    itemView.findViewById<LinearLayout>(R.id.ll_live_state).setBackgroundResource(R.drawable.shape_live_back_blue)
                    // The gif is hidden here so that a recycled live card does not keep showing
                    // it.
                    itemView.findViewById<GifImageView>(R.id.gif_live_state).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tv_live_state).text = "预约"
                    itemView.findViewById<TextView>(R.id.tv_describe).text = "想看"
                    // appointment is turned into text, so a count of 12 shows as "12".
                    itemView.findViewById<TextView>(R.id.tv_want_watch_num).text = data.appointment.toString()
                }
            } else {
                itemView.findViewById<LinearLayout>(R.id.ll_live_state).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_describe).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_want_watch_num).text = data.timeString
            }

            // The title is set in every mode.
            itemView.findViewById<TextView>(R.id.tv_live_title).text = data.liveName

        }
    }
}
