/*
 * Calls getValueCenter through the config's Retrofit before sign-in and expects 401. It then
 * registers a RetrofitServiceHub on the server url, initializes SignInController, and runs
 * isReadyToSignIn followed by getAccessToken. Last, it calls the same WalletService object again,
 * expecting 200 and the user's first name in the body. The service instance is reused, so the
 * change from 401 to 200 comes from state left by sign-in, not from a new client.
 */
package app.interceptors

import android.app.Application
import app.auth.signin.SignInController
import app.auth2.AuthState
import app.authentication.postlogin.MergeBagPolicy
import app.network.di.NetworkServiceLocator
import app.network.di.RetrofitServiceHub
import app.wallet4.WalletService
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.wallet.authentication.domain.utils.AuthConfig
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.StubServer

/**
 * The Authorization header: before sign-in the app's API client gets 401 on a signed-in path; after
 * the identity client signs in (tokens stored), the same client's call carries the bearer token.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthorizationHeaderTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun signedInCallsCarryTheStoredBearerToken() {
        val app = RuntimeEnvironment.getApplication()
        val wallet = VelmedexConfig.getInstance(app).retrofit.create(WalletService::class.java)
        // execute() runs the call synchronously on the test thread.
        assertEquals(401, wallet.getValueCenter().execute().code())

        // The hub on this server's url is registered before the controller is created and
        // initialized.
        NetworkServiceLocator.getInstance().register(RetrofitServiceHub(server.url()))
        val client = SignInController().apply {
            // The merge policy always returns false, so this sign-in never asks for the bag to be
            // merged.
            initialize(
                app, AuthConfig("velmedex-android", "", "openid", "s1", "gap://signin", "14.1.0", "GAP"),
                AuthenticationEnvironment.Staging, "key",
                object : MergeBagPolicy { override fun shouldMergeBag(authenticationType: AuthState) = false },
            )
        }
        runBlocking {
            // Each step's first emission must be a Success; a Failure fails its assertTrue.
            assertTrue(client.isReadyToSignIn(emptyMap(), "pat.lee@example.com").first() is Success)
            assertTrue(client.getAccessToken("pat.lee@example.com", "Passw0rd!", emptyMap()).first() is Success)
        }

        val response = wallet.getValueCenter().execute()
        assertEquals(200, response.code())
        // !! fails if a 200 response has no body.
        assertEquals("Pat", response.body()!!.user.firstName)
    }
}
