/*
 * Checks sign-out end to end against a local StubServer whose URL is written to the
 * VelmedexConfig.API_URL system property before any client is built. The test first gets a session
 * from SessionManager, then signs in through the authentication client and proves the wallet
 * endpoint answers 200. It then runs validateSession and checks that the stored access token, the
 * session id and the wallet's 200 are all gone.
 */
package app.auth.signin

import android.app.Application
import app.wallet4.WalletService
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.session.profile.signin.SessionDependencies
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import session.store.SecurePreferences
import stubs.backend.StubServer

/**
 * Sign out: the identity client ends the backend session, revokes the session id and drops
 * the stored token; the app's signed-in calls are refused again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignOutTest {

    /**
     * The server starts as the test instance is built, so API_URL is already set when the clients
     * in the test method are created.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun signingOutEndsTheSessionAndDropsTheToken() {
        val app = RuntimeEnvironment.getApplication()
        val sessions = SessionManager().apply { initialize(app, AuthenticationEnvironment.Staging) }
        val client = SessionDependencies.authenticationClient(app)
        val wallet = VelmedexConfig.getInstance(app).retrofit.create(WalletService::class.java)
        runBlocking {
            // These three steps run in order: a session id first, then the ready check for the
            // account, then the password exchange. Each must be a Success before the wallet call
            // is tried.
            assertTrue(sessions.getNewSession(null).first() is Success)
            assertTrue(client.isReadyToSignIn(emptyMap(), "pat.lee@example.com").first() is Success)
            assertTrue(client.getAccessToken("pat.lee@example.com", "Passw0rd!", emptyMap()).first() is Success)
        }
        assertEquals(200, wallet.getValueCenter().execute().code())

        // The logout flow emits only a failure.
        assertEquals(emptyList<Any>(), runBlocking { client.validateSession().toList() })

        // After sign-out three things must hold: no access token is stored, the session id is
        // empty, and the same wallet call is now refused with 401.
        assertNull(SecurePreferences(app).getAccessToken())
        assertEquals("", sessions.getSessionId())
        assertEquals(401, wallet.getValueCenter().execute().code())
    }
}
