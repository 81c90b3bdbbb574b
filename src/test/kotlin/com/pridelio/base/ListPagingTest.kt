/*
 * Robolectric tests of BaseListFragment and BaseListPresenter paging, driven through PageFragment
 * and PagePresenter. PageFragment builds an XRecyclerView over a TextAdapter and counts loadEmpty
 * calls. PagePresenter records every page it is asked for and serves two rows per page from
 * served, or fails with failure when that is set. The tests call onRefresh and onLoadMore
 * directly, idle the main looper to deliver the results, then check the rows, the pages asked for
 * and the empty count.
 */
package com.pridelio.base

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.pridelio.http.model.IPageResponse
import com.pridelio.mall.http.bean.BasePageResponse
import com.pridelio.mall.http.bean.PageBean
import com.pridelio.xrecyclerview.XRecyclerView
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response
import retrofit2.adapter.rxjava2.HttpException
import java.net.SocketTimeoutException

/** A list screen over PagePresenter's pages. */
class PageFragment : BaseListFragment<String, PagePresenter>() {
    lateinit var list: XRecyclerView
    lateinit var rows: TextAdapter
    /**
     * Counts loadEmpty calls before handing on to the base behaviour.
     */
    var empties = 0

    /**
     * Returns 0 as the layout id; initView creates the list in code instead.
     */
    override fun getLayoutId() = 0
    override fun createPresenter() = PagePresenter(this)
    override fun initView() {
        list = XRecyclerView(mContext)
        rows = TextAdapter(mContext)
        list.layoutManager = LinearLayoutManager(mContext)
        list.adapter = rows
        // The fragment is its own loading listener, so its onRefresh and onLoadMore are the ones
        // the tests call.
        list.setLoadingListener(this)
    }

    override fun initData() {}
    override fun getXRefreshView() = list
    override fun getAdapter(): BaseAdapter<String> = rows
    override fun loadEmpty() {
        empties++
        super.loadEmpty()
    }
}

/** Serves pages of 2 rows out of `served` (page numbers are 1-based). */
class PagePresenter(view: PageFragment) : BaseListPresenter<String, PageFragment>(view) {
    var served = listOf<String>()
    val asked = mutableListOf<Int>()
    var failure: Throwable? = null

    override fun getListObservable(page: Int, isLoadMore: Boolean): Observable<out IPageResponse<String>> {
        asked.add(page)
        // A set failure answers every page with that error, and the page is still recorded.
        failure?.let { return Observable.error(it) }
        val response = BasePageResponse<String>()
        response.code = 200
        response.data = PageBean<String>().apply {
            // Page p holds rows 2(p-1) and 2(p-1)+1: over a, b, c, page 1 is [a, b], page 2 is [c]
            // and page 3 is empty.
            list = served.drop((page - 1) * 2).take(2)
            pageNo = page
            pageSize = 2
            // total is the size of the whole list, not of the page.
            total = served.size
        }
        return Observable.just(response)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListPagingTest {

    @Before
    fun requestsRunInPlace() {
        // IO work runs on the calling thread, and the main looper is still idled to deliver
        // results.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetRx() {
        // Undoes the scheduler swap so other tests see normal RxJava.
        RxJavaPlugins.reset()
    }

    /** A list screen in an activity, over three rows. */
    private fun shown(): PageFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PageFragment()
        // commitNow adds the fragment at once, so its list and presenter exist on return.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.mBasePresenter.served = listOf("a", "b", "c")
        return fragment
    }

    @Test
    fun refreshLoadsTheFirstPageMoreAppendsTheNextAndAnEmptyFirstPageShowsEmpty() {
        val fragment = shown()
        val presenter = fragment.mBasePresenter

        fragment.onRefresh()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("a", "b"), fragment.rows.data)

        fragment.onLoadMore()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("a", "b", "c"), fragment.rows.data)
        // One request per call, which also shows that nothing loaded when the fragment was shown.
        assertEquals(listOf(1, 2), presenter.asked)
        assertEquals(0, fragment.empties)

        presenter.served = listOf()
        fragment.onRefresh()
        shadowOf(Looper.getMainLooper()).idle()
        // Refresh goes back to page 1, which is now empty, so loadEmpty runs once and the rows are
        // cleared.
        assertEquals(listOf(1, 2, 1), presenter.asked)
        assertEquals(1, fragment.empties)
        assertEquals(listOf<String>(), fragment.rows.data)
    }

    @Test
    fun aFailedLoadMoreKeepsTheRowsAndAsksThatPageAgainAndAFailedRefreshShowsEmptyOnce() {
        val fragment = shown()
        val presenter = fragment.mBasePresenter
        fragment.onRefresh()
        shadowOf(Looper.getMainLooper()).idle()

        presenter.failure = SocketTimeoutException()
        fragment.onLoadMore()
        shadowOf(Looper.getMainLooper()).idle()
        // The failed page 2 keeps the two rows shown and does not count as empty.
        assertEquals(listOf("a", "b"), fragment.rows.data)
        assertEquals(0, fragment.empties)

        presenter.failure = null
        fragment.onLoadMore()
        shadowOf(Looper.getMainLooper()).idle()
        // The retry asks for page 2 again, so a failed load does not advance the page.
        assertEquals(listOf(1, 2, 2), presenter.asked)
        assertEquals(listOf("a", "b", "c"), fragment.rows.data)

        // A server error on refresh counts as empty once, taking the count from 0 to 1.
        presenter.failure = HttpException(Response.error<Any>(500, ResponseBody.create(null, "busy")))
        fragment.onRefresh()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, fragment.empties)
    }
}
