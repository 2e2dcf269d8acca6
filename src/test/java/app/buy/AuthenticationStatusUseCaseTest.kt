/*
 * Checks that AuthenticationStatusUseCase, built over the app's Retrofit client pointed at a
 * StubServer, reports the status string the server returns. The same use case is queried before
 * and after StartApp.signIn, so the change is seen through one unchanged client.
 */
package app.buy

import android.app.Application
import app.auth.status.AuthenticationStatusRepositoryImpl
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.StartApp
import status.AuthenticationStatusApi
import status.AuthenticationStatusRemoteDataSource
import stubs.backend.StubServer

/** Authentication status: the app's API client reports a guest before sign-in and an authenticated shopper after. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthenticationStatusUseCaseTest {

    /**
     * The server's URL is set as API_URL while the test instance is built, before VelmedexConfig
     * creates the client.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun statusFollowsSignIn() {
        val app = RuntimeEnvironment.getApplication()
        val useCase = AuthenticationStatusUseCase(
            AuthenticationStatusRepositoryImpl(
                AuthenticationStatusRemoteDataSource(VelmedexConfig.getInstance(app).retrofit.create(AuthenticationStatusApi::class.java))
            )
        )
        // Blocks for the first value of the status flow, and the cast throws if that value is not
        // a Success.
        fun status() = (runBlocking { useCase.observeAuthenticationStatus().first() } as Success).value.status

        assertEquals("guest", status())
        // Signs in on the same server the client talks to.
        StartApp.signIn(server, "pat.lee@example.com")
        assertEquals("authenticated", status())
    }
}
