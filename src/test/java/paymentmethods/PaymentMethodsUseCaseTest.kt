/*
 * Saves, lists and deletes one card through the payment methods use case on the non-headless path.
 * Its Retrofit is built by hand on the config's API base URL. An interceptor adds a Bearer token
 * to every request. signIn supplies that token by running the web sign-in against the stub server
 * once and caching the result in token. Every use case call passes false and an empty customer id.
 */
package paymentmethods

import android.app.Application
import android.net.Uri
import app.core.IdProvider
import app.store.AuthStore
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.profile.account.payment.model.PaymentCard
import com.valvirex.velmedex.domain.home.profile.account.payment.model.PaymentCardInfo
import com.valvirex.velmedex.domain.session.shared.signin.model.SignInUrlRequiredData
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import com.google.gson.JsonParser
import headless.PaymentMethodsHeadlessApi
import headless.PaymentMethodsHeadlessRemoteDataSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import methods.PaymentMethodsApi
import methods.PaymentMethodsRemoteDataSource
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
import payment.methods.PaymentMethodsRepository
import payment2.PaymentMethodsHeadlessRepository
import payment3.PaymentCardBillingAddress
import payment3.PaymentCardMapper
import payment4.PaymentMapper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import signinurl.GetSignInUrlUseCase
import stubs.backend.StubServer

/** Saved cards: a signed-in shopper saves a card, sees it listed and deletes it, through the account payment methods API. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentMethodsUseCaseTest {

    /**
     * A fresh server per test; it is set as API_URL so config.apiBaseUrl and config.authBaseUrl
     * lead to it.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun savesListsAndDeletesACard() {
        val config = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication())
        // The interceptor calls signIn on every request; only the first call signs in, and later
        // calls reuse the cached token. The sign-in inside runs synchronously on OkHttp's thread
        // before the request continues.
        val retrofit = Retrofit.Builder().baseUrl(config.apiBaseUrl)
            .client(OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer ${signIn(config)}").build())
            }.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        // Same wiring as the headless test, but on this hand-built Retrofit rather than the
        // config's.
        val useCase = PaymentMethodsUseCase(
            PaymentMethodsRepository(PaymentMethodsRemoteDataSource(retrofit.create(PaymentMethodsApi::class.java), PaymentCardMapper())),
            PaymentMethodsHeadlessRepository(
                PaymentMethodsHeadlessRemoteDataSource(retrofit.create(PaymentMethodsHeadlessApi::class.java), PaymentMapper(CardValidatorImpl()))
            ),
        )
        // The id is left empty; the saved card's id is read back from the listing and used for the
        // delete.
        val card = PaymentCard(
            id = "",
            paymentObject = PaymentCardInfo(
                billingAddress = PaymentCardBillingAddress("Ada", "Lane", "1 Main St", null, "Springfield", "IL", "US", "62701", "5550100"),
                expirationDate = "2030-12",
                cardNumber = "4111111111111111",
                cardType = "1",
                lastFour = "1111",
            ),
        )

        runBlocking {
            assertTrue(useCase.savePaymentCard(false, "", card).first() is Success)
            // single() requires exactly one saved card, and lastFour must survive the round trip.
            val saved = (useCase.getPaymentMethods(false, "").first() as Success).value
            assertEquals("1111", saved.single().paymentObject.lastFour)
            // Deleting the only card must leave an empty remaining list.
            val left = (useCase.deletePaymentMethod(false, "", saved.single().id).first() as Success).value
            assertTrue(left.isEmpty())
        }
    }

    /**
     * Holds the access token once signIn has run; null means no sign-in has happened yet in this
     * test instance.
     */
    private var token: String? = null

    /** Signs the stand-in's first customer in through the web sign-in (authorize, then the code exchange). */
    private fun signIn(config: VelmedexConfig): String = token ?: run {
        // The same redirect goes into the sign-in URL and into the code exchange, which must agree
        // on redirect_uri.
        val redirect = "https://shop.example/nativeapps/authorization/cb"
        // The id provider always answers state-1, so the state in the sign-in URL is fixed.
        val signIn = GetSignInUrlUseCase(
            AuthStore(),
            object : IdProvider { override fun getUniqueId() = "state-1" },
            SignInUrlRequiredData(config.authBaseUrl, "velmedex-android", redirect, AuthenticationEnvironment.Staging),
        )
        // Redirects are turned off so the authorize response's Location header, carrying the code,
        // can be read instead of followed.
        val http = OkHttpClient.Builder().followRedirects(false).build()
        // The openid scope is passed to build the authorize URL; its response's Location is parsed
        // as a Uri.
        val back = Uri.parse(http.newCall(Request.Builder().url(signIn.getSignInUrl("openid")).build()).execute().header("Location"))
        // The `!!` fails if the redirect carries no code; codeVerifier must come from the same
        // signIn instance that built the URL, since it pairs with that URL's challenge.
        val form = FormBody.Builder().add("grant_type", "authorization_code").add("code", back.getQueryParameter("code")!!)
            .add("redirect_uri", redirect).add("code_verifier", signIn.codeVerifier).build()
        val body = http.newCall(Request.Builder().url(config.authBaseUrl + "token.oauth2").post(form).build()).execute().body!!.string()
        // Stores the token so later intercepted requests skip the sign-in.
        JsonParser.parseString(body).asJsonObject.get("access_token").asString.also { token = it }
    }
}
