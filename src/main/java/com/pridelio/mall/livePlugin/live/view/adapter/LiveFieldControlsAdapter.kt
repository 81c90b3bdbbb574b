/*
 * Turns FieldControlBean items into rows showing a round avatar and a user name. The holder
 * listens to both the row and the tv_controls_state button, so its handler can tell which was
 * tapped. setData leaves tv_controls_state unchanged.
 */
package com.pridelio.mall.livePlugin.live.view.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.pridelio.base.BaseAdapter
import com.pridelio.image.ImageLoader
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livehttp.model.FieldControlBean

/**
 * 场控列表适配器
 */
class LiveFieldControlsAdapter(context: Context) : BaseAdapter<FieldControlBean>(context) {

    /**
     * Every row uses item_live_field_controls.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): RecyclerViewHolder<*> {
        return LiveFieldControlsViewHolder(parent, R.layout.item_live_field_controls)
    }

    inner class LiveFieldControlsViewHolder(parent: ViewGroup?, layoutId: Int) : RecyclerViewHolder<FieldControlBean>(parent, layoutId) {
        init {
            itemView.setOnClickListener(this)
            itemView.findViewById<TextView>(R.id.tv_controls_state).setOnClickListener(this) // 场控状态按钮
        }

        override fun setData(data: FieldControlBean?) {
            // A null item leaves the recycled row unchanged.
            data ?: return
            // shape_circle_gray is the placeholder while imgUrl loads.
            ImageLoader.image().setCircleImage(itemView.findViewById<ImageView>(R.id.iv_controls_head), data.imgUrl, R.drawable.shape_circle_gray)
            itemView.findViewById<TextView>(R.id.tv_controls_name).text = data.userName
        }
    }

}
