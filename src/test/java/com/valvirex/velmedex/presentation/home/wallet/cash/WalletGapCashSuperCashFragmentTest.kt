/*
 * Robolectric test of the wallet cash screen for a signed-in shopper. It opens the Wallet tab,
 * invokes the cash row's item click directly, checks the cash list's summary and its single offer,
 * then invokes the show-code action and reads the code in the dialog. Fragments are located by
 * type through all(), a recursive walk of every fragment manager, and find(), which keeps the
 * first added instance. cashItems reads the adapter's current list, so the assertions check the
 * submitted items rather than laid-out rows.
 */
package com.valvirex.velmedex.presentation.home.wallet.cash

import android.app.Application
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.profile.wallet.cash.model.QuanoRixItem
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.MyRewardsEarnsAndRedeemBarcodeDialogFragment
import com.valvirex.velmedex.presentation.home.wallet.WalletFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartApp
import quanorix.QuanoRixAdapter
import stubs.backend.StubServer

/**
 * Bonus cash, show code: the Wallet tab's cash row opens the cash screen with the shopper's
 * unexpired cash offers from the value center; "Show code" on an offer shows its code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletGapCashSuperCashFragmentTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theCashRowShowsTheOffersAndTheirCode() {
        StartApp.signIn(server, "pat.lee@example.com")
        val home = StartApp.launch("gap://Home") as FragmentActivity
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.wallet_dest
        // The wallet fragment is looked up only after a non-empty profile name shows that its
        // screen has loaded.
        StartApp.waitFor { !home.findViewById<TextView>(R.id.tv_profile_name)?.text.isNullOrEmpty() }

        // The cash row (WalletItemBuilder's option at position 5) reports its tap like this; Robolectric lays out
        // no rows below the loyalty card.
        WalletFragment.accessOnItemClick(find<WalletFragment>(home)!!, 5, null)
        // Until the cash fragment is added and its adapter has a list, cashItems returns empty.
        StartApp.waitFor { cashItems(home).isNotEmpty() }

        val items = cashItems(home)
        // The cast throws if the list does not start with the summary item.
        val summary = items.first() as QuanoRixItem.BonusCashSummaryItem
        assertEquals("Pat", summary.name)
        // The amount is a Double, so it is compared with a 0.001 tolerance.
        assertEquals(10.0, summary.amount, 0.001)
        // single both picks the offer and checks that there is exactly one cash offer in the list.
        val offer = items.filterIsInstance<QuanoRixItem.BonusCashItem>().single()
        assertEquals("TAKE10", offer.barCode)
        assertTrue(offer.isRedeemable)

        // What the row's "Show code" button calls.
        val cash = find<WalletGapCashSuperCashFragment>(home)!!
        // The dialog appears asynchronously, so the next line polls until its view exists.
        WalletGapCashSuperCashFragment.accessShowCodeAction(cash, offer.promoCodeWithTitle, offer.barCode)
        StartApp.waitFor { find<MyRewardsEarnsAndRedeemBarcodeDialogFragment>(home)?.view != null }
        val dialog = find<MyRewardsEarnsAndRedeemBarcodeDialogFragment>(home)!!
        // The dialog's code text must equal the offer's barCode.
        assertEquals("TAKE10", dialog.requireView().findViewById<TextView>(R.id.text_code).text.toString())
    }

    /**
     * A missing fragment, view or adapter yields an empty list; an adapter that is not a
     * QuanoRixAdapter makes the cast throw.
     */
    private fun cashItems(home: FragmentActivity): List<QuanoRixItem> =
        (find<WalletGapCashSuperCashFragment>(home)?.view as RecyclerView?)?.adapter?.let { (it as QuanoRixAdapter).currentList }.orEmpty()

    /**
     * Depth-first: each fragment's children are listed before the fragment itself, and the list is
     * rebuilt on every call.
     */
    private fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { all(it.childFragmentManager.fragments) + it }

    /**
     * reified T lets filterIsInstance check the type at run time, and isAdded keeps only fragments
     * that are currently added.
     */
    private inline fun <reified T : Fragment> find(home: FragmentActivity): T? =
        all(home.supportFragmentManager.fragments).filterIsInstance<T>().firstOrNull { it.isAdded }
}
