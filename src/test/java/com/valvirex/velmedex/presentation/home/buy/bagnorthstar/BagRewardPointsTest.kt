/*
 * Signs a shopper in, fills the cart, and lets the Wallet tab load the activity-scoped wallet. It
 * then opens the bag and waits for the active points row and the total. It asserts the active
 * points count and that the rewards row is marked visible.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.bag.adapter.MyBagAdapter
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.velmedex.presentation.home.shared.viewmodel.WalletSharedViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** Points in the bag: with the Wallet tab's wallet, the bag offers the shopper's active points and their conversions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BagRewardPointsTest {

    /**
     * Per-test-instance stub server; its URL is in place before VelmedexConfig is used.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theBagOffersTheWalletsPoints() {
        StartApp.signIn(server, "pat.lee@example.com")
        AddToCartClient(VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit.create(AddToCartService::class.java))
            .addToCart(AddToCartBody(skuId = "4100010020002", quantity = 4), emptyMap())
        val home = StartApp.launch("gap://Home") as AppCompatActivity
        val nav = home.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // Opening the Wallet tab first loads the wallet into the activity-scoped view model that
        // the bag's points row uses.
        nav.selectedItemId = R.id.wallet_dest
        val wallet = ViewModelProvider(home)[WalletSharedViewModel::class.java]
        // Without this wait the bag could be opened before any wallet exists.
        StartApp.waitFor { wallet.getWalletInformation().value?.wallet != null }
        nav.selectedItemId = R.id.my_bag_dest
        val list = { home.findViewById<RecyclerView>(R.id.recycler_my_bag) }
        val rows = { (list()?.adapter as? MyBagAdapter)?.currentList.orEmpty() }
        // Null unless exactly one active points row is listed.
        fun points() = rows().filterIsInstance<MyBagUIModel.MyBagRewardsItem.MyBagRewardsActiveItem>().singleOrNull()
        fun total() = rows().filterIsInstance<MyBagUIModel.MyBagUITotal>().singleOrNull()?.estimatedTotal
        // The row only counts as ready once one of its conversions has a positive amount; the
        // total must also be present.
        StartApp.waitFor { points()?.rewardsList?.any { it.amount > 0 } == true && total() != null }
        // The expected count is fixed by the stub backend's data for the signed-in shopper.
        assertEquals(3800, points()!!.activePoints)
        assertEquals(true, points()!!.isRewardsVisible)
    }
}
