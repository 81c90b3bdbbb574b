/*
 * Tests the anchor's live room, RadioLiveActivity, opened with the live bean that the live-state
 * API returns for user 20481. RxJava's computation scheduler is replaced by a TestScheduler, so
 * the 3-2-1 countdown moves only when a test advances the clock; countDown() advances it and waits
 * for the pusher to push. The private mLivePusher is read by reflection to check push state, URL,
 * mute and camera. Chat-room traffic goes through the in-process IMServer, covering the countdown,
 * push errors and reconnect, settings, closing, a ban and ends from the service.
 */
package com.pridelio.mall.livePlugin.room

import android.content.Intent
import backend.MallBackend
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvolor.musen.radiolive.im.message.MsgModel.LiveEndMessage
import com.evvolor.musen.radiolive.im.message.MsgModel.StartPushMessage
import com.pridelio.http.HttpApi
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.TestHost
import com.pridelio.mall.livePlugin.radiolive.view.RadioLiveActivity
import com.pridelio.mall.livePlugin.radiolive.view.RadioLiveOverActivity
import com.pridelio.mall.livePlugin.radiolive.view.adapter.RadioLiveOverAdapter
import com.pridelio.mall.livehttp.LiveApi
import com.pridelio.mall.livehttp.model.LiveBean
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXLivePusher
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import io.rong.imlib.IMServer
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.TimeUnit

