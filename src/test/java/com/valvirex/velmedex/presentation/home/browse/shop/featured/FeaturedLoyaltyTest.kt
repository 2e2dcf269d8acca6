/*
 * Checks that a signed-in shopper's Home feed includes the loyalty widget and a non-empty
 * notifications row. One StubServer serves the whole class. The test signs in first, then opens
 * the Wallet tab and waits until its shared view model holds wallet data. Only then does it launch
 * Home and read the feed adapter's committed rows. The Wallet step comes before Home because the
 * feed reads the wallet that screen loads.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.featured2.FeaturedItemAdapter
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem
import com.valvirex.velmedex.presentation.home.shared.viewmodel.WalletSharedViewModel
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartApp
import stubs.backend.StubServer

/** Featured home feed: a signed-in shopper's Home feed holds her loyalty widget and her offers' notifications. */
@RunWith(RobolectricTestRunner::class)
class FeaturedLoyaltyTest {

    companion object {
        /**
         * Assigned in startServer before any test runs.
         */
        private lateinit var server: StubServer

        // Before the Application starts, which fixes the API base URL.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun aSignedInShoppersFeedHoldsHerLoyaltyWidgetAndNotifications() {
        // Signs in before any activity starts, so both the wallet and the feed load as that
        // account.
        StartApp.signIn(server, "pat.lee@example.com")
        // The Wallet tab loads her wallet (points and offers), which the feed reads.
        val wallet = StartApp.launch("gap://wallet") as FragmentActivity
        // The shared view model is scoped to the wallet activity and is read until its wallet
        // value is non-null.
        StartApp.waitFor { ViewModelProvider(wallet)[WalletSharedViewModel::class.java].getWalletInformation().value?.wallet != null }
        val activity = StartApp.launch("gap://Home")
        var recycler: RecyclerView? = null
        // Assigns recycler inside the condition, so it holds the feed once at least one row is
        // attached.
        StartApp.waitFor {
            recycler = activity.findViewById(R.id.recycler_featured)
            (recycler?.childCount ?: 0) > 0
        }
        val rows = (recycler!!.adapter as FeaturedItemAdapter).currentList
        assertTrue(rows.any { it is FeaturedItem.RewardsWidgetItem })
        // single() also requires exactly one notifications row.
        assertTrue(rows.filterIsInstance<FeaturedItem.NotificationsContentItem>().single().notificationList.isNotEmpty())
    }
}
