package app.authentication.sdk

import android.app.Application
import app.di.ServiceLocator
import app.di.ServiceLocator2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import session.store.SecurePreferences
import session.SessionViewModel
import app.di.UseCaseRegistry
import com.valvirex.velmedex.domain.home.profile.account.model.Account
import com.valvirex.velmedex.domain.home.account.model.AccountLoggedStatus
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubServer

/** Guest and recognized tokens: the app's authenticator against the stand-in identity server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnauthenticatedAuthenticatorImplTest {

    // One stand-in for the class: the authenticator is one per process (ServiceLocator2) and keeps
    // the address it was built with.
    companion object {
        private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    @Test
    fun guestAndRecognizedTokensAndMoveUserToRecognized() {
        val app = RuntimeEnvironment.getApplication()
        ServiceLocator.setAppContext(app)
        val authenticator = ServiceLocator2.unauthenticatedAuthenticator()

        val guest = runBlocking { authenticator.getUnauthenticatedToken().first() }
        assertTrue(guest.toString(), guest is Success)
        val (guestTokens, guestId) = (guest as Success).value
        assertEquals("guest", guestId.sub)
        // The refresher stored the tokens on the device.
        assertEquals(guestTokens.refreshToken, SecurePreferences(app).getRefreshToken())

        val recognized = runBlocking { authenticator.authenticateWithExternalId("C1002").first() }
        assertTrue(recognized.toString(), recognized is Success)
        val (_, idToken) = (recognized as Success).value
        assertEquals("C1002", idToken.sub)
        assertEquals("sam.ortiz@example.com", idToken.email)

        // One test for all three steps: the locators' singletons keep the first test's application.
        // The session view model moves a saved shopper to the recognized state through the same client.
        val accounts = UseCaseRegistry.accountUseCase
        runBlocking { accounts.saveAccount(Account(externalCustomerId = "C1001", userLoggedStatus = AccountLoggedStatus.AnonymousStatus)) }
        assertEquals("C1001", runBlocking { accounts.fetchAccount() }?.externalCustomerId)

        SessionViewModel(ServiceLocator2.unauthenticatedAuthenticator(), accounts, UseCaseRegistry.signedInStatusUseCase)
            .moveUserToRecognized()

        var saved: Account? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            saved = runBlocking { accounts.fetchAccount() }
            if (saved?.userEmail != null) break
            Thread.sleep(50)
        }
        // The recognized token's claims fill the account, and the status is the recognized form.
        assertEquals(saved.toString(), "pat.lee@example.com", saved?.userEmail)
        assertTrue(saved.toString(), saved?.userLoggedStatus is AccountLoggedStatus.RecognizedAuthenticatedStatus)
    }
}
