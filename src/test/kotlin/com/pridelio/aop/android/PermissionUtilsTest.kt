/*
 * Robolectric tests of PermissionUtils.checkPermission with CAMERA. A permission that is already
 * granted reports success at once and starts nothing. A missing one starts
 * PermissionsShadowActivity, which requests it and, once given the result, reports success or
 * failure to the callback and finishes. The callback writes its outcome into answer, which each
 * test reads afterwards. askCamera drives the request path by hand: it takes the started intent,
 * builds the activity from it, checks what was requested and feeds the grant result back with the
 * recorded request code.
 */
package com.pridelio.aop.android

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionUtilsTest {
    private lateinit var activity: Activity
    /**
     * Empty until the callback runs, so an unchanged value means no answer came.
     */
    private var answer = ""
    private val callBack = object : PermissionCallBack {
        override fun onSuccess() { answer = "success" }
        override fun onFail() { answer = "fail" }
    }

    @Before
    fun setUp() {
        // Each test gets a fresh, fully set-up activity to start from.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /** Checks CAMERA, lets the shadow activity ask for it, and answers with grantResult. */
    private fun askCamera(grantResult: Int): Activity {
        PermissionUtils.getInstance().checkPermission(activity, callBack, Manifest.permission.CAMERA)
        // The intent that PermissionUtils started, taken from Robolectric's record of started
        // activities.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PermissionsShadowActivity::class.java.name, intent.component!!.className)
        val shadowActivity = Robolectric.buildActivity(PermissionsShadowActivity::class.java, intent).setup().get()
        val request = shadowOf(shadowActivity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)
        // Echoes back the recorded request code and permissions, as the system would.
        shadowActivity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(grantResult))
        return shadowActivity
    }

    @Test
    fun grantedPermissionsAnswerAtOnce() {
        // Granted in advance, so no request is needed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        PermissionUtils.getInstance().checkPermission(activity, callBack, Manifest.permission.CAMERA)
        assertEquals("success", answer)
        // Nothing was started, so the request path was skipped.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun missingPermissionsAreRequestedAndAGrantReportsSuccess() {
        val shadowActivity = askCamera(PackageManager.PERMISSION_GRANTED)
        assertEquals("success", answer)
        // The activity finishes after answering, both on a grant and on a refusal.
        assertTrue(shadowActivity.isFinishing)
    }

    @Test
    fun aRefusalReportsFailure() {
        val shadowActivity = askCamera(PackageManager.PERMISSION_DENIED)
        assertEquals("fail", answer)
        assertTrue(shadowActivity.isFinishing)
    }
}
