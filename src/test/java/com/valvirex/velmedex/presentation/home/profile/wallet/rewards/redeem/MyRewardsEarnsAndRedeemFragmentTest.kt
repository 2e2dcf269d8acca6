package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem

import android.app.Application
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem
import com.valvirex.velmedex.presentation.home.shared.viewmodel.WalletSharedViewModel
import com.valvirex.velmedex.presentation.home.wallet.WalletFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/**
 * Earn and redeem: the Wallet tab's "My rewards: earn and redeem" row opens the earn-and-redeem
 * tab, which offers the shopper's wallet cash for conversion; converting it (GET
 * ux/mobile/v1/loyalty/wallet/{code}) turns the cash into points and the list is built again from
 * the answered wallet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyRewardsEarnsAndRedeemFragmentTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun walletCashIsConvertedToPoints() {
        StartApp.signIn(server, "pat.lee@example.com")
        val home = StartApp.launch("gap://Home") as FragmentActivity
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.wallet_dest
        StartApp.waitFor { !home.findViewById<TextView>(R.id.tv_profile_name)?.text.isNullOrEmpty() }

        // The earn-and-redeem row (WalletItemBuilder's option at position 11) reports its tap like this.
        WalletFragment.accessOnItemClick(find<WalletFragment>(home)!!, 11, null)
        StartApp.waitFor { items(home).any { it is MyRewardsEarnAndRedeemItem.ExpiredCashItem } }

        val cash = items(home).filterIsInstance<MyRewardsEarnAndRedeemItem.ExpiredCashItem>().single()
        assertEquals("TAKE10", cash.promotionCode)
        val pointsBefore = loyaltyPoints(home)

        find<MyRewardsEarnsAndRedeemFragment>(home)!!.convertExpiredCashToPoints(cash)
        StartApp.waitFor { items(home).isNotEmpty() && items(home).none { it is MyRewardsEarnAndRedeemItem.ExpiredCashItem } }

        StartApp.waitFor { loyaltyPoints(home) != pointsBefore }
        assertEquals(pointsBefore + cash.points, loyaltyPoints(home))
    }

    /** The active points of the wallet the activity's WalletSharedViewModel holds (the one the tab builds from). */
    private fun loyaltyPoints(home: FragmentActivity): Int =
        ViewModelProvider(home)[WalletSharedViewModel::class.java].getWalletInformation().value!!.wallet!!.mtl.points.activePoints

    private fun items(home: FragmentActivity): List<Any?> =
        ((find<MyRewardsEarnsAndRedeemFragment>(home)?.view as RecyclerView?)?.adapter as ListAdapter<*, *>?)?.currentList.orEmpty()

    private fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { all(it.childFragmentManager.fragments) + it }

    private inline fun <reified T : Fragment> find(home: FragmentActivity): T? =
        all(home.supportFragmentManager.fragments).filterIsInstance<T>().firstOrNull { it.isAdded }
}
