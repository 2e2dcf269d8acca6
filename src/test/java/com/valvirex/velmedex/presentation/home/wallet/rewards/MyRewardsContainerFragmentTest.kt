/*
 * Robolectric test that taps the loyalty card on a signed-in shopper's Wallet tab and checks that
 * a ViewPager2 appears whose page holds a list with rows. findPager searches the window's decor
 * view depth-first for the first ViewPager2. pagerHasRows collects the RecyclerViews under that
 * pager and skips the pager's own internal one, so only a page's list counts.
 */
package com.valvirex.velmedex.presentation.home.wallet.rewards

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/**
 * My Rewards from the Wallet tab: tapping a loyalty member's card opens wallet_my_rewards_dest, whose
 * membership tab lists the tier tracker and benefits built from the stored value center.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyRewardsContainerFragmentTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theLoyaltyCardOpensTheMembershipTab() {
        StartApp.signIn(server, "pat.lee@example.com")

        val home = StartApp.launch("gap://Home")
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.wallet_dest
        StartApp.waitFor { home.findViewById<TextView>(R.id.tv_profile_name)?.text.isNullOrEmpty().not() }
        val card = home.findViewById<ViewGroup>(R.id.loyalty_info_card)
        (if (card.hasOnClickListeners()) card else card.getChildAt(0)).performClick()
        // Polls until the pager exists and one of its page lists has items; == true turns a
        // missing pager into false.
        StartApp.waitFor { findPager(home.window.decorView)?.let { pagerHasRows(it) } == true }

        val pager = findPager(home.window.decorView)!!
        assertTrue(pagerHasRows(pager))
    }

    /**
     * Depth-first search that returns the first ViewPager2 found, or null when there is none.
     */
    private fun findPager(view: View): ViewPager2? = when (view) {
        is ViewPager2 -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findPager(view.getChildAt(it)) }
        else -> null
    }

    /** The membership tab's list (the pager's page) shows rows. */
    private fun pagerHasRows(pager: ViewPager2): Boolean {
        // Each RecyclerView is listed before the lists nested inside it, following a depth-first
        // walk.
        fun lists(view: View): List<RecyclerView> = when (view) {
            is RecyclerView -> listOf(view) + (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
            is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
            else -> emptyList()
        }
        // drop(1) removes the pager's internal RecyclerView, which comes first as the pager's
        // direct child. Rows here means adapter items, not laid-out child views.
        return lists(pager).drop(1).any { (it.adapter?.itemCount ?: 0) > 0 }
    }
}
