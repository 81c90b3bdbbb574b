/*
 * Covers moderation in live 30001 from both ends. In two tests the anchor's RadioLiveActivity
 * drives the mute, kick, field-control and announcement dialogs while Room.Member IM clients act
 * as viewers. In the third, the viewer's WatchLiveActivity receives the same actions, made as the
 * anchor through asAnchor backend calls or an IM message. setUp replaces RxJava's computation
 * scheduler with a TestScheduler so the anchor's countdown stays put. tearDown resets the
 * scheduler and closes the one controller kept in room, which every test must assign.
 */
package com.pridelio.mall.livePlugin.room

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.MallBackend
import com.alibaba.fastjson.JSON
import com.evvolor.musen.radiolive.im.message.MsgModel.AnnouncementMessage
import com.evvolor.musen.radiolive.im.message.MsgModel.BanMessage
import com.evvolor.musen.radiolive.im.message.MsgModel.KickMessage
import com.evvolor.musen.radiolive.im.message.MsgModel.LiveUserUpdateMessage
import com.pridelio.http.HttpApi
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.TestHost
import com.pridelio.mall.livePlugin.dialog.view.KickAndBanDialog
import com.pridelio.mall.livePlugin.dialog.view.LiveMyControlDialog
import com.pridelio.mall.livePlugin.dialog.view.LivePersonalHomePagerDialog
import com.pridelio.mall.livePlugin.mLiveBean
import com.pridelio.mall.livePlugin.message.model.KickMessageBean
import com.pridelio.mall.livePlugin.radiolive.view.RadioLiveActivity
import com.pridelio.mall.livehttp.LiveApi
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import io.rong.imlib.RongIMClient
import io.rong.message.InformationNotificationMessage
import io.rong.message.TextMessage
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
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/**
 * Kick, mute, field control: from the anchor's dialogs, and as the viewer's screen takes them; the
 * anchor's announcement (the service's posts into the room).
 */
