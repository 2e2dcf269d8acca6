package com.valvirex.velmedex.presentation.home.wallet

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.account.session.LoggedStatusResolver
import app.auth.local.AccessTokenRepository
import app.auth.local.LocalAccessTokenDataSource
import app.config4.ServerConfig
import app.flags.StateFacade
import app.keyvalue.AmsKeyValueInteractor
import app.wallet.ValueCenterWalletApi
import app.wallet.WalletRepository as WalletStore
import app.wallet.data.WalletRepository
import app.wallet.ui.LoyaltyTierMapper
import app.wallet.ui.WalletAnalyticsTracker
import app.wallet4.WalletService
import card.summary.data.CardSummaryService
import com.google.gson.JsonParser
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.account.model.AccountLoggedStatus
import com.valvirex.velmedex.domain.home.profile.account.SignedInStatusRepository
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import com.valvirex.velmedex.presentation.home.shared.viewmodel.WalletSharedViewModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import loyalty2.LoyaltyCardInfoMapper
import loyalty2.LoyaltyWalletInfo
import mappers.WalletMapper
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.StubServer
import token.LocalAccessTokenUseCase
import wallet.barclays.launch.DefaultBarclaysFlowModelFactory
import wallet.service.WalletManager

/**
 * Job "wallet home": the Wallet tab of a signed-in shopper fetches the value center, keeps it in
 * the app's database and shows the loyalty card (name, tier, points) above the rewards and cash rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletFragmentTest {

    /** Stands in for the home activity, whose default factory makes the wallet view model. */
    class Host : FragmentActivity() {
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
            }

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppThemeGap)
            super.onCreate(savedInstanceState)
        }
    }

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }
    private val http = OkHttpClient()

    @After
    fun stop() = server.stop()

    /** The stand-in sign-in host's code flow (plain PKCE) for one customer. */
    private fun signIn(email: String): String {
        val authorize = "${server.url()}as/authorize?client_id=app&redirect_uri=gap%3A%2F%2Fcallback&response_type=code" +
            "&code_challenge=verifier&state=s&response_mode=pi.flow&login_hint=$email"
        val code = http.newCall(Request.Builder().url(authorize).build()).execute().use {
            JsonParser.parseString(it.body!!.string()).asJsonObject["authorizeResponse"].asJsonObject["code"].asString
        }
        val form = FormBody.Builder().add("grant_type", "authorization_code").add("code", code)
            .add("code_verifier", "verifier").add("client_id", "app").add("redirect_uri", "gap://callback").build()
        return http.newCall(Request.Builder().url("${server.url()}as/token.oauth2").post(form).build()).execute().use {
            JsonParser.parseString(it.body!!.string()).asJsonObject["access_token"].asString
        }
    }

    /** Collaborators this job does not reach: false, 0 or null everywhere. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            when (method.returnType) {
                Boolean::class.javaPrimitiveType -> false
                Int::class.javaPrimitiveType -> 0
                else -> null
            }
        } as T

    @Test
    fun showsTheShoppersWalletFromTheServerAndKeepsIt() {
        val app = RuntimeEnvironment.getApplication()
        val token = signIn("pat.lee@example.com")
        val config = VelmedexConfig.getInstance(app)
        // The app's client sends no Authorization header yet (its session interceptors are not built).
        val retrofit = config.retrofit.newBuilder().client(
            OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
            }.build()
        ).build()
        val database = Room.inMemoryDatabaseBuilder(app, VelmedexDatabase::class.java).allowMainThreadQueries().build()
        val tokens = LocalAccessTokenUseCase(AccessTokenRepository(object : LocalAccessTokenDataSource {
            override fun getTokenType() = "Bearer"
            override fun getAccessToken() = token
        }))
        val signedIn = LoggedStatusResolver(object : SignedInStatusRepository {
            override fun observeLoggedStatus() = flowOf(AccountLoggedStatus.AuthenticatedStatus)
            override suspend fun getLoggedStatus() = AccountLoggedStatus.AuthenticatedStatus
        }, tokens)
        val themed = ContextThemeWrapper(app, R.style.AppThemeGap)
        viewModel = WalletSharedViewModel(
            WalletManager(WalletRepository(WalletStore(database, WalletMapper()), ValueCenterWalletApi(retrofit.create(WalletService::class.java)))),
            StateFacade(unused()), tokens, signedIn, AmsKeyValueInteractor(unused()),
            LoyaltyCardInfoMapper(LoyaltyWalletInfo(LoyaltyTierMapper(), themed), themed), unused(), unused(),
            retrofit.create(CardSummaryService::class.java), ServerConfig(app), unused(), config.eventBus,
            WalletAnalyticsTracker(config.eventBus), unused(), DefaultBarclaysFlowModelFactory(unused(), unused(), tokens)
        )

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, WalletFragment()).commitNow()
        val card = host.findViewById<TextView>(R.id.tv_profile_name)
        val end = System.currentTimeMillis() + 10_000
        while (card.text.isNullOrEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals("Pat Lee", card.text.toString())
        assertTrue(host.findViewById<TextView>(R.id.tv_rewards).text.isNotEmpty())
        assertTrue(host.findViewById<RecyclerView>(R.id.recycler_wallet).adapter!!.itemCount > 0)
        assertNotNull(runBlocking { database.walletDao().findWallet() })
    }

    companion object {
        private var viewModel: WalletSharedViewModel? = null
    }
}
