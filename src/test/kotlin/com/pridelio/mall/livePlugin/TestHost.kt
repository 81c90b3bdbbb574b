/*
 * Gathers what plug-in tests need from their host. It starts the mall backend once and publishes
 * its URL as mall.host. Between tests it wipes backend, IM and login state and trims observer
 * lists that grow with each test's Application. After a test it closes leftover windows, and it
 * offers seeded logins and main-looper waits for asynchronous answers. backend() must run before
 * the Application exists, reset() before each test and closeWindows() after it.
 */
package com.pridelio.mall.livePlugin

import android.os.Looper
import android.view.WindowManagerGlobal
import backend.MallBackend
import com.pridelio.mall.http.bean.UserBean
import com.pridelio.mall.user.UserManager
import com.pridelio.user.client.UserClient
import com.qihoo360.replugin.loader.p.PluginProviderClient
import io.rong.imlib.IMServer
import org.robolectric.util.ReflectionHelpers
import org.robolectric.Shadows.shadowOf

/**
 * The host's part in tests: the mall backend stand-in on this machine, the host setting pointing
 * at it (set before Robolectric creates the plug-in's Application), and a clean slate per test.
 */
object TestHost {
    /** Starts the backend once per run; call from @BeforeClass. */
    @JvmStatic
    fun backend(): String {
        // A URL from an earlier start means the backend is already up, so the property keeps its
        // first value for the whole run.
        MallBackend.url()?.let { return it }
        return MallBackend.start(0).also { System.setProperty("mall.host", it) }
    }

    /** Reseeds the backend and the IM server and logs out; call from @Before. */
    @JvmStatic
    fun reset() {
        // Trimmed before the logout at the end, so that logout meets one registration per
        // observer.
        keepOneRegistrationPerUserObserver()
        MallBackend.reset()
        IMServer.reset()
        UserManager.getInstance().delete()
    }

    /**
     * Each test's Application registers again with the process-wide user service and the provider
     * stand-in (one Application per process in the app, one per test here), so a logout would reach
     * the IM manager once per test run so far and each would ask for a guest token: keeps the latest
     * registration of each observer.
     */
    private fun keepOneRegistrationPerUserObserver() {
        // Each entry is an array whose third element identifies the observer. retainAll walks the
        // list in order and keeps the first entry for each such element, dropping later ones. The
        // list is locked while it is trimmed.
        val entries = ReflectionHelpers.getStaticField<MutableList<Array<Any>>>(PluginProviderClient::class.java, "observers")
        synchronized(entries) {
            val seen = HashSet<Any>()
            entries.retainAll { seen.add(it[2]) }
        }
        val wrappers = ReflectionHelpers.getField<MutableList<Any>>(UserClient.userService(), "userObservers")
        val seen = HashSet<Any>()
        // Walks from the newest wrapper back. A wrapper's key is its captured val$observer field,
        // or the wrapper itself when it has no such field, so the newest wrapper for each observer
        // is kept.
        val latest = wrappers.asReversed().filter { seen.add(runCatching { ReflectionHelpers.getField<Any>(it, "val\$observer") }.getOrDefault(it)) }
        // Compared by identity, so only the exact wrappers chosen above remain.
        wrappers.retainAll { w -> latest.any { it === w } }
    }

    /**
     * Removes the windows a test left open (screens it did not destroy, dialogs), so that a late
     * answer to them lays nothing out while Robolectric sets up the next test; call from @After.
     */
    @JvmStatic
    fun closeWindows() {
        val windows = WindowManagerGlobal.getInstance()
        // Passing true to removeView removes each root view at once.
        windows.viewRootNames.forEach { windows.removeView(windows.getRootView(it), true) }
    }

    /** Logs a seeded user in as the host's user service would (uid 20484 is a viewer, 20481 an anchor). */
    @JvmStatic
    fun login(uid: String): UserBean {
        val user = UserBean(MallBackend.user(uid))
        UserManager.getInstance().set(user)
        return user
    }

    /**
     * Runs the main looper until the condition holds (answers come on the IO scheduler, then the
     * main looper); fails after the timeout.
     */
    @JvmStatic
    fun await(timeoutMs: Long = 15000, condition: () -> Boolean) {
        // For example, with the default 15000 ms, a condition that is true on the first check
        // returns after one idle and no sleep. A condition that never holds throws after about 15
        // seconds.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            // The short sleep gives the IO threads time to post their answers to the main looper.
            Thread.sleep(10)
        }
    }

    /** Runs the main looper for ms of real time, so that answers under way arrive (before checking that one did not). */
    @JvmStatic
    fun quiet(ms: Long = 1000) {
        val end = System.currentTimeMillis() + ms
        // The condition becomes true only when the time is up, so this simply keeps the looper
        // running for ms.
        await { System.currentTimeMillis() > end }
    }
}
