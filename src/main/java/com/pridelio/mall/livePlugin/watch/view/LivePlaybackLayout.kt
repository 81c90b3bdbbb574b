/*
 * Hosts the playback room overlay: it subscribes to the EventBus when constructed, looks up the
 * header and button fragments and the gift view in init, and reacts to room events on the main
 * thread. A received-gift event pushes the gift count into the stored bean and the header, then
 * plays the gift; a sent-gift event plays only when the sender is the current user. setLiveBean,
 * startThumbUpView and onEvent all use the fragment fields, so init must have assigned them before
 * any of these runs.
 */
package com.pridelio.mall.livePlugin.watch.view

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.gift.LiveRoomEvent
import com.pridelio.mall.livePlugin.gift.layout.BaseRelativeLayout
import com.pridelio.mall.livePlugin.gift.layout.LiveGiftView
import com.pridelio.mall.livePlugin.im.MessageManager
import com.pridelio.mall.livePlugin.message.view.LiveButtonFragment
import com.pridelio.mall.livePlugin.message.view.LiveHeadFragment
import com.pridelio.mall.livehttp.model.LiveBean
import io.rong.imlib.model.UserInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LivePlaybackLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : BaseRelativeLayout(context, attributeSet) {

    /**
     * Assigned by setLiveBean; the gift-received branch writes the bean count into it.
     */
    lateinit var mLiveBean: LiveBean

    lateinit var mFragmentLiveHeader: LiveHeadFragment
    lateinit var mFragmentLiveButton: LiveButtonFragment
    lateinit var mLiveGiftView: LiveGiftView

    /**
     * Registration happens at construction, before init assigns the fragment fields, and onDestroy
     * is the only place that unregisters it.
     */
    init {
        EventBus.getDefault().register(this)
    }


    override fun init() {
        // The cast needs the view to be inflated with a FragmentActivity context; any other
        // context throws ClassCastException here.
        val activity = context as FragmentActivity
        mFragmentLiveHeader =
            activity.supportFragmentManager.findFragmentById(R.id.fragment_live_header) as LiveHeadFragment
        mFragmentLiveButton =
            activity.supportFragmentManager.findFragmentById(R.id.fragment_live_button) as LiveButtonFragment
        mLiveGiftView = findViewById(R.id.live_gift_view)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_live_playback
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LiveRoomEvent) {
        when (event.type) {
            // a gift was received in the room
            4 -> {
                val gift = event.gift
                // The bean is guarded because setLiveBean may not have been called yet; the header
                // and gift view are updated either way.
                if (::mLiveBean.isInitialized) mLiveBean.giftQb = gift.giftNum
                mFragmentLiveHeader.setSmartBeanCount(gift.giftNum)
                mLiveGiftView.receiveGift(gift)
            }
            // a gift sent by the current user
            5 -> {
                val myGift = event.gift
                val currentUser: UserInfo = MessageManager.getInstance().getCurrentUser()
                // Compares the event sender's id with the current user's id, so gifts from anyone
                // else are dropped in this branch.
                if (currentUser.getUserId() == myGift.getUserId()) mLiveGiftView.receiveMyGift(
                    myGift
                )
            }
        }
    }


    fun startThumbUpView() {
        mFragmentLiveButton.startThumbUpView()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun setLiveBean(mLiveBean: LiveBean) {
        this.mLiveBean = mLiveBean
        // Both fragments get the same bean object the gift branch later writes giftQb into.
        mFragmentLiveButton.setLiveBean(mLiveBean)
        mFragmentLiveHeader.setLiveBean(mLiveBean)
    }
}
