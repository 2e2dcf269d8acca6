package com.valvirex.velmedex.presentation.home.shared.viewmodel

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.MyRewardsEarnsAndRedeemFragment
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem
import com.valvirex.velmedex.presentation.home.wallet.WalletFragment
import com.valvirex.wallet.barclays.app.presentation.card.applyCard.ApplyCardWebViewActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StartApp
import stubs.backend.StubServer
import wallet.rewards.ui.EarnMorePointsViewHolder

/**
 * Applying for the card from the wallet, from its start: on the earn-and-redeem tab, the apply
 * button of the "earn more points" row, tapped by a signed-in shopper, asks the card partner for a
 * pre-apply session and opens the issuer's form in the card module's web view, posted with the
 * signed session.
 */
@RunWith(RobolectricTestRunner::class)
class CardApplySharedViewModelTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun start() {
            server = StubServer.start(0)
            System.setProperty(VelmedexConfig.API_URL, server.url())
        }

        @AfterClass
        @JvmStatic
        fun stop() = server.stop()
    }

    @Test
    fun applyingFromEarnAndRedeemOpensTheIssuersForm() {
        // A shopper without the card: the earn-and-redeem tab offers it.
        StartApp.signIn(server, "sam.ortiz@example.com")
        val home = StartApp.launch("gap://Home") as FragmentActivity
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.wallet_dest
        StartApp.waitFor { !home.findViewById<TextView>(R.id.tv_profile_name)?.text.isNullOrEmpty() }
        // The earn-and-redeem row (WalletItemBuilder's option at position 11).
        WalletFragment.accessOnItemClick(find<WalletFragment>(home)!!, 11, null)
        StartApp.waitFor { find<MyRewardsEarnsAndRedeemFragment>(home)?.view != null }

        // The "earn more points" row's apply button.
        StartApp.waitFor { items(home).any { it is MyRewardsEarnAndRedeemItem.EarnPointsItem } }
        val list = find<MyRewardsEarnsAndRedeemFragment>(home)!!.view as RecyclerView
        val position = items(home).indexOfFirst { it is MyRewardsEarnAndRedeemItem.EarnPointsItem }
        val adapter = list.adapter!!
        val row = adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
        (row as EarnMorePointsViewHolder).itemView.findViewById<View>(R.id.b).performClick()
        var form: Intent? = null
        StartApp.waitFor {
            generateSequence { shadowOf(home).nextStartedActivity }
                .firstOrNull { it.component?.className == ApplyCardWebViewActivity::class.java.name }?.let { form = it }
            form != null
        }

        assertNotNull(form)
        // The brand's earn-and-redeem code (Brand.GAP.brandCode "GP"), not the fallback code.
        val code = "GPSSVALUEAPP"
        assertTrue(form!!.getStringExtra("url")!!, form!!.getStringExtra("url")!!.endsWith("/credit-card/" + code.uppercase()))
        val body = String(form!!.getByteArrayExtra("POST_DATA_FORM")!!)
        assertTrue(body, body.contains("&SITECODE=$code&"))
        assertEquals(true, body.contains("&SIGNATURE=") && !body.contains("&SIGNATURE=&"))
    }

    private fun items(home: FragmentActivity): List<Any?> =
        ((find<MyRewardsEarnsAndRedeemFragment>(home)?.view as RecyclerView?)?.adapter as ListAdapter<*, *>?)?.currentList.orEmpty()

    private fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { all(it.childFragmentManager.fragments) + it }

    private inline fun <reified T : Fragment> find(home: FragmentActivity): T? =
        all(home.supportFragmentManager.fragments).filterIsInstance<T>().firstOrNull { it.isAdded }
}
