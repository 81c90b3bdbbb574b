package com.pridelio.mall.livePlugin.room

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.TestHost
import com.pridelio.mall.livePlugin.im.MessageManager
import io.rong.imlib.RongIMClient
import org.robolectric.util.ReflectionHelpers

/** What the room tests share. */
object Room {
    private fun imUser(): String? = ReflectionHelpers.getField(RongIMClient.getInstance(), "userId")

    /**
     * Logs the user in once the plug-in's IM client is back as a guest (after TestHost.reset), and
     * waits until it is connected as that user.
     */
    fun login(uid: String) {
        TestHost.await { MessageManager.getInstance().currentUser?.name == "游客" && imUser() == MessageManager.getInstance().currentUser.userId }
        // token requests still under way from before the reset connect no later than this
        Thread.sleep(200)
        TestHost.login(uid)
        TestHost.await { imUser() == uid.reversed() }
    }

    /** The rows of a dialog the bottom bar showed under tag, once they are laid out. */
    fun dialogRows(activity: FragmentActivity, tag: String, list: Int): RecyclerView {
        val button = activity.supportFragmentManager.findFragmentById(R.id.fragment_live_button)!!
        lateinit var rows: RecyclerView
        TestHost.await {
            val dialog = button.childFragmentManager.findFragmentByTag(tag) as DialogFragment?
            dialog?.view?.findViewById<RecyclerView>(list)?.also { rows = it }?.findViewHolderForAdapterPosition(0) != null
        }
        return rows
    }

    /** Clicks a row once it is laid out. */
    fun click(rows: RecyclerView, position: Int) {
        TestHost.await { rows.findViewHolderForAdapterPosition(position) != null }
        rows.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }
}
