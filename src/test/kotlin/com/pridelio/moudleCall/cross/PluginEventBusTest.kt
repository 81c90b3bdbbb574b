/*
 * Checks PluginEventBus delivery: a listener registered for PingEvent gets each event sent as a
 * separate object, and gets nothing after it unregisters. Delivery is checked only after the main
 * looper has been idled.
 */
package com.pridelio.moudleCall.cross

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A minimal Event whose text shows that the content survives delivery.
 */
class PingEvent : Event() {
    var text: String? = null
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PluginEventBusTest {

    @Test
    fun aRegisteredListenerGetsACopyOfEachEventSentUntilItUnregisters() {
        val received = mutableListOf<PingEvent>()
        val listener = object : BaseCrossEventListener<PingEvent> {
            override fun getClassType() = PingEvent::class.java
            override fun onEvent(event: PingEvent) { received.add(event) }
        }
        val bus = PluginEventBus.getInstance(RuntimeEnvironment.getApplication())
        bus.register(listener)
        val sent = PingEvent().apply { text = "hi" }
        bus.send(sent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("hi"), received.map { it.text })
        // Not the same object: the listener receives a copy of the event that was sent.
        assertNotSame(sent, received[0])

        bus.unRegister(listener)
        // The same event sent again after unRegister must not arrive, so the count stays at 1.
        bus.send(sent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, received.size)
    }
}
