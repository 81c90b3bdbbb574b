/*
 * Plays one recorded live. initView attaches a TXLivePlayer to video_view, initData asks the
 * presenter for the replay detail, and showPlaybackDetail fills live_playback_layout and starts
 * playback. The screen listens on EventBus from onCreate to onDestroy.
 */
package com.pridelio.mall.livePlugin.watch.view

import android.os.Bundle
import android.view.WindowManager
import com.pridelio.base.BaseActivity
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.message.LiveEndEvent
import com.pridelio.mall.livePlugin.watch.IView.LivePlaybackView
import com.pridelio.mall.livePlugin.watch.presenter.LivePlaybackPresenter
import com.pridelio.mall.livehttp.model.LivePlaybackBean
import com.tencent.rtmp.TXLivePlayer
import kotlinx.android.synthetic.main.activity_live_playback.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A replay (extra "id"): its detail fills the replay's header (the room number instead of the
 * popularity) and buttons, and its replay address plays. Closing it from the header leaves.
 */
class LivePlaybackActivity : BaseActivity<LivePlaybackPresenter>(), LivePlaybackView {

    lateinit var mLivePlayer: TXLivePlayer

    override fun getLayoutId(): Int {
        return R.layout.activity_live_playback
    }

    override fun createPresenter(): LivePlaybackPresenter {
        return LivePlaybackPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun initTitleBar() {
        // Keeps the screen awake for the whole replay.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun initView() {
        mLivePlayer = TXLivePlayer(this)
        mLivePlayer.setPlayerView(video_view)
    }

    override fun initData() {
        mBasePresenter.getLivePlaybackDetail(intent.getStringExtra("id"))
    }

    override fun showPlaybackDetail(playbackBean: LivePlaybackBean?) {
        // With no detail nothing plays and the header stays empty.
        playbackBean ?: return
        live_playback_layout.setLiveBean(playbackBean)
        live_playback_layout.mFragmentLiveHeader.setPlaybackData(playbackBean)
        // The play URL is opened as an MP4 on-demand file, not as a live stream.
        mLivePlayer.startPlay(playbackBean.playUrl, TXLivePlayer.PLAY_TYPE_VOD_MP4)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LiveEndEvent) {
        // Any LiveEndEvent ends the screen, whatever its type or message, including one posted for
        // another screen while this one is registered.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Playback stops before video_view and live_playback_layout are torn down.
        mLivePlayer.stopPlay(true)
        video_view.onDestroy()
        live_playback_layout.onDestroy()
    }
}
