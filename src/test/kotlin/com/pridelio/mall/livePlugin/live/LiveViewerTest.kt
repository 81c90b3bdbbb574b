/*
 * Exercises the viewer side of the live plugin: searching by room number and its stored history,
 * booking an upcoming live and reading an ended one's summary, following from a personal home page
 * and unfollowing, and following a fan back. Each test logs in a backend user, builds the home
 * activity, then opens later screens from the intent the previous one queued, so screens are
 * chained through real intents and extras. Backend effects are checked in MallBackend state once
 * the UI shows them. Setup matches the main-screen test: backend once per class, reset before and
 * window cleanup after each test.
 */
package com.pridelio.mall.livePlugin.live

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.MallBackend
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.TestHost
import com.pridelio.mall.livePlugin.live.view.activity.LiveMainActivity
import com.pridelio.mall.livePlugin.live.view.activity.LiveNoStartActivity
import com.pridelio.mall.livePlugin.live.view.activity.LivePersonalHomeActivity
import com.pridelio.mall.livePlugin.live.view.activity.LiveRoomSearchActivity
import com.pridelio.mall.liverouter.ILiveRouter
import com.pridelio.router.RouterClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LiveViewerTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            TestHost.backend()
        }
    }

    @Before
    fun reset() = TestHost.reset()

    @After
    fun closeWindows() = TestHost.closeWindows()

    /** Opens the screen the activity's last route started. */
    private fun <T : Activity> Activity.open(screen: Class<T>): T =
        Robolectric.buildActivity(screen, shadowOf(this).nextStartedActivity).setup().get()

    /**
     * Returns the text as a String so it compares with literals; a missing view fails the test at
     * once.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The row showing text in a list of the activity, once there. */
    private fun Activity.row(list: Int, text: String): View {
        // Looks the list up again on every poll because it may not be inflated yet; after the wait
        // the second lookup finds the row.
        TestHost.await { findViewById<RecyclerView>(list)?.rowWith(text) != null }
        return findViewById<RecyclerView>(list).rowWith(text)!!
    }

    /**
     * Returns the controller so a test can drive the home's lifecycle; main() serves tests that
     * need only the activity.
     */
    private fun home() = Robolectric.buildActivity(LiveMainActivity::class.java).setup()

    private fun main() = home().get()

    @Test
    fun searchByRoomNumberAndItsHistory() {
        TestHost.login("20484")
        val home = home()
        val main = home.get()
        main.findViewById<View>(R.id.iv_search).performClick()
        val screen = Robolectric.buildActivity(LiveRoomSearchActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        // Pausing and stopping the home mirrors it going under the search screen.
        home.pause().stop() // under the search
        val search = screen.get()
        search.findViewById<View>(R.id.iv_search).performClick()
        // An empty field is refused with a toast before any request.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())

        // Two searches in order give the history its two entries; each waits for the result card's
        // name before typing the next.
        for ((room, anchor) in listOf("880001" to "小美", "880002" to "阿强")) {
            search.findViewById<EditText>(R.id.ed_search).setText(room)
            search.findViewById<View>(R.id.iv_search).performClick()
            TestHost.await { search.text(R.id.tv_follow_name) == anchor }
        }
        // The card now holds the last search, 880002, shown as live; tapping its state opens the
        // room with liveId 30002.
        assertEquals("直播中", search.text(R.id.tv_follow_live_state))
        search.findViewById<View>(R.id.tv_follow_live_state).performClick()
        assertEquals("30002", shadowOf(search).nextStartedActivity.getStringExtra("liveId"))

        // back to the history, reloaded when the screen comes back: newest first; a tap searches again
        search.onBackPressed()
        screen.pause().stop().restart().resume() // under the live room, and back
        val history = search.findViewById<RecyclerView>(R.id.rv_search_record)
        TestHost.await { history.childCount == 2 }
        // Newest first: 880002, searched last, is row 0, and tapping 880001 runs that search
        // again.
        assertEquals("880002", (history.getChildAt(0).findViewById<TextView>(R.id.tv_search_record)).text)
        history.rowWith("880001")!!.performClick()
        TestHost.await { search.text(R.id.tv_follow_name) == "小美" }

        search.onBackPressed()
        // Deleting needs the confirm button in the dialog; the history then hides and the
        // backend's search array for 20484 is empty.
        search.findViewById<View>(R.id.tv_delete_record).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.pridelio.mall.style.R.id.bt_confirm).performClick()
        TestHost.await { history.visibility == View.GONE }
        assertTrue(MallBackend.state().getJSONObject("searches").getJSONArray("20484").isEmpty())
    }

    @Test
    fun bookAnUpcomingLiveAndSeeAnEndedOnesSummary() {
        TestHost.login("20485")
        val main = main()
        // Type 0 opens the booking view for live 30004; type 1 below opens the ended summary for
        // 30005, as their asserts show.
        RouterClient.get(ILiveRouter::class.java).startLiveNoStartActivity(main, 0, "30004")
        val booking = main.open(LiveNoStartActivity::class.java)
        TestHost.await { booking.text(R.id.tv_live_function) == "预约直播" }
        assertEquals("丽丽", booking.text(R.id.tv_live_name))
        // The hour field fills from a timer after the data arrives, so it is awaited rather than
        // read straight away.
        TestHost.await { booking.text(R.id.tv_live_count_down_hour) == "02" }
        booking.findViewById<View>(R.id.tv_live_function).performClick()
        TestHost.await { booking.text(R.id.tv_live_function) == "已预约" }
        // A second tap on a booked live only toasts; the label stays booked.
        booking.findViewById<View>(R.id.tv_live_function).performClick()
        assertEquals("您已预约本场直播！", ShadowToast.getTextOfLatestToast())

        RouterClient.get(ILiveRouter::class.java).startLiveNoStartActivity(main, 1, "30005")
        val ended = main.open(LiveNoStartActivity::class.java)
        TestHost.await { ended.text(R.id.tv_this_field_num) == "2046人看过" }
        assertEquals("直播已结束", ended.text(R.id.tv_live_now_sate))
    }

    @Test
    fun followFromTheHomePageThenUnfollowInMyFollows() {
        TestHost.login("20485")
        val main = main()
        RouterClient.get(ILiveRouter::class.java).startLivePersonalHomeActivity(main, "20483")
        val home = main.open(LivePersonalHomeActivity::class.java)
        TestHost.await { home.text(R.id.tv_personal_name) == "丽丽" }
        // The ?. lets the wait poll before the room-number view exists.
        TestHost.await { home.findViewById<TextView>(R.id.tv_live_room_num)?.text == "直播间号：880003" }
        home.findViewById<View>(R.id.tv_follow_fuction).performClick()
        TestHost.await { home.text(R.id.tv_follow_fuction) == "已关注" }
        home.findViewById<View>(R.id.toolbar_live_left).performClick()
        TestHost.await { home.isFinishing }

        main.findViewById<View>(R.id.rb_my_follow).performClick()
        // Unfollowing uses the button inside that user's row; the other followed row must remain,
        // and the backend follows of 20485 shrink to 20481.
        main.row(R.id.xv_live_follow, "丽丽").findViewById<View>(R.id.tv_followed).performClick()
        TestHost.await { ShadowToast.getTextOfLatestToast() == "已取消关注" }
        main.row(R.id.xv_live_follow, "小美")
        TestHost.await { main.findViewById<RecyclerView>(R.id.xv_live_follow).rowWith("丽丽") == null }
        assertEquals(listOf("20481"), MallBackend.user("20485").getJSONArray("follows"))
    }

    @Test
    fun followAFanBackAndTabsNeedALogin() {
        val main = main()
        // Nobody is logged in, so the fans tab is refused and the main tab stays checked.
        main.findViewById<View>(R.id.rb_live_fans).performClick()
        assertTrue(main.findViewById<android.widget.RadioButton>(R.id.rb_live_main).isChecked)

        TestHost.login("20481")
        main.findViewById<View>(R.id.rb_live_fans).performClick()
        val button = main.row(R.id.rv_live_fans, "小王").findViewById<TextView>(R.id.tv_fans)
        assertEquals("关注", button.text)
        button.performClick()
        // The row is fetched again on each poll because the list rebinds after the follow; the
        // label turns mutual and 20481 now follows 20484.
        TestHost.await { main.row(R.id.rv_live_fans, "小王").findViewById<TextView>(R.id.tv_fans).text == "互相关注" }
        assertTrue(MallBackend.user("20481").getJSONArray("follows").contains("20484"))

        // The fans toolbar's back finishes the whole main activity.
        main.findViewById<View>(R.id.toolbar_fans_left).performClick()
        TestHost.await { main.isFinishing }
    }
}
