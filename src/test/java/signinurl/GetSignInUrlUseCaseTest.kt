/*
 * Runs the authorization-code flow against the stub identity server. The use case builds the
 * authorize URL, and the test requests it by hand to read the code and state from the redirect.
 * The test then posts that code, with the use case's codeVerifier, to the token endpoint.
 * expectedState and codeVerifier are read only after getSignInUrl has run.
 */
package signinurl

import android.app.Application
import android.net.Uri
import app.core.IdProvider
import app.store.AuthStore
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.session.shared.signin.model.SignInUrlRequiredData
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.StubServer

/** Web sign-in: the identity server accepts the authorize address and exchanges its code for tokens with the verifier. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetSignInUrlUseCaseTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun authorizeAddressYieldsACodeTheVerifierExchanges() {
        val config = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication())
        val redirect = "https://shop.example/nativeapps/authorization/cb"
        val useCase = GetSignInUrlUseCase(
            AuthStore(),
            object : IdProvider { override fun getUniqueId() = "state-1" },
            SignInUrlRequiredData(config.authBaseUrl, "velmedex-android", redirect, AuthenticationEnvironment.Staging),
        )
        // Redirects are not followed, so the authorize response itself comes back and its Location
        // header carries the callback address with code and state.
        val http = OkHttpClient.Builder().followRedirects(false).build()

        val authorize = http.newCall(Request.Builder().url(useCase.getSignInUrl("openid profile email")).build()).execute()
        val back = Uri.parse(authorize.header("Location"))
        // The state in the redirect must equal the one the use case expects to see on the
        // callback.
        assertEquals(useCase.expectedState, back.getQueryParameter("state"))

        // A standard OAuth 2.0 authorization_code token request with PKCE. redirect_uri and
        // client_id repeat the values given to the use case, and code_verifier must match the
        // challenge that went out in the authorize address.
        val form = FormBody.Builder()
            .add("grant_type", "authorization_code")
            .add("code", back.getQueryParameter("code")!!)
            .add("redirect_uri", redirect)
            .add("client_id", "velmedex-android")
            .add("code_verifier", useCase.codeVerifier)
            .build()
        // token.oauth2 is appended straight to authBaseUrl, so that base URL is expected to end in
        // a slash.
        val token = http.newCall(Request.Builder().url(config.authBaseUrl + "token.oauth2").post(form).build()).execute()
        assertEquals(200, token.code)
        assertTrue(token.body!!.string().contains("access_token"))
    }
}
