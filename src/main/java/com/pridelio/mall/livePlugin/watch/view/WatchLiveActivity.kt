/*
 * Drives a viewer's room through a chain of callbacks. onCreate subscribes to EventBus. initView
 * finds the three fragments, binds a TXLivePlayer to video_view and starts the phone listener.
 * initData sends two requests: the base presenter answers through showPlaybackDetail and
 * mGiftListPresenter through showGiftList. The player reports back through onPlayEvent, and room
 * events reach the onEvent handlers on the main thread. The lateinit fields are assigned only in
 * initView, so every later callback and onDestroy need it to have run first.
 */
package com.pridelio.mall.livePlugin.watch.view

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.pridelio.base.BaseActivity
import com.pridelio.image.ImageLoader
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.callback.TXPhoneStateListener
import com.pridelio.mall.livePlugin.dialog.event.ChatTextInputEvent
import com.pridelio.mall.livePlugin.dialog.event.OPEN_AITA_PANLE_EVENT
import com.pridelio.mall.livePlugin.dialog.event.OPEN_INPUT_PANLE_EVENT
import com.pridelio.mall.livePlugin.gift.LiveRoomEvent
import com.pridelio.mall.livePlugin.gift.page.IView.LiveGiftListView
import com.pridelio.mall.livePlugin.gift.page.presenter.LiveGiftListPresenter
import com.pridelio.mall.livePlugin.im.MessageManager
import com.pridelio.mall.livePlugin.mLiveBean
import com.pridelio.mall.livePlugin.message.LiveEndEvent
import com.pridelio.mall.livePlugin.message.view.ChatTextFragment
import com.pridelio.mall.livePlugin.message.view.LiveButtonFragment
import com.pridelio.mall.livePlugin.message.view.LiveHeadFragment
import com.pridelio.mall.livePlugin.watch.IView.LivePlaybackView
import com.pridelio.mall.livePlugin.watch.presenter.LivePlaybackPresenter
import com.pridelio.mall.livehttp.model.LiveGiftBean
import com.pridelio.mall.livehttp.model.LivePlaybackBean
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXLivePlayer
import kotlinx.android.synthetic.main.activity_watch_live.*
import kotlinx.android.synthetic.main.layout_watch_live_portrait.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A viewer's live room (extras "liveId" and "pullUrl", which may be empty): the live is read through
 * the replay detail (the live's bean plus its replay address), the stream plays from the pull URL
 * (else the replay address), and the room's head, chat and button fragments run as the bean's user
 * type (0: viewer). The gift list is loaded ahead for the gift button. Ending the live, or closing
 * it, leaves the room.
 */
class WatchLiveActivity : BaseActivity<LivePlaybackPresenter>(), LivePlaybackView, LiveGiftListView,
    ITXLivePlayListener, View.OnClickListener {

    /**
     * All three are looked up from the layout in initView, and the chat fragment is linked to the
     * head fragment there.
     */
    lateinit var mFragmentChatText: ChatTextFragment
    lateinit var mFragmentLiveHead: LiveHeadFragment
    lateinit var mFragmentLiveButton: LiveButtonFragment
    /**
     * Created in initView and stopped in onDestroy. It is also handed to the phone listener, so
     * both share one player.
     */
    lateinit var mLivePlayer: TXLivePlayer
    lateinit var mPhoneListener: TXPhoneStateListener
    /**
     * Built when the activity is constructed, not through createPresenter. Its results come back
     * through showGiftList, and onDestroy destroys it by hand.
     */
    private val mGiftListPresenter = LiveGiftListPresenter(this)

    override fun getLayoutId(): Int {
        return R.layout.activity_watch_live
    }

    override fun createPresenter(): LivePlaybackPresenter {
        return LivePlaybackPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairs with the unregister in onDestroy. Without it, none of the three onEvent handlers
        // would receive anything.
        EventBus.getDefault().register(this)
    }

    override fun initTitleBar() {
        // The flag belongs to this window, so the screen can sleep again once the room is left.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun initView() {
        mFragmentChatText = supportFragmentManager.findFragmentById(R.id.fragment_chat_text) as ChatTextFragment
        mFragmentLiveHead = supportFragmentManager.findFragmentById(R.id.fragment_head_portrait_list) as LiveHeadFragment
        mFragmentLiveButton = supportFragmentManager.findFragmentById(R.id.fragment_live_button) as LiveButtonFragment
        // Must follow the three lookups above, because both fragments have to exist before they
        // can be linked.
        mFragmentChatText.setUserIntoBridge(mFragmentLiveHead)
        mLivePlayer = TXLivePlayer(this)
        // Frames render into video_view, and player events come back to this activity's
        // onPlayEvent and onNetStatus.
        mLivePlayer.setPlayerView(video_view)
        mLivePlayer.setPlayListener(this)
        mPhoneListener = TXPhoneStateListener(this, null, mLivePlayer)
        mPhoneListener.startListen()
        video_view.setOnClickListener(this)
    }

    override fun initData() {
        // If the "liveId" extra is missing, getStringExtra passes null on. The reply arrives in
        // showPlaybackDetail.
        mBasePresenter.getLivePlaybackDetail(intent.getStringExtra("liveId"))
        mGiftListPresenter.getLiveGiftList()
    }

    override fun showPlaybackDetail(playbackBean: LivePlaybackBean?) {
        // A null detail leaves the fragments unset, the cover showing and nothing playing.
        playbackBean ?: return
        // The button fragment sets the shared live bean, which the chat reads once in the room.
        mFragmentLiveHead.setLiveBean(playbackBean)
        mFragmentLiveButton.setLiveBean(playbackBean)
        mFragmentChatText.setLiveBean(playbackBean)
        live_gift_view.setLiveBean(playbackBean)
        ImageLoader.image().setImage(iv_watch_bg, playbackBean.livePic)
        // An empty or missing "pullUrl" extra becomes null here, so the replay address from the
        // bean is tried next.
        val liveUrl = intent.getStringExtra("pullUrl").takeUnless { it.isNullOrEmpty() }
        // With neither address, the method returns after filling the fragments, and the cover
        // stays up.
        val pullUrl = liveUrl ?: playbackBean.playUrl ?: return
        // An address starting with "rtmp" always plays as RTMP live. Otherwise a replay address
        // (liveUrl null) plays as on-demand MP4, and an extra pull URL plays as FLV live. For
        // example, extra "" with playUrl "a.mp4" gives VOD MP4, while extra "b.flv" gives FLV.
        mLivePlayer.startPlay(pullUrl, if (pullUrl.startsWith("rtmp")) TXLivePlayer.PLAY_TYPE_LIVE_RTMP else if (liveUrl == null) TXLivePlayer.PLAY_TYPE_VOD_MP4 else TXLivePlayer.PLAY_TYPE_LIVE_FLV)
    }

    override fun showGiftList(list: List<LiveGiftBean>) {
        // Receives the list requested in initData and passes it on ahead of any use of the gift
        // button.
        mFragmentLiveButton.preLoadLiveGiftList(list)
    }

    override fun showRemainQb(qb: String?) {
    }

    override fun paySuccess() {
    }

    override fun onPlayEvent(event: Int, param: Bundle?) {
        // The cover stays until the stream shows.
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            iv_watch_bg.visibility = View.GONE
        }
    }

    override fun onNetStatus(status: Bundle?) {
    }

    override fun onClick(v: View?) {
        // Each tap sends its own like, plays the thumb-up animation and closes the input panel.
        if (v == video_view) {
            mFragmentLiveButton.startThumbUpView()
            MessageManager.getInstance().thumbUp(null)
            mFragmentChatText.hideInputPanle()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LiveRoomEvent) {
        // Event types other than 3, 4 and 5 are ignored.
        when (event.type) {
            3 -> mFragmentChatText.hideInputPanle()
            4 -> {
                // The gift's giftNum replaces the shared bean's giftQb and the head count
                // outright; it is not added to the old value.
                mLiveBean.giftQb = event.gift.giftNum
                mFragmentLiveHead.setSmartBeanCount(event.gift.giftNum)
                live_gift_view.receiveGift(event.gift)
            }
            // Only the viewer's own gifts take the viewer's banner.
            5 -> if (MessageManager.getInstance().currentUser.userId == event.gift.userId) live_gift_view.receiveMyGift(event.gift)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatTextInputEvent) {
        // Input types other than the two panel events are ignored.
        when (event.inputType) {
            OPEN_AITA_PANLE_EVENT -> mFragmentChatText.openAitaPanle(event.userInfo)
            OPEN_INPUT_PANLE_EVENT -> mFragmentChatText.openInputPanle()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LiveEndEvent) {
        // finish leads to onDestroy, which stops the player and drops the subscriptions.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the register from onCreate, then releases what initView and the gift presenter
        // hold.
        EventBus.getDefault().unregister(this)
        mGiftListPresenter.onDestroy()
        // The player is stopped before video_view, the view it renders into, is destroyed.
        mLivePlayer.stopPlay(true)
        video_view.onDestroy()
        // Ends the listening that initView started.
        mPhoneListener.endListen()
        live_gift_view.onDestroy()
    }
}