/** The anchor's live room, opened as the live-state screen opens it for live 30001. */
@RunWith(RobolectricTestRunner::class)
class AnchorLiveTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            TestHost.backend()
        }
    }

    /**
     * A new TestScheduler per test instance; nothing on the computation scheduler runs until
     * advanceTimeBy moves it.
     */
    private val clock = TestScheduler()
    private lateinit var bean: LiveBean
    private lateinit var room: ActivityController<RadioLiveActivity>
    private lateinit var activity: RadioLiveActivity

    @Before
    fun setUp() {
        TestHost.reset()
        // Installed before the activity is built so the countdown subscribes to this clock;
        // RxJavaPlugins.reset undoes it in tearDown.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        Room.login("20481")
        // Takes the bean as the live-state screen would, so the room gets the same push URL, room
        // id and live id the backend holds.
        bean = HttpApi.get(LiveApi::class.java).liveSatte.blockingFirst().data.liveInfo
        val intent = Intent(RuntimeEnvironment.getApplication(), RadioLiveActivity::class.java).putExtra("live_bean", bean)
        room = Robolectric.buildActivity(RadioLiveActivity::class.java, intent).setup()
        activity = room.get()
    }

    @After
    fun tearDown() {
        // The room is closed before RxJava is reset, so its teardown runs under the scheduler it
        // started with.
        room.close()
        RxJavaPlugins.reset()
        TestHost.closeWindows()
    }

    /**
     * The name must match the activity's private field; a rename fails only at run time.
     */
    private fun pusher(): TXLivePusher = ReflectionHelpers.getField(activity, "mLivePusher")

    private fun <V : View> view(id: Int): V = activity.findViewById<V>(id)!!

    /** Runs the 3-2-1 countdown to its end. */
    private fun countDown() {
        // Moves the clock past the countdown's end; pushing begins only after the last tick.
        clock.advanceTimeBy(5, TimeUnit.SECONDS)
        TestHost.await { pusher().isPushing }
    }

    /** The screen the room started once it ends, and no second one after its answers have come. */
    private fun startedOnce(): Intent {
        val started = shadowOf(activity).nextStartedActivity
        TestHost.quiet()
        assertNull(shadowOf(activity).nextStartedActivity)
        return started
    }

    @Test
    fun startingALiveCountsDownThenPushesToTheBeansUrlAndTellsTheRoom() {
        val heard = mutableListOf<Message>()
        // Connects a second client as a viewer; its handler records every message and returns
        // false.
        val viewer = IMServer.connectClient(IMServer.issueToken("48402", "小王", null)) { m, _ -> heard.add(m); false }!!
        viewer.joinChatRoom(bean.roomId, -1, object : RongIMClient.OperationCallback() {
            override fun onSuccess() {}
            override fun onError(errorCode: RongIMClient.ErrorCode) = throw AssertionError(errorCode.name)
        })
        // Before the clock moves the countdown reads 3 and the pusher is idle; the heat label is
        // countHot plus its suffix.
        assertEquals("3", view<TextView>(R.id.tv_live_countdown).text.toString())
        assertEquals("小美", view<TextView>(R.id.iv_radio_live_user_name).text.toString())
        assertEquals(bean.countHot + "人气", view<TextView>(R.id.iv_radio_live_user_count).text.toString())
        assertFalse(pusher().isPushing)

        countDown()
        assertEquals(bean.pushUrl, pusher().pushUrl)
        assertEquals(View.GONE, view<View>(R.id.rl_live_countdown).visibility)
        // The start message reaches the chat room after pushing begins, so the viewer has recorded
        // it.
        assertTrue(heard.any { it.content is StartPushMessage })
        TestHost.await { ShadowToast.getTextOfLatestToast() == "直播已开始" }
    }

    @Test
    fun pushErrorsStopThePushWithTheirMessageAndTheNetworkComingBackPushesAgain() {
        countDown()
        for ((event, text) in listOf(TXLiveConstants.PUSH_ERR_OPEN_CAMERA_FAIL to "无法打开摄像头，需要摄像头权限",
                TXLiveConstants.PUSH_ERR_OPEN_MIC_FAIL to "无法打开麦克风，需要麦克风权限",
                TXLiveConstants.PUSH_ERR_NET_DISCONNECT to "网络异常，请检查网络")) {
            // Errors are fed straight to onPushEvent; each shows its own toast and stops the push.
            activity.onPushEvent(event, Bundle())
            assertEquals(text, ShadowToast.getTextOfLatestToast())
            assertFalse(pusher().isPushing)
        }
        // A connectivity broadcast with networkType 1 makes the room push again to the same URL.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE")
                .putExtra("networkType", 1))
        TestHost.await { pusher().isPushing }
        assertEquals(bean.pushUrl, pusher().pushUrl)
    }

    @Test
    fun muteFromTheSettingsDialogMutesThePusher() {
        countDown()
        view<View>(R.id.iv_live_setting).performClick()
        // Row 2 toggles mute both ways with a toast each time, and row 0 switches away from the
        // front camera.
        val settings = Room.dialogRows(activity, "LiveSettingDialog", R.id.rv_setting)
        Room.click(settings, 2)
        assertTrue(pusher().isMute)
        assertEquals("已静音", ShadowToast.getTextOfLatestToast())
        Room.click(settings, 2)
        assertFalse(pusher().isMute)
        assertEquals("已取消静音", ShadowToast.getTextOfLatestToast())
        Room.click(settings, 0)
        assertFalse(pusher().isFrontCamera)
    }

    @Test
    fun closingAsksThenEndsTheLiveAndShowsItsStatistics() {
        countDown()
        view<View>(R.id.iv_live_close).performClick()
        // Back dismisses only the question: once pending work settles the room is still open and
        // pushing.
        ShadowDialog.getLatestDialog().onBackPressed() // the back key only closes the question
        TestHost.quiet()
        assertFalse(activity.isFinishing)
        assertTrue(pusher().isPushing)
        view<View>(R.id.iv_live_close).performClick()
        // Confirming ends the live, finishes the room and starts the over screen exactly once.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_confirm).performClick()
        TestHost.await { activity.isFinishing }
        val over = startedOnce()
        assertEquals(RadioLiveOverActivity::class.java.name, over.component!!.className)

        val screen = Robolectric.buildActivity(RadioLiveOverActivity::class.java, over).setup().get()
        val stats = screen.findViewById<RecyclerView>(R.id.rv_live_over_info).adapter as RadioLiveOverAdapter
        TestHost.await { stats.itemCount > 0 }
        // Expected statistics come from the same API the over screen calls, compared in order as
        // name and value pairs.
        val expected = HttpApi.get(LiveApi::class.java).getLiveEndStatistics(bean.liveId).blockingFirst().data
        assertEquals(expected.map { it.name to it.value }, stats.data.map { it.name to it.value })
        assertEquals("小美", screen.findViewById<TextView>(R.id.tv_live_over_name).text.toString())
    }

    @Test
    fun aBanFromTheRoomEndsTheLiveWithItsReason() {
        countDown()
        // The ban arrives through the backend; its toast shows without a wait, and the over screen
        // receives the reason as forbiddenMessage.
        MallBackend.forbidLive(bean.liveId, "直播内容违规")
        assertEquals("您已被禁播", ShadowToast.getTextOfLatestToast())
        TestHost.await { activity.isFinishing }
        assertEquals("直播内容违规", startedOnce().getStringExtra("forbiddenMessage"))
    }

    @Test
    fun theServiceEndingTheLiveEndsTheRoomToo() {
        countDown()
        // A LiveEndMessage posted to the chat room by itself finishes the room and opens the over
        // screen.
        IMServer.postToChatRoom(bean.roomId, LiveEndMessage(), null)
        TestHost.await { activity.isFinishing }
        assertEquals(RadioLiveOverActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFailedEndSaysSoAndKeepsTheRoom() {
        countDown()
        // With another user logged in the end request fails, so the room shows the retry toast and
        // stays open.
        TestHost.login("20484") // the service ends only the caller's own live
        view<View>(R.id.iv_live_close).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_confirm).performClick()
        TestHost.await { ShadowToast.getTextOfLatestToast() == "结束失败，请重试" }
        assertFalse(activity.isFinishing)
    }
}
