package com.valvirex.velmedex.framework.network.interceptor

import android.app.Application
import app.personalization.PersonalizationService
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
 * The refresh's fallback: when the refused token's refresh token is refused too, the shopper is not asked to sign in
 * on an ordinary call; SessionAuthenticator moves them to a recognized token for the same customer and the call goes on.
 * A protected call (@SkipRefresh) gets the sign-in-required error (1006) instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionRefreshFallbackTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun anUnrefreshableSessionMovesToARecognizedToken() {
        val app = RuntimeEnvironment.getApplication()
        val client = SessionDependencies.authenticationClient(app)
        val accounts = SessionDependencies.accountSessionCoordinator(app)
        runBlocking {
            assertTrue(client.isReadyToSignIn(emptyMap(), "pat.lee@example.com").first() is Success)
            assertTrue(client.getAccessToken("pat.lee@example.com", "Passw0rd!", emptyMap()).first() is Success)
            accounts.clearAccount(
                Account(userEmail = "pat.lee@example.com", externalCustomerId = "C1001", userLoggedStatus = AccountLoggedStatus.AuthenticatedStatus)
            )
        }
        val tokens = SecurePreferences(app)
        // Both tokens refused by the server (revoked elsewhere).
        tokens.saveAccessToken("refused-token")
        tokens.saveRefreshToken("refused-refresh-token")
        val wallet = VelmedexConfig.getInstance(app).retrofit.create(WalletService::class.java)

        // A call marked @SkipRefresh (the value center) is a protected one: it gets the sign-in-required error instead.
        assertEquals(1006, wallet.getValueCenter().execute().code())
        assertEquals("refused-token", tokens.getAccessToken())

        val personalization = VelmedexConfig.getInstance(app).retrofit.create(PersonalizationService::class.java)
        val response = personalization.fetchPersonalization().execute()

        assertEquals(200, response.code())
        assertEquals("Pat", response.body()!!.customerAccount.firstName)
        assertNotEquals("refused-token", tokens.getAccessToken())
        val account = runBlocking { accounts.fetchAccount() }!!
        assertEquals("C1001", account.externalCustomerId)
        assertEquals(AccountLoggedStatus.RecognizedAuthenticatedStatus, account.userLoggedStatus)
    }
}
