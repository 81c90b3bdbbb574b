/*
 * Exercises BaseAdapter and XRecyclerView under Robolectric. TextAdapter binds strings to padded
 * TextView rows whose holders take their own clicks, and show() puts a list using that adapter
 * into a fresh activity and runs the main looper so the rows get laid out. One test checks that
 * addData keeps its own copy and that a row click reports the data position on both list types.
 * The other drives XRecyclerView's load-more through idle scroll states, loadMoreComplete,
 * setNoMore and reset.
 */
package com.pridelio.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pridelio.xrecyclerview.XRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Rows of text, each row its own click listener (as the app's adapters do). */
class TextAdapter(context: Context) : BaseAdapter<String>(context) {
    /**
     * parent is taken as non-null. The 20-pixel top and bottom padding makes each row at least 40
     * pixels tall, so 40 rows (at least 1600 pixels) overflow the 400-pixel list used in the
     * load-more test.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): RecyclerViewHolder<*> =
        Holder(TextView(parent!!.context).apply { setPadding(0, 20, 0, 20) })

    class Holder(view: TextView) : RecyclerViewHolder<String>(view) {
        init {
            // The holder itself is the row's click listener. The test relies on such a click
            // reaching the adapter's OnItemClickListener with the row's position.
            itemView.setOnClickListener(this)
        }

        override fun setData(data: String?) {
            (itemView as TextView).text = data
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListRowsTest {

    /**
     * The layout manager is set before the adapter, and the list gets a fixed 480 by 400 size.
     * Idling the main looper afterwards lets the layout pass run, so the list has child views when
     * this returns.
     */
    private fun show(list: RecyclerView, rows: Int): TextAdapter {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = TextAdapter(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        activity.setContentView(list, ViewGroup.LayoutParams(480, 400))
        adapter.setData((0 until rows).map { "row $it" })
        shadowOf(Looper.getMainLooper()).idle()
        return adapter
    }

    @Test
    fun addDataKeepsItsOwnCopyAndAClickGivesTheRowPosition() {
        val context = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = TextAdapter(context)
        adapter.setData(listOf("a"))
        val more = mutableListOf("b", "c")
        adapter.addData(more)
        // Clearing the caller's list after addData must leave adapter.data unchanged, which shows
        // the adapter holds its own copy of the items.
        more.clear()
        assertEquals(listOf("a", "b", "c"), adapter.data)

        // The same click check runs on a plain RecyclerView and on XRecyclerView, so both must
        // report position 2 for the third item.
        for (list in listOf(RecyclerView(context), XRecyclerView(context))) {
            val rows = show(list, 3)
            val clicks = mutableListOf<Int>()
            rows.setItemClickListener(object : BaseAdapter.OnItemClickListener {
                override fun onItemClick(view: View?, position: Int) {
                    clicks.add(position)
                }
            })
            // The row is found by its text rather than by child index, so the check doesn't depend
            // on which child holds it.
            val text = (0 until list.childCount).map { list.getChildAt(it) }.first { (it as? TextView)?.text == "row 2" }
            text.performClick()
            assertEquals(listOf(2), clicks)
        }
    }

    @Test
    fun xRecyclerViewLoadsMoreAtTheEndUntilNoMore() {
        val context = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = XRecyclerView(context)
        var loads = 0
        list.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {}
            override fun onLoadMore() {
                loads++
            }
        })
        show(list, 40)
        // With the list at the top of its 40 rows, an idle state must not ask for more.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)
        assertEquals("not at the end yet", 0, loads)

        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)
        // A second idle at the end, while the first load is still open, must not call onLoadMore
        // again.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)
        assertEquals("once while loading", 1, loads)

        list.loadMoreComplete()
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)
        assertEquals(2, loads)

        list.setNoMore(true)
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)
        assertEquals("no more after setNoMore(true)", 2, loads)

        // reset undoes setNoMore, so the next idle at the end loads again.
        list.reset()
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)
        assertEquals(3, loads)
    }
}
