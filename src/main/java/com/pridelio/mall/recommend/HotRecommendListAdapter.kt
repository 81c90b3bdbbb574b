/*
 * Binds Goods items into recommendation cards for a RecyclerView laid out by a
 * StaggeredGridLayoutManager. Every item gets a RecommendHolder inflated from item_recommand_list,
 * which registers itself as the click listener for the whole card and the tv_car image. Its
 * setData fills the image, price, name, description and the microPrice row from the bound Goods.
 */
package com.pridelio.mall.recommend

import android.content.Context
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.pridelio.base.BaseAdapter
import com.pridelio.image.ImageLoader
import com.pridelio.mall.http.bean.Goods
import com.pridelio.mall.logic.R
import com.pridelio.utils.DensityUtils
import com.pridelio.widget.RoundImageView

/**
 * 猜你喜欢
 */
class HotRecommendListAdapter(context: Context, listData: ArrayList<Goods>) : BaseAdapter<Goods>(context, listData) {
    inner class RecommendHolder(parent: ViewGroup, layoutId: Int) : RecyclerViewHolder<Goods>(parent, layoutId) {
        init {
            itemView.setOnClickListener(this)
            itemView.findViewById<ImageView>(R.id.tv_car).setOnClickListener(this)
        }

        override fun setData(data: Goods?) {
            itemView.findViewById<RoundImageView>(R.id.iv_goods_recommend).setRadius(DensityUtils.dip2px(context, 8f), DensityUtils.dip2px(context, 8f), 0, 0)
            (itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).also {
                it.leftMargin = 0
                it.rightMargin = 0
            }
            data?.also {
                ImageLoader.image().setImage(itemView.findViewById<RoundImageView>(R.id.iv_goods_recommend), data.imgurl)
                itemView.findViewById<TextView>(R.id.tv_price).text = it.sellPrice
                if (it.sellerType == 1) {
                    // For sellerType 1 the name is prefixed by an inline image whose src is the
                    // resource id written as a number, followed by two spaces, and HtmlImageGetter
                    // receives that src when the HTML is parsed.
                    val htmlName = "<img src='${R.mipmap.icon_midian}'" + ">" + "  " + it.goodsName
                    itemView.findViewById<TextView>(R.id.tv_goods_name).also { view ->
                        view.text = Html.fromHtml(htmlName, HtmlImageGetter(view), null)
                    }
                } else
                    itemView.findViewById<TextView>(R.id.tv_goods_name).text = it.goodsName

                itemView.findViewById<TextView>(R.id.tv_desc).text = it.goodsDesc
                // A microPrice that does not parse, such as "abc", leaves mifans at 0.0 and hides
                // the row, while "12.5" gives 12.5 and shows it.
                var mifans = 0.0
                try {
                    mifans = it.microPrice.toDouble()
                } catch (e: Exception) {
                    // 价格无法解析时按 0 处理
                }
                itemView.findViewById<LinearLayout>(R.id.ll_mifans_price).visibility = if (mifans > 0) View.VISIBLE else View.GONE
                // The label text is written whether or not the row is visible.
                itemView.findViewById<TextView>(R.id.tv_mifans_price).text = "¥" + it.microPrice
            }

        }
    }

    /**
     * Every view type, item or not, gets the same holder and layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, isItem: Boolean): RecyclerViewHolder<*> {
        return RecommendHolder(parent, R.layout.item_recommand_list)
    }
}
