/*
 * Signs a shopper in, fills the cart, and visits the Wallet tab until the activity-scoped
 * WalletSharedViewModel holds a wallet. It then opens the bag, waits for the active points row to
 * offer a conversion with a positive amount, and records the total. Ticking the row's checkbox
 * must lower the total by the selected conversion's amount and leave the box checked. Ticking it
 * again must restore the original total.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import android.app.Application
import android.widget.CheckBox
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** Points in the bag: ticking the points row redeems the preselected points (POST cart/points), unticking gives them back (DELETE). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BagRedeemPointsTest {

    /**
     * One stub server per test instance, published through the API URL property before the app is
     * started.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun tickingThePointsRedeemsThemAndUntickingGivesThemBack() {
        StartApp.signIn(server, "pat.lee@example.com")
        AddToCartClient(VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit.create(AddToCartService::class.java))
            .addToCart(AddToCartBody(skuId = "4100010020002", quantity = 4), emptyMap())
        val home = StartApp.launch("gap://Home") as AppCompatActivity
        val nav = home.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // The wallet must be loaded before the bag shows points. ViewModelProvider(home) returns
        // the activity-scoped view model that the wallet screen fills.
        nav.selectedItemId = R.id.wallet_dest
        val wallet = ViewModelProvider(home)[WalletSharedViewModel::class.java]
        StartApp.waitFor { wallet.getWalletInformation().value?.wallet != null }
        nav.selectedItemId = R.id.my_bag_dest
        val list = { home.findViewById<RecyclerView>(R.id.recycler_my_bag) }
        val rows = { (list()?.adapter as? MyBagAdapter)?.currentList.orEmpty() }
        fun points() = rows().filterIsInstance<MyBagUIModel.MyBagRewardsItem.MyBagRewardsActiveItem>().singleOrNull()
        fun total() = rows().filterIsInstance<MyBagUIModel.MyBagUITotal>().singleOrNull()?.estimatedTotal
        // Waits until at least one conversion is worth more than zero and a total exists, so there
        // is something to redeem and a baseline to compare.
        StartApp.waitFor { points()?.rewardsList?.any { it.amount > 0 } == true && total() != null }
        val before = total()!!
        // The holder is looked up again on each call, because list updates after each tap can
        // rebind or replace it. Scrolling first makes sure the row's position has a holder.
        fun checkbox(): CheckBox {
            val position = rows().indexOf(points())
            list().scrollToPosition(position)
            StartApp.waitFor { list().findViewHolderForAdapterPosition(position) != null }
            return list().findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.checkbox_redeem_my_rewards)
        }
        // Sets isPressed for the duration of the click, so any listener that checks the pressed
        // state sees a press, then clears it.
        fun tap(box: CheckBox) { box.isPressed = true; box.performClick(); box.isPressed = false }

        tap(checkbox())
        // Both the selection flag and a lower total must be in before the redeemed amount is read.
        StartApp.waitFor { points()?.hasSelectedPoints == true && total()!! < before }
        val redeemed = points()!!.currentPointsConversion!!
        assertTrue(redeemed.amount > 0)
        // For example, a total of 79.80 with a conversion amount of 10 must become 69.80, compared
        // within 0.001.
        assertEquals(before - redeemed.amount, total()!!, 0.001)
        // The checkbox is bound from the model, so its checked state can lag behind the row's
        // data.
        StartApp.waitFor { checkbox().isChecked }
        assertTrue(checkbox().isChecked)

        tap(checkbox())
        // Unticking must clear the selection and return the exact baseline total.
        StartApp.waitFor { points()?.hasSelectedPoints == false && total() == before }
        assertEquals(before, total()!!, 0.001)
    }
}
