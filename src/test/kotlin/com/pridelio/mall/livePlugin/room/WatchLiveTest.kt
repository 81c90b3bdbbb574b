/*
 * Opens live and replay screens the way a viewer does, from the first row of
 * LiveCategoryListFragment hosted in a bare FragmentActivity, and checks what plays and which
 * controls show. open() taps the row, moves the host to stopped and builds the activity from the
 * intent the tap started. Every controller is kept in screens so tearDown can close them all.
 * setUp resets and logs in as 20484 before the host is built.
 */
package com.pridelio.mall.livePlugin.room

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.evvolor.musen.radiolive.im.message.MsgModel.LiveEndMessage
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.TestHost
import com.pridelio.mall.livePlugin.live.view.activity.LiveCategoryListFragment
import com.pridelio.mall.livePlugin.mLiveBean
import com.pridelio.mall.livePlugin.watch.view.LivePlaybackActivity
import com.pridelio.mall.livePlugin.watch.view.WatchLiveActivity
import com.pridelio.mall.livehttp.model.LiveListBean
import com.tencent.rtmp.TXLivePlayer
import io.rong.imlib.IMServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A viewer in a live room and in a replay, opened from the lists as the viewer opens them. */
@RunWith(RobolectricTestRunner::class)
class WatchLiveTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            TestHost.backend()
        }
    }

    private lateinit var host: FragmentActivity
    /**
     * screens[0] is always the host; open adds the screen it builds as screens[1].
     */
    private val screens = mutableListOf<ActivityController<*>>()
    /**
     * The tapped row, kept for the assertions on what the screen plays.
     */
    private lateinit var row: LiveListBean

    @Before
    fun setUp() {
        TestHost.reset()
        Room.login("20484")
        // The host goes into screens first, which open relies on when it stops screens[0].
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { screens.add(it) }.get()
    }

    @After
    fun tearDown() {
        // Closes every controller that was built, the host and the opened screen alike.
        screens.forEach { it.close() }
        TestHost.closeWindows()
    }

    /** Taps the first row of the list of lives (type "0") or replays ("1") and builds the screen its route started. */
    private fun <A : Activity> open(type: String, screen: Class<A>): A {
        val list = LiveCategoryListFragment().apply { arguments = Bundle().apply { putString("id", ""); putString("type", type) } }
        // commitNow creates the list's view at once, so its load can start before the wait.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        TestHost.await { list.adapter.itemCount > 0 }
        // The first row is read only after the wait has seen at least one item.
        row = list.adapter.getItem(0)
        // A null view is passed because the click handler is called directly with position 0.
        list.onItemClick(null, 0)
        screens[0].pause().stop() // the list goes under the screen it opened
        // The screen is built from the intent the tap started, as a real start would be, and is
        // kept for tearDown.
        return Robolectric.buildActivity(screen, shadowOf(host).nextStartedActivity).setup().also { screens.add(it) }.get()
    }

    @Test
    fun aViewerOpeningALiveFromTheListPlaysItsPullUrlWithTheViewersButtons() {
        val watch = open("0", WatchLiveActivity::class.java)
        // Playing alone is not enough: the placeholder background must also be gone.
        TestHost.await { watch.mLivePlayer.isPlaying && watch.findViewById<View>(R.id.iv_watch_bg).visibility == View.GONE }
        // The player gets the row's pull URL unchanged, as an FLV live stream.
        assertEquals(row.appPullUrl, watch.mLivePlayer.playUrl)
        assertEquals(TXLivePlayer.PLAY_TYPE_LIVE_FLV, watch.mLivePlayer.playType)
        // mLiveBean is package-level state; the room must have filled it from the live the row
        // named.
        assertEquals(row.liveName, mLiveBean.liveName)
        // The settings button stays hidden for a viewer.
        assertEquals(View.GONE, watch.findViewById<View>(R.id.iv_live_setting).visibility)
        assertEquals("来和主播聊聊呀", watch.findViewById<TextView>(R.id.tv_live_chat).text.toString())

        // the gift button opens the gift panel with the list loaded ahead
        TestHost.await { runCatching { watch.mFragmentLiveButton.mLiveGiftBeans }.isSuccess }
        watch.findViewById<View>(R.id.iv_live_send_gift).performClick()
        lateinit var panel: DialogFragment
        // The panel is a child of the bottom bar's fragment, found under LiveGiftListDialog.
        TestHost.await { (watch.mFragmentLiveButton.childFragmentManager.findFragmentByTag("LiveGiftListDialog") as DialogFragment?)?.also { panel = it } != null }
        // The panel receives the list the bar loaded, under live_gift_list.
        assertEquals(watch.mFragmentLiveButton.mLiveGiftBeans, panel.requireArguments().getSerializable("live_gift_list"))

        // the live ends: the viewer leaves the room
        IMServer.postToChatRoom(mLiveBean.roomId, LiveEndMessage(), null)
        TestHost.await { watch.isFinishing }
        screens[1].close()
    }

    @Test
    fun aReplayFromTheListPlaysItsReplayAddress() {
        val replay = open("1", LivePlaybackActivity::class.java)
        TestHost.await { replay.mLivePlayer.isPlaying }
        // This matches the backend's playback detail for an ended live, which points at
        // replay/<id>.mp4 under its URL.
        assertTrue(replay.mLivePlayer.playUrl.endsWith("replay/" + row.id + ".mp4"))
        assertEquals(TXLivePlayer.PLAY_TYPE_VOD_MP4, replay.mLivePlayer.playType)
        // In a replay the user-count view shows the room number.
        assertEquals("房间号：" + row.roomId, replay.findViewById<TextView>(R.id.iv_radio_live_user_count).text.toString())
        // The ranking entry that RankingAndShareTest opens is hidden in a replay.
        assertEquals(View.GONE, replay.findViewById<View>(R.id.ll_smart_bean).visibility)
    }
}
