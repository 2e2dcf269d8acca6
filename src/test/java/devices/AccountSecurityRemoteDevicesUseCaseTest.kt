/*
 * Checks that a sign-in made from a browser shows as a remote device session and can be revoked
 * through the account security use case. A browser sign-in first creates a session on the stub
 * server, using an authorize call followed by a code exchange. The app is then signed in as the
 * same shopper, and the use case is built on the app's Retrofit, passing through a repository and
 * a remote data source. The list is read, the session is revoked, and the list is read again.
 */
package devices

import android.app.Application
import app.devices.AccountSecurityRemoteDevicesRepositoryImpl
import com.google.gson.JsonParser
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** Device sessions: the account lists its sign-in on another device and signs that device out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountSecurityRemoteDevicesUseCaseTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    /** A sign-in of the same shopper from a browser (another device). */
    private fun signInFromBrowser(): String {
        val http = OkHttpClient()
        // The same browser-like User-Agent goes on both requests; the listing later expects this
        // session's type to be web.
        val ua = "Mozilla/5.0 (Macintosh) Safari/605"
        // response_mode=pi.flow makes authorize answer with JSON rather than a redirect, and the
        // code is read from its authorizeResponse object.
        val code = http.newCall(Request.Builder().header("User-Agent", ua).url("${server.url()}as/authorize?client_id=web&redirect_uri=https%3A%2F%2Fweb&response_type=code&code_challenge=v&state=s&response_mode=pi.flow&login_hint=pat.lee@example.com").build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["authorizeResponse"].asJsonObject["code"].asString }
        // The code_verifier sent here is the same value that went out as code_challenge on
        // authorize.
        val form = FormBody.Builder().add("grant_type", "authorization_code").add("code", code).add("code_verifier", "v").build()
        return http.newCall(Request.Builder().header("User-Agent", ua).url("${server.url()}as/token.oauth2").post(form).build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["access_token"].asString }
    }

    @Test
    fun otherDeviceIsListedAndSignedOut() {
        // The returned token is not needed; only the session it leaves on the server matters.
        signInFromBrowser()
        // The app signs in after the browser does; only one session, of type web, is then expected
        // in the list.
        StartApp.signIn(server, "pat.lee@example.com")
        val api = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit.create(AccountSecurityRemoteDevicesApi::class.java)
        val useCase = AccountSecurityRemoteDevicesUseCase(AccountSecurityRemoteDevicesRepositoryImpl(AccountSecurityRemoteDevicesRemoteDataSource(api)))

        // first() takes the flow's first emission; the cast throws if it is not a Success, which
        // fails the test.
        val before = (runBlocking { useCase.getRemoteDevices("C1001").first() } as Success).value.sessions
        assertEquals(listOf("web"), before.map { it.type })

        // Revoking takes only the customer id, no session id, and must report status success.
        assertEquals("success", (runBlocking { useCase.revokeRemoteDevice("C1001").first() } as Success).value.status)
        // A second read after the revoke must come back with an empty session list.
        assertEquals(0, (runBlocking { useCase.getRemoteDevices("C1001").first() } as Success).value.sessions.size)
    }
}
