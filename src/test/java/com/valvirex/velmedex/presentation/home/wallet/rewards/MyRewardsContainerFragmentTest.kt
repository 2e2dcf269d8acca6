package com.valvirex.velmedex.presentation.home.wallet.rewards

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import androidx.recyclerview.widget.RecyclerView
import account.data2.AccountMapper
import app.wallet.ValueCenterWalletApi
import app.wallet.WalletRepository as WalletStore
import app.wallet.data.WalletRepository
import app.wallet4.WalletService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.account.model.AccountLoggedStatus
import com.valvirex.velmedex.domain.home.profile.account.model.Account
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import kotlinx.coroutines.runBlocking
import mappers.WalletMapper
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.store.SecurePreferences
import start.StartApp
import stubs.backend.StubServer
import wallet.service.WalletManager

/**
 * My Rewards from the Wallet tab: tapping a loyalty member's card opens wallet_my_rewards_dest, whose
 * membership tab lists the tier tracker and benefits built from the stored value center.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyRewardsContainerFragmentTest {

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

    @Test
    fun theLoyaltyCardOpensTheMembershipTab() {
        val app = RuntimeEnvironment.getApplication()
        val token = signIn("pat.lee@example.com")
        SecurePreferences(app).apply { saveTokenType("Bearer"); saveAccessToken(token) }
        val database = VelmedexDatabase.getDatabase(app)
        runBlocking {
            database.getProfileDao().saveAccount(AccountMapper().toEntity(
                Account(userEmail = "pat.lee@example.com", userLoggedStatus = AccountLoggedStatus.AuthenticatedStatus)
            ))
            // The app's client sends no Authorization header yet (its interceptors are not built): the
            // value center is fetched and stored here with the header, through the app's wallet classes.
            val retrofit = VelmedexConfig.getInstance(app).retrofit.newBuilder().client(
                OkHttpClient.Builder().addInterceptor { chain ->
                    chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
                }.build()
            ).build()
            WalletManager(WalletRepository(WalletStore(database, WalletMapper()), ValueCenterWalletApi(retrofit.create(WalletService::class.java))))
                .getWalletResult()
        }

        val home = StartApp.launch(null)
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.wallet_dest
        waitFor { home.findViewById<TextView>(R.id.tv_profile_name)?.text.isNullOrEmpty().not() }
        val card = home.findViewById<ViewGroup>(R.id.loyalty_info_card)
        (if (card.hasOnClickListeners()) card else card.getChildAt(0)).performClick()
        waitFor { findPager(home.window.decorView)?.let { pagerHasRows(it) } == true }

        val pager = findPager(home.window.decorView)!!
        assertTrue(pagerHasRows(pager))
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun findPager(view: View): ViewPager2? = when (view) {
        is ViewPager2 -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findPager(view.getChildAt(it)) }
        else -> null
    }

    /** The membership tab's list (the pager's page) shows rows. */
    private fun pagerHasRows(pager: ViewPager2): Boolean {
        fun lists(view: View): List<RecyclerView> = when (view) {
            is RecyclerView -> listOf(view) + (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
            is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
            else -> emptyList()
        }
        return lists(pager).drop(1).any { (it.adapter?.itemCount ?: 0) > 0 }
    }
}