@RunWith(RobolectricTestRunner::class)
class ModerationTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            TestHost.backend()
        }
    }

    /**
     * Every test must assign it; tearDown closes it, and an unset lateinit would throw there.
     */
    private lateinit var room: ActivityController<*>

    @Before
    fun setUp() {
        TestHost.reset()
        // the anchor's countdown stays put
        RxJavaPlugins.setComputationSchedulerHandler { TestScheduler() }
    }

    @After
    fun tearDown() {
        room.close()
        RxJavaPlugins.reset()
        TestHost.closeWindows()
    }

    /**
     * Only the latest toast is compared, so an earlier toast with the same text does not count.
     */
    private fun toast(text: String) = TestHost.await { ShadowToast.getTextOfLatestToast() == text }

    /** The anchor 20481 in the room of live 30001, once in its chat room. */
    private fun anchorRoom(): RadioLiveActivity {
        Room.login("20481")
        val bean = HttpApi.get(LiveApi::class.java).liveSatte.blockingFirst().data.liveInfo
        val intent = Intent(RuntimeEnvironment.getApplication(), RadioLiveActivity::class.java).putExtra("live_bean", bean)
        val anchor = Robolectric.buildActivity(RadioLiveActivity::class.java, intent).setup().also { room = it }.get()
        // The room is ready once its chat list holds a row.
        TestHost.await { Room.chat(anchor).adapter!!.itemCount > 0 }
        return anchor
    }

    /** A call to the service as the anchor's own app makes it. */
    private fun asAnchor(path: String, query: String) {
        // MallBackend.url() is the base; the query carries the anchor's uid and token before the
        // call's own parameters.
        val http = URL(MallBackend.url() + path + "?uid=20481&token=tk-20481&" + query).openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        // Reading inputStream throws on an HTTP error status, and the body must also contain
        // "code":200.
        assertTrue(http.inputStream.reader().readText().contains("\"code\":200"))
    }

    @Test
    fun theAnchorMutesGrantsAndKicksFromAViewersCard() {
        val anchor = anchorRoom()
        // the viewer arrives: the anchor taps the avatar in the header
        val li = Room.Member("20485", "小李", "880001")
        li.send(InformationNotificationMessage.obtain(""))
        Room.click(anchor.findViewById(R.id.recycler_view)!!, 0)
        val card = Room.shown<LivePersonalHomePagerDialog>(anchor, "LivePersonalHomePagerDialog")
        TestHost.await { card.requireView().findViewById<TextView>(R.id.tv_personal_name)!!.text == "小李" }
        card.requireView().findViewById<View>(R.id.iv_personal_more)!!.performClick()
        val menu = Room.shown<KickAndBanDialog>(anchor, "KickAndBanDialog")
        val items = menu.requireView().findViewById<RecyclerView>(R.id.rv_kick_ban)!!
        // The menu rows in order; items 0, 1 and 2 below are field control, kick and mute.
        assertEquals(listOf("设置场控", "踢人", "禁言", "取消"), menu.mAdapter.data)

        // muted, the viewer's texts are refused until unmuted
        Room.click(items, 2)
        toast("用户小李被禁言成功")
        assertEquals("已禁言", menu.mAdapter.getItem(2))
        // Member.send returns the IM error code; FORBIDDEN_IN_CHATROOM while muted, null once
        // unmuted.
        assertEquals(RongIMClient.ErrorCode.FORBIDDEN_IN_CHATROOM, li.send(TextMessage.obtain("还能说话吗")))
        assertTrue(li.heard.any { it is BanMessage && it.message == "小李被禁言" })
        Room.click(items, 2)
        toast("用户小李已取消禁言")
        assertNull(li.send(TextMessage.obtain("谢谢主播")))

        Room.click(items, 0)
        toast("已设置场控！")
        assertEquals("撤销场控", menu.mAdapter.getItem(0))
        // The grant reaches the room as a LiveUserUpdateMessage whose extra names the viewer's IM
        // id 58402 with type 1.
        assertTrue(li.heard.any { it is LiveUserUpdateMessage && JSON.parseObject(it.extra).let { e -> e.getString("toUid") == "58402" && e.getIntValue("type") == 1 } })

        Room.click(items, 1)
        toast("用户小李被踢出房间")
        // The kick goes out as a KickMessage whose extra carries the kicked IM id.
        assertEquals("58402", JSON.parseObject((li.heard.last { it is KickMessage } as KickMessage).extra).getString("kickUserId"))
    }

    @Test
    fun theAnchorsPanelPostsTheAnnouncementAndRevokesFieldControls() {
        val anchor = anchorRoom()
        val wang = Room.Member("20484", "小王", "880001")
        val bar = anchor.findViewById<TextView>(R.id.tv_announcement)!!
        // The anchor's announcement as it stands before any change.
        assertEquals("直播公告：今晚新品口红试色，不要错过", bar.text.toString())
        anchor.findViewById<View>(R.id.iv_live_setting)!!.performClick()
        // Row 3 of the setting dialog opens the announcement input; row 4, below, opens the
        // field-control list.
        Room.click(Room.dialogRows(anchor, "LiveSettingDialog", R.id.rv_setting), 3)
        val input = anchor.findViewById<EditText>(R.id.ed_announcement_input)!!
        input.setText("九点抽奖")
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        toast("已发送直播间公告")
        TestHost.await { bar.text.toString() == "直播公告：九点抽奖" }
        assertTrue(wang.heard.any { it is AnnouncementMessage && it.message == "九点抽奖" })
        anchor.findViewById<View>(R.id.tv_announcement_delete)!!.performClick()
        toast("已删除直播公告")
        TestHost.await { bar.visibility == View.GONE }

        anchor.findViewById<View>(R.id.iv_live_setting)!!.performClick()
        Room.click(Room.dialogRows(anchor, "LiveSettingDialog", R.id.rv_setting), 4)
        val controls = Room.shown<LiveMyControlDialog>(anchor, "LiveMyControlDialog")
        val rows = controls.requireView().findViewById<RecyclerView>(R.id.rv_mycontrol)!!
        // The backend starts with 小王 as the anchor's one manager; the row reads the name followed
        // by the revoke button's text.
        TestHost.await { Room.rows(rows) == listOf("小王撤销场控") }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_mycontrol_set)!!.performClick()
        toast("已撤销场控！")
        TestHost.await { controls.mAdapter!!.itemCount == 0 }
        // After revoking, the anchor's managers list on the backend is empty.
        assertTrue(MallBackend.user("20481").getJSONArray("managers").isEmpty())
    }

    @Test
    fun aMutedViewersTextIsRefusedAndAKickedViewerLeaves() {
        Room.login("20485")
        val anchor = Room.Member("20481", "小美(主播)", "880001")
        val watch = Room.watch("30001").also { room = it }.get()
        // A ban made through the backend as the anchor reaches the viewer's screen as a toast.
        asAnchor("live/user/ban", "fromUid=20481&toUid=20485&roomId=880001&liveId=30001")
        toast("您已被禁言")
        watch.findViewById<View>(R.id.tv_live_chat)!!.performClick()
        val input = watch.findViewById<EditText>(R.id.et_chat_input)!!
        input.setText("我还能说话吗")
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        // The viewer's app refuses the text locally, so the anchor hears no TextMessage.
        toast("您已被管理员禁言！")
        assertFalse(anchor.heard.any { it is TextMessage })

        asAnchor("live/control/set", "toUid=20485&type=1")
        toast("您已被设置为场控!")
        // Being made field control sets the shared mLiveBean's userType to 1.
        assertEquals(1, mLiveBean.userType)

        // the anchor's kick comes through the room; the viewer's app reports it to the service and leaves
        val kick = KickMessageBean().apply {
            // The bean names the viewer by IM id 58402 and the sender by the anchor's IM id 18402;
            // it goes out serialized to JSON.
            kickUserId = "58402"; kickUserName = "小李"; fromUid = "18402"; fromAccount = "13800000001"; fromUserName = "小美"
        }
        anchor.send(KickMessage(JSON.toJSONString(kick), ""))
        TestHost.await { watch.isFinishing }
        assertEquals("您已被踢出房间", ShadowToast.getTextOfLatestToast())
        // The backend's kick record carries the viewer's mall uid 20485, not the IM id the message
        // named.
        assertEquals("20485", MallBackend.live("30001").getJSONArray("kicks").getJSONObject(0).getString("toUid"))
    }
}
