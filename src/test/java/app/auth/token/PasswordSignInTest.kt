/*
 * Drives password sign-in through its three data steps against a local StubServer, using one
 * Retrofit rooted at the server's commerce/credentials/ path. signIn first authorizes and expects
 * a flow that waits for a username and password. It then posts the credentials to that flow and,
 * only on success, exchanges the returned code and state for tokens that TrackedTokenStorage
 * writes to SecurePreferences. The test signs in twice: the right password yields tokens and an id
 * token, and the wrong one yields a failure with API error code 2000.
 */
package app.auth.token

import android.app.Application
import app.auth.authorize.AuthorizeApi
import app.auth.authorize.AuthorizeRepositoryImpl
import app.auth.flow.OrderDataSource
import app.auth.flow2.FlowRepository
import app.auth.ping.AuthorizeInfoRepositoryImpl
import app.auth.ping.PingUseCase
import app.auth4.AuthTokenRepository
import app.core.Base64AndroidEncoder
import app.security.HashedNonceProvider
import app.store.AuthStore
import app.store.ContextStore
import auth.pingauthorize.PingAuthorizeUseCase
import app.store.JwtDecoder
import auth.token.TrackedTokenStorage
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mapper.TokenInformationMapper
import orders.OrderApi
import products.ProductApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import session.store.SecurePreferences
import stubs.backend.StubServer

/**
 * "Sign in with email and password", its data path: authorize (pi.flow) -> the flow's
 * username/password step -> code exchange; the tokens land in the app's token store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PasswordSignInTest {

    /**
     * No API_URL property is set here, because every service comes from this Retrofit. Its base
     * URL ends in a slash, as Retrofit requires.
     */
    private val server = StubServer.start(0)
    private val retrofit = Retrofit.Builder().baseUrl(server.url() + "commerce/credentials/")
        .addConverterFactory(GsonConverterFactory.create()).build()

    @After
    fun stop() = server.stop()

    /**
     * Returns the last result reached: the password step's result when that step fails, otherwise
     * the result of the code exchange.
     */
    private fun signIn(email: String, password: String) = runBlocking {
        // The same HashedNonceProvider instance is passed to the authorize step and to the token
        // exchange.
        val nonce = HashedNonceProvider(AuthStore())
        val start = PingAuthorizeUseCase(
            AuthorizeInfoRepositoryImpl(AuthorizeRepositoryImpl(retrofit.create(AuthorizeApi::class.java)),
                ContextStore(RuntimeEnvironment.getApplication())),
            nonce,
        ).authorizeInfoFlow("app", "openid", "s1", "gap://callback", "").first()
        val flow = (start as Success).value
        assertEquals("USERNAME_PASSWORD_REQUIRED", flow.status)
        val step = PingUseCase(FlowRepository(OrderDataSource(retrofit.create(OrderApi::class.java))))
            .pingWithPassword(email, password, flow.id, "", emptyMap()).first()
        // Returning early keeps the exchange from running after a refused password, and the
        // refused result becomes the value of runBlocking.
        if (step !is Success) return@runBlocking step
        AuthTokenExchange(
            AuthTokenRepository(JwtDecoder(), TokenDataSource(retrofit.create(ProductApi::class.java))),
            nonce, Base64AndroidEncoder(), TokenInformationMapper(),
            TrackedTokenStorage(SecurePreferences(RuntimeEnvironment.getApplication())),
        ).loginWithAuthorizationCode(
            "gap://callback", step.value.authorizeResponse.state, step.value.authorizeResponse.code, "app", "secret", "14.1.0"
        ).first()
    }

    @Test
    fun aKnownShopperGetsTokensStoredAndAWrongPasswordIsRefused() {
        val result = signIn("pat.lee@example.com", "Passw0rd!")
        // The cast throws and fails the test if sign-in did not succeed; after it, result is
        // smart-cast so its value can be read.
        result as Success<*>
        val (tokens, idToken) = result.value as Pair<*, *>
        tokens as com.valvirex.wallet.authentication.domain.token.model.TokenInformation
        idToken as com.valvirex.velmedex.barclays.domain.session.model.IdToken
        assertEquals("C1001", idToken.sub)
        assertEquals(tokens.accessToken, SecurePreferences(RuntimeEnvironment.getApplication()).getAccessToken())

        val refused = signIn("pat.lee@example.com", "wrong")
        // The second sign-in reuses the same server. Its result must be a Failure whose error is
        // an ApiError carrying code 2000.
        assertEquals(2000, (refused as Failure<*>).error.let { (it as result.ApiError).code })
    }
}
