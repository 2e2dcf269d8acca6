/*
 * Checks what KillSwitchHandler reports for an app version against a running stub backend, and
 * what it reports once that backend has been stopped.
 */
package usecase

import android.app.Application
import com.valvirex.velmedex.domain.killswitch.model.KillSwitch
import killswitch.KillSwitchApi
import killswitch.KillSwitchRepository
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.StubServer
import killswitch2.KillSwitchRepository as KillSwitchFlow

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KillSwitchHandlerTest {

    private fun killSwitch(baseUrl: String, appVersion: String): KillSwitch {
        val api = Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build()
            .create(KillSwitchApi::class.java)
        val source = KillSwitchRepository(api, "GAP", "GAP/$appVersion (Android Version 15 (Build 452))", "android")
        // single() fails the test unless the handler's flow emits exactly one KillSwitch.
        // runBlocking holds the test thread until that value arrives.
        return runBlocking { KillSwitchHandler(KillSwitchFlow(source), "inactive").getKillSwitchFlow(appVersion).single() }
    }

    @Test
    fun anOldVersionMustUpdateAndAnUnreachableServiceForcesNothing() {
        val server = StubServer.start(0)
        try {
            assertEquals(KillSwitch(forceUpdate = false, userMessage = null), killSwitch(server.url(), "14.1.0"))
            assertEquals(
                KillSwitch(forceUpdate = true, userMessage = "A new version of the app is available. Please update to continue."),
                killSwitch(server.url(), "0.9.0"),
            )
        } finally {
            // Stopping the server in finally means it is shut down even when an assertion fails.
            // The check below also depends on the server being down.
            server.stop()
        }
        // The stopped server's URL can no longer be reached. The expected result does not force an
        // update and carries the handler's second argument, "inactive", as its message.
        assertEquals(KillSwitch(forceUpdate = false, userMessage = "inactive"), killSwitch(server.url(), "14.1.0"))
    }
}
