/*
 * Compares the track-points tab with the server's own points summary. The test signs in, fetches
 * the balance directly with the returned token, then opens Wallet and fires the wallet fragment's
 * row action for position 10. It waits for a resumed track-points fragment whose root list has
 * items, and collects every TextView text in that list. One of those texts must equal the balance
 * formatted with grouping separators, and the list must have more than three items.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.trackpoints

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.wallet.WalletFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/**
 * Track points from the Wallet tab: the "Track points" row (action 10) opens My Rewards on its track points tab,
 * which reads GET ux/mobile/v1/loyalty/points-summary with the stored sign-in token and lists the
 * balance and the points activity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyRewardsTrackPointsFragmentTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }
    /**
     * A plain client for the direct check, separate from the app's own.
     */
    private val http = OkHttpClient()

    @After
    fun stop() = server.stop()

    @Test
    fun trackPointsRowShowsThePointsSummary() {
        val token = StartApp.signIn(server, "pat.lee@example.com")
        // Uses the token from the app's sign-in, so the expected balance is the one the app's
        // request should get.
        val balance = http.newCall(Request.Builder().url("${server.url()}ux/mobile/v1/loyalty/points-summary")
            .header("Authorization", "Bearer $token").build()).execute().use {
            // Fails the test if pointsBalance is missing or is not a number.
            JsonParser.parseString(it.body!!.string()).asJsonObject["pointsBalance"].asInt
        }

        val home = StartApp.launch("gap://Home") as androidx.fragment.app.FragmentActivity
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.wallet_dest
        // A filled profile name marks the wallet as loaded before the row action is fired.
        StartApp.waitFor { home.findViewById<TextView>(R.id.tv_profile_name)?.text.isNullOrEmpty().not() }
        // The "Track points" row (WalletItemBuilder's option at position 10) reports its tap like this;
        // Robolectric lays out no rows below the loyalty card.
        WalletFragment.accessOnItemClick(walletFragment(home), 10, null)
        StartApp.waitFor { fragmentList(home) != null }

        val list = fragmentList(home)!!
        val texts = texts(list)
        // %,d groups digits by the default locale, so 12345 reads as "12,345 points"; the whole
        // text list is the failure message.
        assertTrue(texts.toString(), texts.any { it == "%,d points".format(balance) })
        // Counts adapter items, not laid-out children, so rows off-screen still count.
        assertEquals(true, list.adapter!!.itemCount > 3)
    }

    /**
     * Walks two levels of child fragment managers below the activity's own; only a resumed
     * fragment whose root list has items qualifies.
     */
    private fun fragmentList(home: androidx.fragment.app.FragmentActivity): RecyclerView? =
        home.supportFragmentManager.fragments.asSequence()
            .flatMap { it.childFragmentManager.fragments.asSequence() + it }
            .flatMap { it.childFragmentManager.fragments.asSequence() + it }
            .filterIsInstance<MyRewardsTrackPointsFragment>()
            .firstOrNull { it.isResumed && it.view is RecyclerView && ((it.view as RecyclerView).adapter?.itemCount ?: 0) > 0 }
            ?.view as RecyclerView?

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Searches the activity's fragments and their direct children; first() fails the test if none
     * of them is a WalletFragment.
     */
    private fun walletFragment(home: androidx.fragment.app.FragmentActivity): WalletFragment =
        home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }.filterIsInstance<WalletFragment>().first()
}
