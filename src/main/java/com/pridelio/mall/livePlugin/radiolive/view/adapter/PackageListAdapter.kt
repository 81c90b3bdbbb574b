/*
 * Lists shopping bags as item_shopping_package rows with an image, a name, a goods-count line and
 * a selection icon. The holder is the click listener for both the row and the select icon, so a
 * tap on either goes to the same handler. Which icon shows depends on the adapter's select value
 * and the bag's modelNum.
 */
package com.pridelio.mall.livePlugin.radiolive.view.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pridelio.base.BaseAdapter
import com.pridelio.image.ImageLoader
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livehttp.model.ShoppingPackage

/**
 * 购物篮列表适配器
 */
class PackageListAdapter(context: Context) : BaseAdapter<ShoppingPackage>(context){


    inner class PackageHolder(parent: ViewGroup?, layoutid: Int) : RecyclerViewHolder<ShoppingPackage>(parent, layoutid) {

        init {
            itemView.setOnClickListener(this)
            itemView.findViewById<ImageView>(R.id.iv_select_bag).setOnClickListener(this)
        }

        override fun setData(data: ShoppingPackage?) {
            data?.let {
                ImageLoader.image().setImage(itemView.findViewById<ImageView>(R.id.iv_shopping_pacage),it.bagImgUrl,R.mipmap.icon_bag_default)
                itemView.findViewById<TextView>(R.id.tv_name).text =it.bagName
                // The description embeds modelNum, so a bag with 3 goods shows 内含3个商品.
                itemView.findViewById<TextView>(R.id.tv_desc).text ="内含${it.modelNum}个商品"

                // The checked icon needs both a matching liveBagId and a modelNum above 0. A bag
                // with modelNum 0 shows the disabled icon even when select points at it.
                if (select!= null && select!!.liveBagId == it.liveBagId && it.modelNum>0){
                    itemView.findViewById<ImageView>(R.id.iv_select_bag).setImageResource(R.mipmap.icon_package_is_check)
                }
                else if (it.modelNum>0){
                    itemView.findViewById<ImageView>(R.id.iv_select_bag).setImageResource(R.mipmap.icon_package_no_check)
                }
                else{
                    itemView.findViewById<ImageView>(R.id.iv_select_bag).setImageResource(R.mipmap.icon_package_un_enable)
                }



            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): BaseAdapter.RecyclerViewHolder<*> = PackageHolder(parent,R.layout.item_shopping_package)



}
