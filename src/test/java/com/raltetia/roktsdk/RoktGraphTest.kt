/*
 * Checks that Rokt.execute runs through the SDK's graph and reaches listeners registered on the
 * application state repository. The companion starts one StubServer per class and publishes its
 * URL as a system property before the application is created. The test registers a listener,
 * resumes an activity, and calls execute. It then pumps the main looper until HideLoadingIndicator
 * arrives or 10 seconds pass. Finally it checks the exact events, the SDK's initialised flag, and
 * the activity that was started.
 */
package com.raltetia.roktsdk

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import com.valvirex.velmedex.config.VelmedexConfig
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubServer

/** init builds the SDK's graph; an execute runs through it and tells the page's event listeners. */
@RunWith(RobolectricTestRunner::class)
class RoktGraphTest {

    companion object {
        /**
         * This is compared as a string with the started intent's component class name.
         */
        private const val OverlayActivityName = "com.raltetia.roktsdk.ui.overlay.OverlayActivity"
        private lateinit var server: StubServer

        // Before the Application starts, which points the offers SDK at the API base URL.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    /**
     * The getter looks up the application each time it is read.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun executeTellsThePagesListenersThroughTheGraph() {
        val states = Rokt.roktImplementation.appProvider.applicationStateRepository
        val events = mutableListOf<RoktEvent>()
        // The listener's key is the same view name that execute is called with below.
        states.addEventListener("RoktExperience", object : RoktEventListener {
            override fun onEvent(event: RoktEvent) {
                events.add(event)
            }
        })
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The repository must already track the activity that setup() has just resumed.
        assertSame(activity, states.getCurrentActivity())

        Rokt.execute("RoktExperience", mapOf("amount" to "80", "country" to "US"), null)
        // Robolectric runs posted main-thread work only when the looper is idled. The loop idles
        // the looper and sleeps so background work can progress, and it stops after 10 seconds. On
        // a timeout, the assertions report whatever events were collected.
        val end = System.currentTimeMillis() + 10_000
        while (RoktEvent.HideLoadingIndicator !in events && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // The exact list requires both events in this order and no others.
        assertEquals(listOf(RoktEvent.ShowLoadingIndicator, RoktEvent.HideLoadingIndicator), events)
        assertEquals(true, Rokt.roktImplementation.isSdkInitialised)
        // nextStartedActivity takes the latest started intent. If none was started, it is null and
        // the assertion fails.
        assertEquals(
            OverlayActivityName,
            shadowOf(app).nextStartedActivity?.component?.className,
        )
    }
}
