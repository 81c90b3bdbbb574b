/*
 * Checks a viewer's dealings with the anchor of room 30001: following from the header and from the
 * anchor's card, the @ shortcut, the home page route, reporting and tagging. card() opens the card
 * from the header and waits until it shows the anchor's name, so its fields are bound before they
 * are read. Each test checks the screen first and then the state MallBackend stored. setUp resets,
 * logs in as 20483 and opens the room; tearDown closes the room and the windows.
 */
package com.pridelio.mall.livePlugin.room

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.MallBackend
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.TestHost
import com.pridelio.mall.livePlugin.dialog.view.LivePersonalHomePagerDialog
import com.pridelio.mall.livePlugin.dialog.view.ReportHostDialog
import com.pridelio.mall.livePlugin.watch.view.LiveAddHostLabelActivity
import com.pridelio.mall.livePlugin.watch.view.WatchLiveActivity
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
import org.robolectric.shadows.ShadowToast

/** A viewer (丽丽) with the anchor's card: follow, @, home page, report, tags; following from the header. */
@RunWith(RobolectricTestRunner::class)
class UserCardTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            TestHost.backend()
        }
    }

    private lateinit var room: ActivityController<WatchLiveActivity>
    private lateinit var watch: WatchLiveActivity

    @Before
    fun setUp() {
        // reset comes before login because Room.login waits for the guest IM client that follows a
        // reset.
        TestHost.reset()
        Room.login("20483")
        room = Room.watch("30001")
        watch = room.get()
    }

    @After
    fun tearDown() {
        room.close()
        TestHost.closeWindows()
    }

    /**
     * Waits until the most recent toast has this text; a newer toast replaces an older one.
     */
    private fun toast(text: String) = TestHost.await { ShadowToast.getTextOfLatestToast() == text }

    /** The anchor's card, opened from the header, once loaded. */
    private fun card(): LivePersonalHomePagerDialog {
        // The header's anchor area opens the card, found under PersonalHomePagerDialog, a
        // different tag from the one the ranking row uses for the same class.
        watch.findViewById<View>(R.id.rl_radio_live_host)!!.performClick()
        val card = Room.shown<LivePersonalHomePagerDialog>(watch, "PersonalHomePagerDialog")
        // Waiting for the anchor's name means the card has bound its data before counts and labels
        // are read.
        TestHost.await { card.view!!.findViewById<TextView>(R.id.tv_personal_name)!!.text == "小美" }
        return card
    }

    /**
     * Reads a TextView of the card as a String; it throws if the card's view is gone or the id is
     * absent.
     */
    private fun LivePersonalHomePagerDialog.text(id: Int) = requireView().findViewById<TextView>(id)!!.text.toString()

    @Test
    fun followFromTheHeaderAndTheCardThenMentionAndHomePage() {
        val follow = watch.findViewById<TextView>(R.id.tv_attention)!!
        assertEquals("关注", follow.text.toString())
        follow.performClick()
        // Each label is read only after its toast has appeared, so the request has answered before
        // the header is checked.
        toast("关注成功")
        assertEquals("已关注", follow.text.toString())
        follow.performClick()
        toast("已取消关注")
        assertEquals("关注", follow.text.toString())

        // following from the card counts among the anchor's fans
        var card = card()
        // The fan count before the follow, so the card's +1 can be checked below.
        val fans = card.text(R.id.tv_personal_fans_num).toInt()
        assertEquals("+关注", card.text(R.id.tv_personal_attention))
        card.requireView().findViewById<View>(R.id.tv_personal_attention)!!.performClick()
        // The card's follow toasts 已关注, not the 关注成功 the header shows.
        toast("已关注")
        // If the card showed 5 fans, the wait passes once it shows 6.
        TestHost.await { card.text(R.id.tv_personal_fans_num) == (fans + 1).toString() }
        // The backend's follow handler adds a uid to newFans only when the follow names a live in
        // state 1 whose anchor is the followed user.
        assertTrue(MallBackend.live("30001").getJSONArray("newFans").contains("20483"))

        // @ closes the card and opens the chat input addressed to the anchor
        card.requireView().findViewById<View>(R.id.tv_personal_aita)!!.performClick()
        // The card must be dismissed before the chat input is checked.
        TestHost.await { card.view == null }
        // The input holds @, the anchor's name and a tab.
        assertEquals("@小美\t", watch.findViewById<EditText>(R.id.et_chat_input)!!.text.toString())

        // @ closed the first card, so a new one is opened.
        card = card()
        assertEquals("主页", card.text(R.id.tv_personal_homepager))
        card.requireView().findViewById<View>(R.id.tv_personal_homepager)!!.performClick()
        // The home page is an activity start, taken from the shadow's queue of started intents;
        // its class is compared by name.
        val home = shadowOf(watch).nextStartedActivity
        assertEquals("com.pridelio.mall.livePlugin.live.view.activity.LivePersonalHomeActivity", home.component!!.className)
        // 20481 is the anchor's uid, passed as the uid extra.
        assertEquals("20481", home.getStringExtra("uid"))
    }

    @Test
    fun reportTheAnchorAndTagThem() {
        val card = card()
        card.requireView().findViewById<View>(R.id.tv_personal_report)!!.performClick()
        val report = Room.shown<ReportHostDialog>(watch, "ReportHostDialog")
        // Tapping the first report type files the report at once, with no further step.
        Room.click(report.requireView().findViewById(R.id.rv_complain_host)!!, 0)
        toast("感谢您的举报，我们会尽快处理")
        val filed = MallBackend.state().getJSONArray("reports").getJSONObject(0)
        // The stored report holds the request's typeId and content as sent and the liveId the
        // handler resolved; row 0 sent type 1 with its name.
        assertEquals(listOf("20483", "30001", "1", "色情低俗"), listOf("uid", "liveId", "typeId", "content").map { filed.getString(it) })

        // tags: the screen the card opens lists them, a tap picks one, save keeps it
        assertEquals(View.VISIBLE, card.requireView().findViewById<View>(R.id.ll_host_label)!!.visibility)
        // The tag area is visible for this anchor; its add button starts LiveAddHostLabelActivity,
        // which is built below from the intent the card started.
        card.requireView().findViewById<View>(R.id.tv_add_host_label)!!.performClick()
        val tagging = Robolectric.buildActivity(LiveAddHostLabelActivity::class.java, shadowOf(watch).nextStartedActivity).setup().get()
        val tags = tagging.findViewById<RecyclerView>(R.id.rv_label)!!
        // Room.rows skips rows that are not laid out, so the wait holds until all six are bound.
        TestHost.await { Room.rows(tags).size == 6 }
        // Each row joins a tag's name and its count, so 颜值高(2) reads as one string.
        assertEquals(listOf("颜值高(2)", "声音好听", "专业(1)", "幽默风趣", "耐心", "种草达人"), Room.rows(tags))
        // Row 4 is 耐心.
        Room.click(tags, 4)
        tagging.findViewById<View>(R.id.tv_save_label)!!.performClick()
        toast("保存成功")
        assertTrue(tagging.isFinishing)
        // The tag handler removes the viewer from every tag and adds them back only to the tags
        // chosen, so after picking 耐心 alone its marks are exactly 20483.
        assertEquals(listOf("20483"), MallBackend.user("20481").getJSONObject("tagMarks").getJSONArray("耐心"))
    }
}
