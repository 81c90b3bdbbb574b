/*
 * Drives a viewer's live room under Robolectric through the contribution ranking, the audience
 * list, sharing and closing, and checks both the screen and the state MallBackend keeps. Each test
 * calls TestHost.reset, logs in as 20483 and opens room 30001 through Room. tearDown then closes
 * the activity and any windows left open. Loads and IM traffic finish asynchronously, so every
 * read of a view or adapter waits in TestHost.await until its condition holds.
 */
package com.pridelio.mall.livePlugin.room

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.MallBackend
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.TestHost
import com.pridelio.mall.livePlugin.dialog.fragment.LiveWatchingPeopleFragment
import com.pridelio.mall.livePlugin.dialog.view.LivePersonalHomePagerDialog
import com.pridelio.mall.livePlugin.dialog.view.LiveRankingDialog
import com.pridelio.mall.livePlugin.dialog.view.LiveShareDialog
import com.pridelio.mall.livePlugin.watch.view.WatchLiveActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * A viewer (丽丽): the contribution ranking and the audience list with follow; the bottom bar's
 * share, the header's close.
 */
@RunWith(RobolectricTestRunner::class)
class RankingAndShareTest {
    /**
     * Runs once before any test of the class, ahead of every setUp.
     */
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
        // reset comes first because Room.login expects the IM client to be back as a guest after
        // it; the room is opened only once the login has settled.
        TestHost.reset()
        Room.login("20483")
        room = Room.watch("30001")
        watch = room.get()
    }

    @After
    fun tearDown() {
        // The activity is closed before the remaining windows, so neither is carried into the next
        // test.
        room.close()
        TestHost.closeWindows()
    }

    /**
     * Waits until the most recent toast has this text; an earlier toast with the same text no
     * longer counts once a newer one has replaced it.
     */
    private fun toast(text: String) = TestHost.await { ShadowToast.getTextOfLatestToast() == text }

    /**
     * Reads the follow label of a bound row; the double-bang fails at once if the row is not laid
     * out, so callers await the view holder first.
     */
    private fun followLabel(rows: RecyclerView, position: Int) =
        rows.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.tv_live_gift_follow)!!.text.toString()

    /**
     * Checks the backend's record rather than the screen: the follows array of 20483, the
     * logged-in viewer.
     */
    private fun follows(uid: String) = MallBackend.user("20483").getJSONArray("follows").contains(uid)

    @Test
    fun theRankingAndTheAudienceFollowTheirRows() {
        // ll_smart_bean is the header entry that opens the ranking; WatchLiveTest shows that it is
        // hidden in a replay.
        watch.findViewById<View>(R.id.ll_smart_bean)!!.performClick()
        val ranking = Room.shown<LiveRankingDialog>(watch, "LiveRankingDialog")
        val givers = ranking.requireView().findViewById<RecyclerView>(R.id.rv_live_ranking)!!
        // Waiting for position 1 means both givers are bound, so both labels below can be read.
        TestHost.await { givers.findViewHolderForAdapterPosition(1) != null }
        // mAdapter.data is the model; the labels on the next line check how the rows render it.
        assertEquals(listOf("小王", "小李"), ranking.mAdapter.data.map { it.username })
        assertEquals(listOf("已关注", "关注"), (0..1).map { followLabel(givers, it) }) // 丽丽 follows 小王 already
        // Follows the second giver from its row's button; the backend's follows must then gain
        // 20485, the same user the row tap opens below.
        givers.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tv_live_gift_follow)!!.performClick()
        toast("关注成功")
        TestHost.await { followLabel(givers, 1) == "已关注" }
        assertTrue(follows("20485"))
        // A tap on the row itself, not on its button, opens that giver's personal page with the
        // giver's uid as the userid argument.
        Room.click(givers, 1)
        assertEquals("20485", Room.shown<LivePersonalHomePagerDialog>(watch, "LivePersonalHomePagerDialog").requireArguments().getString("userid"))

        // the audience list loads on a pull; its follow button unfollows 小王 (row 1, after the list's refresh header)
        val audience = LiveWatchingPeopleFragment().apply { arguments = Bundle().apply { putString("liveId", "30001") } }
        // commitNow creates the fragment's view at once, so onRefresh and requireView can run
        // right after.
        watch.supportFragmentManager.beginTransaction().add(android.R.id.content, audience).commitNow()
        audience.onRefresh()
        val viewers = audience.requireView().findViewById<RecyclerView>(R.id.rv_watching_people)!!
        TestHost.await { audience.mAdapter.itemCount == 3 }
        // attention is 1 where the viewer follows that user and 0 otherwise; the third row is the
        // viewer herself.
        assertEquals(listOf("小王" to 1, "小李" to 1, "丽丽" to 0), audience.mAdapter.data.map { it.userName to it.attention })
        TestHost.await { viewers.findViewHolderForAdapterPosition(1) != null }
        viewers.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tv_watching_attention)!!.performClick()
        toast("已取消关注")
        // The model row drops to 0 locally, and the backend record must agree: 20484 is that first
        // viewer's uid.
        assertEquals(0, audience.mAdapter.data[0].attention)
        assertFalse(follows("20484"))
    }

    @Test
    fun theBottomBarSharesAndTheHeaderCloses() {
        // sharing without WeChat says it failed
        watch.findViewById<View>(R.id.iv_live_share)!!.performClick()
        // The bottom bar's share button shows the share dialog under this tag.
        val share = Room.shown<LiveShareDialog>(watch, "LiveShareDialog")
        share.requireView().findViewById<View>(R.id.ll_wx_friend)!!.performClick()
        toast("微信 分享失败")
        // A null view means the dialog was dismissed, so the failed share also closes it.
        TestHost.await { share.view == null }


        watch.findViewById<View>(R.id.iv_live_close)!!.performClick()
        // isFinishing turns true as soon as finish is called, before the activity is destroyed.
        TestHost.await { watch.isFinishing }
    }
}
