package com.valvirex.velmedex.framework.network.interceptor

import android.app.Application
import app.wallet4.WalletService
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.account.model.AccountLoggedStatus
import com.valvirex.velmedex.domain.home.profile.account.model.Account
import com.valvirex.velmedex.presentation.session.profile.signin.SessionDependencies
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import session.store.SecurePreferences
import stubs.backend.StubServer

/**
 * The session token on the app's API client: a signed-in call carries the stored token; when the server refuses it
 * (401 invalid_access_token), the session interceptor refreshes it through SessionAuthenticator and sends the call
 * again with the new token. A token past its expiry is renewed before the call.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionRefreshInterceptorTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun aRefusedOrExpiredTokenIsRefreshed() {
        val app = RuntimeEnvironment.getApplication()
        val client = SessionDependencies.authenticationClient(app)
        runBlocking {
            assertTrue(client.isReadyToSignIn(emptyMap(), "pat.lee@example.com").first() is Success)
            assertTrue(client.getAccessToken("pat.lee@example.com", "Passw0rd!", emptyMap()).first() is Success)
            // The signed-in account, as SignInViewModel stores it (clearAccount writes the one row afresh).
            SessionDependencies.accountSessionCoordinator(app).clearAccount(
                Account(userEmail = "pat.lee@example.com", externalCustomerId = "C1001", userLoggedStatus = AccountLoggedStatus.AuthenticatedStatus)
            )
        }
        val tokens = SecurePreferences(app)
        val signedIn = tokens.getAccessToken()
        val refreshToken = tokens.getRefreshToken()
        val wallet = VelmedexConfig.getInstance(app).retrofit.create(WalletService::class.java)

        val first = wallet.getValueCenter().execute()
        assertEquals(200, first.code())
        assertEquals("Bearer $signedIn", first.raw().request.header("Authorization"))

        // A token the server no longer takes (not yet expired on the device).
        tokens.saveAccessToken("refused-token")
        val second = wallet.getValueCenter().execute()

        assertEquals(200, second.code())
        assertEquals("Pat", second.body()!!.user.firstName)
        val fresh = tokens.getAccessToken()
        assertNotEquals("refused-token", fresh)
        assertNotEquals(signedIn, fresh)
        assertNotEquals(refreshToken, tokens.getRefreshToken())
        assertEquals("Bearer $fresh", second.raw().request.header("Authorization"))

        // A token past its expiry is renewed before the call goes out.
        tokens.saveExpiresIn(0)
        val third = wallet.getValueCenter().execute()
        assertEquals(200, third.code())
        assertNotEquals(fresh, tokens.getAccessToken())
        assertEquals("Bearer ${tokens.getAccessToken()}", third.raw().request.header("Authorization"))
    }
}
