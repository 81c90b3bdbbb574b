/*
 * Binds BringGoodsBean items into item_bring_goods rows of a list built on BaseAdapter. The
 * adapter creates one GoodsHolder per row. The holder's setData fills the row's image, times,
 * names and status label. The item's profitState then chooses label styling, the amount's sign and
 * colour, and whether the entry-time line shows. Each of the four state branches sets the same
 * views, so a reused holder shows none of the previous item's styling.
 */
package com.pridelio.mall.livePlugin.live.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.pridelio.base.BaseAdapter
import com.pridelio.image.ImageLoader
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livehttp.model.BringGoodsBean
import com.pridelio.utils.DensityUtils
import com.pridelio.widget.RoundImageView

class BringGoodsAdapter(context: Context) : BaseAdapter<BringGoodsBean>(context) {
    /**
     * viewType and isItem are ignored, so every row uses the same holder and layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): RecyclerViewHolder<*> {
        return GoodsHolder(parent, R.layout.item_bring_goods)

    }


    inner class GoodsHolder(parent: ViewGroup?, layoutId: Int) : RecyclerViewHolder<BringGoodsBean>(parent, layoutId) {

        /**
         * With null data nothing is written, so the views keep whatever they last showed.
         */
        override fun setData(data: BringGoodsBean?) {
            data?.let {
                // The result of DensityUtils.dip2px for 6f is used as all four corner radii of the
                // goods image before the image is loaded into it.
                var radius = DensityUtils.dip2px(context, 6f)
                itemView.findViewById<RoundImageView>(R.id.iv_goods_image).setRadius(radius, radius, radius, radius)
                ImageLoader.image().setImage(itemView.findViewById<RoundImageView>(R.id.iv_goods_image), data.goodsImgUrl)
                itemView.findViewById<TextView>(R.id.tv_order_time).text = "下单时间：" + data.orderCreateTime
                itemView.findViewById<TextView>(R.id.tv_receive_time).text = "入账时间：" + data.rebackTime
                itemView.findViewById<TextView>(R.id.tv_live_name).text = data.liveName
                // Goods and status names fall back to an empty string when null, while liveName is
                // assigned as given.
                itemView.findViewById<TextView>(R.id.tv_goods_name).text = data.goodsName ?: ""
                itemView.findViewById<TextView>(R.id.tv_status_name).text = data.profitStateName ?: ""
                // profitState 0 shows the amount with a leading "+" in red2 and hides the entry
                // time with INVISIBLE, which keeps its space in the layout.
                if (data.profitState == 0) {
                    itemView.findViewById<TextView>(R.id.tv_status_name).setBackgroundResource(R.drawable.shape_label_yellow)
                    itemView.findViewById<TextView>(R.id.tv_status_name).setTextColor(Color.parseColor("#F08D00"))
                    itemView.findViewById<TextView>(R.id.tv_profit_money).setTextColor(context.resources.getColor(R.color.red2))
                    itemView.findViewById<TextView>(R.id.tv_receive_time).visibility = View.INVISIBLE
                    itemView.findViewById<TextView>(R.id.tv_profit_money).text = "+" + data.profit
                } else if (1 == data.profitState) {
                    // State 1 is the only branch that shows the entry-time line; it also prefixes
                    // the amount with "+" in red2.
                    itemView.findViewById<TextView>(R.id.tv_status_name).setBackgroundResource(R.drawable.shape_label_blue)
                    itemView.findViewById<TextView>(R.id.tv_status_name).setTextColor(Color.parseColor("#3BD8E2"))
                    itemView.findViewById<TextView>(R.id.tv_profit_money).setTextColor(context.resources.getColor(R.color.red2))
                    itemView.findViewById<TextView>(R.id.tv_profit_money).text = "+" + data.profit
                    itemView.findViewById<TextView>(R.id.tv_receive_time).visibility = View.VISIBLE
                } else  if(2==data.profitState) {
                    // State 2 prints the amount with a "-" prefix in the normal text colour; for
                    // example, profit "12.50" is shown as "-12.50".
                    itemView.findViewById<TextView>(R.id.tv_status_name).setBackgroundResource(R.drawable.shape_label_pink)
                    itemView.findViewById<TextView>(R.id.tv_status_name).setTextColor(Color.parseColor("#FF4450"))
                    itemView.findViewById<TextView>(R.id.tv_profit_money).setTextColor(context.resources.getColor(R.color.app_textcolor))
                    itemView.findViewById<TextView>(R.id.tv_profit_money).text = "-" + data.profit
                    itemView.findViewById<TextView>(R.id.tv_receive_time).visibility = View.INVISIBLE
                }else {
                    // Any other state uses the same pink styling as state 2 but shows profit with
                    // no sign added.
                    itemView.findViewById<TextView>(R.id.tv_status_name).setBackgroundResource(R.drawable.shape_label_pink)
                    itemView.findViewById<TextView>(R.id.tv_status_name).setTextColor(Color.parseColor("#FF4450"))
                    itemView.findViewById<TextView>(R.id.tv_profit_money).setTextColor(context.resources.getColor(R.color.app_textcolor))
                    itemView.findViewById<TextView>(R.id.tv_profit_money).text = data.profit
                    itemView.findViewById<TextView>(R.id.tv_receive_time).visibility = View.INVISIBLE
                }
            }

        }

    }
}
