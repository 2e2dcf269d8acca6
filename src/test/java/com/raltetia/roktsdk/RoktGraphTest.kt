package com.raltetia.roktsdk

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.StubServer

/** init builds the SDK's graph; an execute runs through it and tells the page's event listeners (job 1/4). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoktGraphTest {

    private lateinit var server: StubServer
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = StubServer.start(0)
        Rokt.baseUrl = server.url()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun executeTellsThePagesListenersThroughTheGraph() {
        Rokt.init("tag-1", "14.1.0", app)
        val states = Rokt.roktImplementation.appProvider.applicationStateRepository
        val events = mutableListOf<RoktEvent>()
        states.addEventListener("RoktExperience", object : RoktEventListener {
            override fun onEvent(event: RoktEvent) {
                events.add(event)
            }
        })
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        assertSame(activity, states.getCurrentActivity())

        Rokt.execute("RoktExperience", mapOf("amount" to "80", "country" to "US"), null)
        val end = System.currentTimeMillis() + 10_000
        while (RoktEvent.HideLoadingIndicator !in events && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(listOf(RoktEvent.ShowLoadingIndicator, RoktEvent.HideLoadingIndicator), events)
        assertEquals(true, Rokt.roktImplementation.isSdkInitialised)
        assertEquals(
            OverlayActivityName,
            shadowOf(app).nextStartedActivity?.component?.className,
        )
    }

    private companion object {
        const val OverlayActivityName = "com.raltetia.roktsdk.ui.overlay.OverlayActivity"
    }
}
