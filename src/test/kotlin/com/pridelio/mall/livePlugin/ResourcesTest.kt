/*
 * Checks that the plug-in's compiled resources load: the layout id resolves to its full resource
 * name, and inflating the layout yields a TextView under R.id.tv_mili. A plain Application is
 * configured, so the plug-in's own Application is never created.
 */
package com.pridelio.mall.livePlugin

import android.app.Application
import android.view.LayoutInflater
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    @Test
    fun layoutFromTheAaptTableFindsViewsByCommittedIds() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("com.pridelio.mall.livePlugin:layout/activity_live_gift",
            context.resources.getResourceName(R.layout.activity_live_gift))
        // Inflated with no parent, so no parent layout parameters apply.
        val root = LayoutInflater.from(context).inflate(R.layout.activity_live_gift, null)
        assertTrue(root.findViewById<android.view.View>(R.id.tv_mili) is TextView)
    }
}
