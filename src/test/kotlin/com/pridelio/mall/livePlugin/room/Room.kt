/*
 * Helpers shared by the room tests: logging in through the IM client, opening a viewer's room,
 * finding fragments and dialog lists once they are laid out, reading and clicking rows, and acting
 * as another chat-room member. Every wait goes through TestHost.await, so each helper returns only
 * after the view or connection it stands for exists. login watches both the IMServer token map and
 * the plug-in's RongIMClient, and Member connects its own client through the same IMServer.
 */
package com.pridelio.mall.livePlugin.room

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import backend.MallBackend
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.TestHost
import com.pridelio.mall.livePlugin.im.MessageManager
import com.pridelio.mall.livePlugin.watch.view.WatchLiveActivity
import io.rong.imlib.IMServer
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.CopyOnWriteArrayList

/** What the room tests share. */
object Room {
    /**
     * Reads the private userId field of the RongIMClient singleton by reflection, giving the IM id
     * the plug-in's client is connected as.
     */
    private fun imUser(): String? = ReflectionHelpers.getField(RongIMClient.getInstance(), "userId")

    /**
     * Logs the user in once the plug-in's IM client is back as a guest (after TestHost.reset), and
     * waits until it is connected as that user. The token fetches run in parallel on the IO
     * scheduler, so each step also waits until the IM server has issued no token for 300 ms: no
     * late guest token connects after the login.
     */
    fun login(uid: String) {
        // Any user other than the guest yields "-", so the wait passes only once the plug-in's
        // current user is the guest and the IM client is connected under that guest's id.
        settle { MessageManager.getInstance().currentUser?.takeIf { it.name == "游客" }?.userId ?: "-" }
        TestHost.login(uid)
        // The IM id is the uid reversed, as in Member, so login("20483") waits until the client is
        // connected as 38402.
        settle { uid.reversed() }
    }

    /**
     * Passes once the IMServer token count has stayed unchanged for over 300 ms and the client's
     * id equals userId(), which is read again on every poll.
     */
    private fun settle(userId: () -> String) {
        // -1 matches no count, so the first poll always records the current count and starts the
        // quiet period there.
        var issued = -1
        var since = 0L
        TestHost.await {
            val now = ReflectionHelpers.getStaticField<Map<*, *>>(IMServer::class.java, "tokens").size
            // Any new token restarts the quiet period: if the count goes to 3 at 100 ms and then
            // stays, the wait can pass no sooner than about 400 ms.
            if (now != issued) {
                issued = now
                since = System.currentTimeMillis()
            }
            System.currentTimeMillis() - since > 300 && imUser() == userId()
        }
    }

    /** The rows of a dialog the bottom bar showed under tag, once they are laid out. */
    fun dialogRows(activity: FragmentActivity, tag: String, list: Int): RecyclerView {
        // Dialogs of the bottom bar are children of the fragment in fragment_live_button, so they
        // are looked up in its child manager, not the activity's.
        val button = activity.supportFragmentManager.findFragmentById(R.id.fragment_live_button)!!
        lateinit var rows: RecyclerView
        // rows keeps the list from the latest poll; the wait passes only when position 0 is bound,
        // so an empty list never satisfies it.
        TestHost.await {
            val dialog = button.childFragmentManager.findFragmentByTag(tag) as DialogFragment?
            dialog?.view?.findViewById<RecyclerView>(list)?.also { rows = it }?.findViewHolderForAdapterPosition(0) != null
        }
        return rows
    }

    /** Clicks a row once it is laid out. */
    fun click(rows: RecyclerView, position: Int) {
        // findViewHolderForAdapterPosition is null until the row is laid out, so the click waits
        // instead of failing.
        TestHost.await { rows.findViewHolderForAdapterPosition(position) != null }
        rows.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** The viewer's room of a live, opened with the extra its route gives, once in the chat room (its notice is shown). */
    fun watch(liveId: String): ActivityController<WatchLiveActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), WatchLiveActivity::class.java).putExtra("liveId", liveId)
        // setup takes the activity through create, start, resume and visible, so its views exist
        // when this returns.
        val room = Robolectric.buildActivity(WatchLiveActivity::class.java, intent).setup()
        // The room counts as entered once the chat list has its first row, the notice.
        TestHost.await { chat(room.get()).adapter!!.itemCount > 0 }
        return room
    }

    fun chat(activity: FragmentActivity): RecyclerView = activity.findViewById(R.id.rec_chat_text)!!

    /** The texts of the rows laid out. */
    fun rows(list: RecyclerView): List<String> =
        (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView?.let(::text) }

    /**
     * Walks depth first and joins every TextView's text with no separator, so a name and a count
     * in two views read as one string; any other view adds nothing.
     */
    private fun text(view: View): String = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).joinToString("") { text(view.getChildAt(it)) }
        else -> ""
    }

    /** The fragment shown under tag anywhere in the activity, once its view exists. */
    @Suppress("UNCHECKED_CAST")
    fun <F : Fragment> shown(activity: FragmentActivity, tag: String): F {
        // Takes this manager's tagged fragment only once its view exists; otherwise it searches
        // each fragment's child manager in turn, depth first, and keeps the first match.
        fun find(fm: FragmentManager): Fragment? = fm.findFragmentByTag(tag)?.takeIf { it.view != null }
            ?: fm.fragments.firstNotNullOfOrNull { find(it.childFragmentManager) }
        lateinit var found: Fragment
        // found is assigned inside the wait, so it holds the fragment from the poll that passed.
        TestHost.await { find(activity.supportFragmentManager)?.also { found = it } != null }
        // The cast is unchecked: a wrong type argument fails where the caller uses the result, not
        // here.
        return found as F
    }

    /**
     * Another member of a chat room: an IM client in this process as the user uid (with the
     * backend's avatar), keeping what it hears.
     */
    class Member(uid: String, name: String, private val roomId: String) {
        /**
         * The IM id is the uid reversed, matching what login waits for, while the avatar URL uses
         * the uid as given.
         */
        val info = UserInfo(uid.reversed(), name, Uri.parse(MallBackend.url() + "img/avatar/$uid.png"))
        /**
         * A copy-on-write list, so the test can read it while the client's listener appends to it.
         */
        val heard: MutableList<MessageContent> = CopyOnWriteArrayList()
        /**
         * Connects with a new token issued for this member; the content of each message it hears
         * is stored, and the double-bang throws if no client comes back.
         */
        private val client = IMServer.connectClient(IMServer.issueToken(info.userId, name, null)) { m, _ -> heard.add(m.content); false }!!

        init {
            // A failed join fails the test: the error becomes an AssertionError carrying the
            // code's name.
            client.joinChatRoom(roomId, -1, object : RongIMClient.OperationCallback() {
                override fun onSuccess() {}
                override fun onError(errorCode: RongIMClient.ErrorCode) = throw AssertionError(errorCode.name)
            })
        }

        /** Sends content to the room as this member; the error, or null once delivered. */
        fun send(content: MessageContent): RongIMClient.ErrorCode? {
            content.userInfo = info
            // Only the callback writes error, and it is read straight after sendMessage returns,
            // so null means no error had been reported by then.
            var error: RongIMClient.ErrorCode? = null
            client.sendMessage(Message.obtain(roomId, Conversation.ConversationType.CHATROOM, content), null, null,
                object : RongIMClient.SendMessageCallback() {
                    override fun onSuccess(messageId: Int?) {}
                    override fun onError(messageId: Int?, errorCode: RongIMClient.ErrorCode) { error = errorCode }
                }, null)
            return error
        }
    }
}
