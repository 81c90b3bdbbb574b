/*
 * Shows the result of a live-room anchor search. search() passes the name to the presenter, which
 * reports back through loadData with one AttentionBean or null. loadData switches between an
 * empty-state view and a single anchor card, filling in the avatar, name, signature and a state
 * badge, and it keeps the bean for click handling. A click on the card opens the anchor's personal
 * home page. A click on the badge opens either a pre-start page or the watch screen, chosen by
 * liveState. Until a bean has been loaded, onClick ignores every click.
 */
package com.pridelio.mall.livePlugin.live.view.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.pridelio.base.BaseFragment
import com.pridelio.image.ImageLoader
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.live.IView.LiveSearchResultView
import com.pridelio.mall.livePlugin.live.presenter.LiveSearchResultPresenter
import com.pridelio.mall.livehttp.model.AttentionBean
import com.pridelio.mall.liverouter.ILiveRouter
import com.pridelio.router.RouterClient

class LiveRoomSearchResultFragment : BaseFragment<LiveSearchResultPresenter>(), LiveSearchResultView, View.OnClickListener{
    private var emptyText: TextView? = null
    /**
     * Holds the last result that had an anchorUid. It stays null until loadData accepts data, and
     * onClick returns early while it is null. A later empty result hides the card but leaves this
     * value unchanged.
     */
    var bean: AttentionBean? = null
    override fun createPresenter(): LiveSearchResultPresenter {
        return LiveSearchResultPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_room_search_result
    }

    override fun initView() {
        emptyText = rootview.findViewById<TextView>(R.id.tv_empty_info)
    }

    override fun initData() {
        // The empty-state message is set only once here. loadData decides whether its container is
        // shown.
        emptyText?.text = "没有搜索到相关主播，请重新搜索哦~"
        rootview.findViewById<TextView>(R.id.tv_follow_live_state).setOnClickListener(this)
        rootview.findViewById<RelativeLayout>(R.id.rl_live_layout).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (bean==null) return
        // This is an identity comparison against a fresh lookup. It works because findViewById
        // returns the same View instance on each call.
        if (v===rootview.findViewById<RelativeLayout>(R.id.rl_live_layout)){
            RouterClient.get(ILiveRouter::class.java).startLivePersonalHomeActivity(activity,bean!!.anchorUid)
        }else if (v===rootview.findViewById<TextView>(R.id.tv_follow_live_state)){
            // liveState 0 opens the not-started page, with a fixed 0 and the liveId. liveState 1
            // opens the watch screen. Any other value does nothing, and loadData hides the badge
            // in that case anyway.
            if (bean!!.liveState==0) { //预约
                RouterClient.get(ILiveRouter::class.java).startLiveNoStartActivity(activity,0,bean!!.liveId)
            }else if (bean!!.liveState==1){ // 跳到直播的方法
                RouterClient.get(ILiveRouter::class.java).startWatchLiveActivity(mContext,bean?.liveId,null)
            }
        }
    }
    fun search(name:String){
        mBasePresenter.searchRoom(name)
    }
    override fun loadData(data: AttentionBean?) {
        // Data is accepted only when it carries an anchorUid. A null result, or one without a uid,
        // shows the empty state instead.
        if (data!==null&&data.anchorUid!=null){
            bean=data
            rootview.findViewById<View>(R.id.search_empty).visibility=View.GONE
            rootview.findViewById<RelativeLayout>(R.id.rl_live_layout).visibility=View.VISIBLE
            ImageLoader.image().setCircleImage(rootview.findViewById<ImageView>(R.id.iv_follow_head),data.headImg,R.drawable.shape_circle_gray)
            rootview.findViewById<TextView>(R.id.tv_follow_name).text=data.username
            rootview.findViewById<TextView>(R.id.tv_follow_sign).text=data.manifesto
//liveState(直播状态（0-预约 1-直播中）)
                if (data.liveState == 0 || data.liveState == 1) {
                    rootview.findViewById<TextView>(R.id.tv_follow_live_state).visibility = View.VISIBLE
                    if (data.liveState == 0) {
                        rootview.findViewById<TextView>(R.id.tv_follow_live_state).text = "预约"
                    } else if (data.liveState == 1) {
                        rootview.findViewById<TextView>(R.id.tv_follow_live_state).text = "直播中"
                    }
                } else {
                    rootview.findViewById<TextView>(R.id.tv_follow_live_state).visibility = View.GONE
                }
                // Replaces the signature set above. A placeholder is shown when manifesto is null
                // or empty, because TextUtils.isEmpty treats both the same way.
                rootview.findViewById<TextView>(R.id.tv_follow_sign).text = if (!TextUtils.isEmpty(data.manifesto)) data.manifesto else "这个人很懒，什么都没有留下～"
        }else{
            rootview.findViewById<View>(R.id.search_empty).visibility=View.VISIBLE
            rootview.findViewById<RelativeLayout>(R.id.rl_live_layout).visibility=View.GONE
        }

    }

    companion object{
        /**
         * Stores the name in the arguments under "searchname". The query itself runs only when
         * search() is called.
         */
        fun getInstance(name:String):LiveRoomSearchResultFragment{
            val fragment=LiveRoomSearchResultFragment()
            val bundle=Bundle()
            bundle.putString("searchname",name)
            fragment.arguments=bundle
            return fragment
        }
    }
}
