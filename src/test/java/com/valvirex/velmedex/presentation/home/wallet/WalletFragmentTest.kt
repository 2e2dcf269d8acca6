package com.valvirex.velmedex.presentation.home.wallet

import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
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
 * Wallet home: a signed-in shopper's value center from the server, kept in the app's
 * database, shows on the home screen's Wallet tab: the loyalty card (name, tier, points) above the
 * rewards and cash rows, which show in the list below it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletFragmentTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theWalletTabShowsTheShoppersLoyaltyCard() {
        StartApp.signIn(server, "pat.lee@example.com")

        val home = StartApp.launch("gap://Home")
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.wallet_dest
        StartApp.waitFor { !home.findViewById<TextView>(R.id.tv_profile_name)?.text.isNullOrEmpty() }

        assertEquals("Pat Lee", home.findViewById<TextView>(R.id.tv_profile_name).text.toString())
        assertTrue(home.findViewById<TextView>(R.id.tv_rewards).text.isNotEmpty())
        // The rows show below the card: the list is laid out with room for them (the barcode keeps its own height).
        val list = home.findViewById<RecyclerView>(R.id.recycler_wallet)
        StartApp.waitFor { list.childCount > 0 }
        assertTrue("list height ${list.height}", list.height > 0 && list.childCount > 0)
    }
}
