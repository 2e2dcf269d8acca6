/*
 * Runs the whole donation flow on the earn-and-redeem screen for an account with 300 points. The
 * test opens the screen from the Wallet list, picks the first charity in the dialog, opens the
 * amount drop-down and checks it offers 100, 200 and 300. It then sets the last amount and presses
 * apply. The balance is read from the activity's WalletSharedViewModel and must fall from 300 to
 * 0. The donation row is found by laying the fragment's list out very tall, so every row exists as
 * a child.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Filterable
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.shared.WalletItem
import com.valvirex.velmedex.presentation.home.shared.viewmodel.WalletSharedViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.StartApp
import stubs.backend.StubServer

/**
 * Earn and redeem, from the Wallet tab's row: a shopper with 300 points picks a charity, picks an amount from the
 * drop-down (whole dollars up to the points), Donate.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DonatePointsTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun pointsAreDonatedThroughTheDonationRow() {
        StartApp.signIn(server, "sam.ortiz@example.com")
        // A deep link opens the wallet directly, so no bottom-navigation step is needed.
        val home = StartApp.launch("gap://wallet") as FragmentActivity
        val wallet = home.findViewById<RecyclerView>(R.id.recycler_wallet)
        val title = home.getString(R.string.text_wallet_my_rewards_earn_and_redeem_title)
        // Re-reads the current list on each call; the row is matched by its header text from
        // resources, and -1 means it is not there yet.
        val earnAndRedeem = { (wallet.adapter as ListAdapter<*, *>).currentList.indexOfFirst { (it as? WalletItem.SimpleOption)?.headerText == title } }
        StartApp.waitFor { earnAndRedeem() >= 0 }
        wallet.scrollToPosition(earnAndRedeem())
        StartApp.waitFor { wallet.findViewHolderForAdapterPosition(earnAndRedeem()) != null }
        wallet.findViewHolderForAdapterPosition(earnAndRedeem())!!.itemView.performClick()
        // Null until the earn-and-redeem fragment's root list has at least one item, so the waits
        // never search an empty list.
        val list = { fragments(home.supportFragmentManager.fragments).firstNotNullOfOrNull { it.view as? RecyclerView }?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        // The donation row is the row that holds the organization picker.
        StartApp.waitFor { list()?.let { donationRow(it) } != null }
        // Reads the wallet held by the activity-scoped view model; it is null if any step along
        // the chain is missing.
        val points = { ViewModelProvider(home)[WalletSharedViewModel::class.java].getWalletInformation().value?.wallet?.mtl?.points?.activePoints }
        // 300 is the starting balance; the drop-down amounts below follow from it.
        assertEquals(300, points())

        // Each lookup lays the list out again, because taps may rebuild its children.
        donationRow(list()!!)!!.findViewById<View>(R.id.container_select_organization).performClick()
        StartApp.waitFor { ShadowDialog.getLatestDialog() != null }
        // Picks the first dialog entry; the row must then show Local Literacy Fund, so that
        // charity is the first in the list.
        shadowOf((ShadowDialog.getLatestDialog() as AlertDialog).listView).performItemClick(0)
        StartApp.waitFor { list()?.let { donationRow(it) }?.let { texts(it).contains("Local Literacy Fund") } == true }
        // The field's drop-down arrow shows the amounts the points allow; the last one is chosen.
        val amount = donationRow(list()!!)!!.findViewById<AutoCompleteTextView>(R.id.auto_complete_donate_amount)
        // The Material text field's end icon is what opens the drop-down.
        donationRow(list()!!)!!.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        StartApp.waitFor { amount.isPopupShowing }
        assertTrue(amount.isPopupShowing)
        // One entry per 100 points, each worth a dollar, up to the balance: 300 points give 100,
        // 200 and 300.
        assertEquals(listOf("100 = $1", "200 = $2", "300 = $3"), (0 until amount.adapter.count).map { amount.adapter.getItem(it).toString() })
        // The drop-down puts the picked amount into the field as the adapter shows it.
        amount.setText((amount.adapter as Filterable).filter.convertResultToString(amount.adapter.getItem(2)), false)
        assertEquals("300 = $3", amount.text.toString())
        donationRow(list()!!)!!.findViewById<View>(R.id.button_apply).performClick()

        // Waits for any change to the balance; the exact value is checked next.
        StartApp.waitFor { points() != 300 }
        // 300 points minus the 300 donated leaves 0.
        assertEquals(0, points())
    }

    /**
     * The first laid-out row that contains the organization picker, or null.
     */
    private fun donationRow(list: RecyclerView) = rows(list).firstOrNull { it.findViewById<View>(R.id.container_select_organization) != null }

    private fun rows(list: RecyclerView): List<View> {
        // A height of 12000 makes the RecyclerView create a child for every row, not only those a
        // short window holds; the looper is idled afterwards so posted work runs.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(12000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 12000)
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Collects all nested fragments, then keeps only the earn-and-redeem fragments.
     */
    private fun fragments(list: List<Fragment>): List<Fragment> =
        list.flatMap { fragments(it.childFragmentManager.fragments) + it }.filter { it is MyRewardsEarnsAndRedeemFragment }

    /**
     * Gathers the text of every TextView in the tree, depth first.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
