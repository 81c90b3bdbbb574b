/*
 * Drives the live home screen under Robolectric against the shared test backend. One test checks
 * the category pager, paging of a category's rooms and where tapping a room leads; the other walks
 * the go-live button through each kind of account. The backend starts once per class, and each
 * test resets host state before and closes windows after, so logins and queued intents never carry
 * between tests. The helpers read laid-out list rows and consume the shadow's queue of started
 * intents, so each intent is asserted exactly once.
 */
package com.pridelio.mall.livePlugin.live

import android.app.Activity
import android.content.ComponentName
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.MallBackend
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.TestHost
import com.pridelio.mall.livePlugin.live.view.activity.LiveCategoryListFragment
import com.pridelio.mall.livePlugin.live.view.activity.LiveListFragment
import com.pridelio.mall.livePlugin.live.view.activity.LiveMainActivity
import com.pridelio.mall.user.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Package prefix joined to screen class names, so started intents are matched by class-name string
 * without importing those activities.
 */
const val LIVE = "com.pridelio.mall.livePlugin"

/** The row of a list showing text, or null (the list must be laid out). */
fun RecyclerView.rowWith(text: String): View? = (0 until childCount).map { getChildAt(it) }.firstOrNull { row ->
    ArrayList<View>().also { row.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
}

/** The component the activity started last (null: none), forgetting it. */
fun Activity.started(): ComponentName? = shadowOf(this).nextStartedActivity?.component

@RunWith(RobolectricTestRunner::class)
class LiveMainTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            // Runs once before any test because the backend is shared by the class; per-test state
            // is cleared by reset instead.
            TestHost.backend()
        }
    }

    @Before
    fun reset() = TestHost.reset()

    @After
    fun closeWindows() = TestHost.closeWindows()

    @Test
    fun mainScreenListsTheRoomsOfACategoryPagesOnLoadMoreAndOpensThem() {
        val screen = Robolectric.buildActivity(LiveMainActivity::class.java).setup()
        val main = screen.get()
        val pager = main.findViewById<ViewPager>(R.id.vp_live_list)
        // The pager gets its adapter only after the categories arrive, so titles are read after
        // the wait; the three titles give a count of three.
        TestHost.await { pager.adapter != null }
        assertEquals(listOf("美妆", "美食", "服饰"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it) })

        val list = main.supportFragmentManager.fragments.filterIsInstance<LiveListFragment>().single()
        // Category fragments sit in the list fragment's child manager, not the activity's, so they
        // are looked up there by class id.
        val beauty = list.childFragmentManager.fragments.filterIsInstance<LiveCategoryListFragment>().first { it.getClassId() == "1" }
        TestHost.await { beauty.mAdapter!!.data.size == 2 }
        assertEquals(listOf("小美的美妆课堂", "丽丽的护肤小课堂"), beauty.mAdapter!!.data.map { it.liveName })

        // The wait is on the query for page two rather than on the data, because that page adds no
        // rows here and the adapter stays at two.
        beauty.onLoadMore()
        TestHost.await { MallBackend.lastQuery("live/home/list")["pageNo"] == listOf("2") }
        assertEquals(2, beauty.mAdapter!!.data.size)

        val rooms = main.findViewById<RecyclerView>(R.id.xv_live_category)
        // The first room opens the watch screen with liveId 30001, while the second, not yet
        // started, opens the booking screen with 30004.
        rooms.rowWith("小美的美妆课堂")!!.performClick()
        val watch = shadowOf(main).nextStartedActivity
        assertEquals("$LIVE.watch.view.WatchLiveActivity", watch.component!!.className)
        assertEquals("30001", watch.getStringExtra("liveId"))
        // Cycling the lifecycle stands for returning from the started screen; the list must still
        // take clicks afterwards.
        screen.pause().stop().restart().resume() // under the room, and back
        rooms.rowWith("丽丽的护肤小课堂")!!.performClick()
        val booked = shadowOf(main).nextStartedActivity
        assertEquals("$LIVE.live.view.activity.LiveNoStartActivity", booked.component!!.className)
        assertEquals("30004", booked.getStringExtra("liveId"))
    }

    @Test
    fun goLiveCheckTakesEachRoute() {
        val screen = Robolectric.buildActivity(LiveMainActivity::class.java).setup()
        val main = screen.get()
        val goLive = main.findViewById<View>(R.id.rb_live_center)

        // a viewer who has not applied: to the identity upload (with a phone) or to binding one
        val viewer = TestHost.login("20484")
        // With user 20484 the click routes to identity upload with applyType 3, read with a
        // default of 0 so a missing extra fails.
        goLive.performClick()
        // peekNextStartedActivity leaves the intent queued, so the following nextStartedActivity
        // still returns it.
        TestHost.await { shadowOf(main).peekNextStartedActivity() != null }
        val upload = shadowOf(main).nextStartedActivity
        assertEquals("$LIVE.live.view.activity.UploadIdentityActivity", upload.component!!.className)
        assertEquals(3, upload.getIntExtra("applyType", 0))
        // Blanking the phone and storing the user back in UserManager makes the same click stop at
        // the bind-phone toast instead of starting a screen.
        viewer["phone"] = ""
        UserManager.getInstance().set(viewer)
        goLive.performClick()
        TestHost.await { ShadowToast.getTextOfLatestToast() == "请先绑定手机号" }

        // a certified anchor: to the start-live check
        TestHost.login("20481")
        goLive.performClick()
        TestHost.await { shadowOf(main).peekNextStartedActivity() != null }
        // A certified anchor goes to the live-state check; started() consumes that intent so later
        // asserts start from an empty queue.
        assertEquals("$LIVE.radiolive.view.LiveStateHandleActivity", main.started()!!.className)
        screen.pause().stop().restart().resume() // under the start-live check, and back

        // neither member nor approved shop: refused before asking
        TestHost.login("20485")
        // This refusal is checked without waiting, and no intent is queued, so it happens before
        // any request answers.
        goLive.performClick()
        assertEquals("当前不是米粉并且店铺未激活或者未通过审核", ShadowToast.getTextOfLatestToast())
        assertNull(main.started())
    }
}
