/*
 * Drives points redemption through the real app flow for a signed-in shopper. It adds four units
 * of a sale item and sends a card, then opens home and visits the wallet tab until the wallet has
 * loaded. It then opens the bag, presses Checkout, and builds TallaVanActivity from the intent
 * that Robolectric recorded. On the review it ticks the points checkbox, waits until points are
 * applied and the total drops, and checks that the breakdown adds up. Row data is read from the
 * adapter's current list, and the checkbox from the bound row.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.bag.adapter.MyBagAdapter
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import app.checkout.cards.CheckoutCardMapper
import app.checkout.mapper.BillingAddressMapper
import app.checkout.ui.AcceleratedReviewAdapter
import cart.CartStore
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import com.valvirex.velmedex.data.home.buy.checkout.payment.BillingInfoRepositoryImpl
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress
import data.checkout.mapper.CartMapper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mapper.CheckoutCardBodyMapper
import payment.BillingApi
import payment.BillingRemoteSource
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem
import com.valvirex.velmedex.presentation.home.buy.tallavan.TallaVanActivity
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.velmedex.presentation.home.shared.viewmodel.WalletSharedViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** Redeem points at checkout: from the bag's checkout, ticking the one-page review's points row redeems them (POST checkout/points), the total drops, and the totals add up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReviewRedeemPointsTest {

    /**
     * A server for each test instance, with API_URL pointed at it before the config is read.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun tickingTheReviewsPointsRedeemsThem() {
        StartApp.signIn(server, "pat.lee@example.com")
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        // Four navy tees, on sale at $14.99 from $19.95.
        AddToCartClient(retrofit.create(AddToCartService::class.java)).addToCart(AddToCartBody(skuId = "4100010140002", quantity = 4), emptyMap())
        // A card on the checkout, so that the bag's Checkout opens the one-page review.
        val address = CheckoutAddress(
            firstName = "Pat", lastName = "Lee", address1 = "100 Main St", address2 = null,
            city = "San Francisco", state = "CA", zip = "94105", phone = "4155550100"
        )
        // Only a card is sent here, with the address as its billing address; no shipping info is
        // submitted.
        runBlocking {
            BillingInfoRepositoryImpl(BillingRemoteSource(retrofit.create(BillingApi::class.java)), BillingAddressMapper(), CheckoutCardBodyMapper(), CartStore(CartMapper()))
                .sendPaymentInfo(CheckoutCardMapper(CardValidatorImpl()).toCheckoutCard("4111111111111111", "4111111111111111", "12/39"), address, null).first()
        }
        val home = StartApp.launch("gap://Home") as AppCompatActivity
        val nav = home.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        nav.selectedItemId = R.id.wallet_dest
        // ViewModelProvider(home) returns the activity-scoped WalletSharedViewModel, the same
        // instance the wallet tab fills, so the wait ends once it holds a wallet.
        StartApp.waitFor { ViewModelProvider(home)[WalletSharedViewModel::class.java].getWalletInformation().value?.wallet != null }
        nav.selectedItemId = R.id.my_bag_dest
        // The bag has loaded once its list contains a total row; as? and orEmpty() keep the check
        // false until then.
        StartApp.waitFor { (home.findViewById<RecyclerView>(R.id.recycler_my_bag)?.adapter as? MyBagAdapter)?.currentList.orEmpty().any { it is MyBagUIModel.MyBagUITotal } }
        home.findViewById<View>(R.id.button_checkout).performClick()
        var started: Intent? = null
        // Robolectric records the started activity instead of running it, so the intent is polled
        // from the shadow and used to build the review.
        StartApp.waitFor { started = shadowOf(home).nextStartedActivity; started != null }
        val review = Robolectric.buildActivity(TallaVanActivity::class.java, started).setup().get()
        val navController = (review.supportFragmentManager.findFragmentById(R.id.checkout_nav_host_fragment) as NavHostFragment).navController
        // With a card on the checkout, the bag's Checkout must land on the one-page review.
        assertEquals(R.id.accelerated_review_dest, navController.currentDestination?.id)

        val list = review.findViewById<RecyclerView>(R.id.recycler_accelerated_review_items)
        fun rows() = (list.adapter as AcceleratedReviewAdapter).currentList
        fun points() = rows().filterIsInstance<AcceleratedReviewItem.RewardAcceleratedItem.RewardAcceleratedActiveItem>().singleOrNull()
        // Strips every character except digits and the dot, so "$79.80" becomes 79.8; it returns
        // null while the total row is missing.
        fun total() = rows().filterIsInstance<AcceleratedReviewItem.OrderTotalWithSavingsBreakdownAcceleratedItem>().singleOrNull()?.totalCost?.filter { it.isDigit() || it == '.' }?.toDouble()
        StartApp.waitFor { points() != null && total() != null }
        val before = total()!!
        val box = review.reviewRow<AcceleratedReviewItem.RewardAcceleratedItem.RewardAcceleratedActiveItem>()!!
            .findViewById<CheckBox>(R.id.checkbox_redeem_my_rewards)
        // The box must start enabled and unchecked, so the click below is what applies the points.
        assertTrue(box.isEnabled && !box.isChecked)
        // isPressed is set around performClick so the click looks like a touch to any listener
        // that checks whether the view is pressed; performClick toggles the box.
        box.isPressed = true; box.performClick(); box.isPressed = false

        StartApp.waitFor { points()?.arePointsApplied == true && total()!! < before }
        // The preselected option is the one redeemed, and its amount must be positive.
        val redeemed = points()!!.preselection
        assertTrue(redeemed.toString(), redeemed.amount > 0)
        assertTrue("$before -> ${total()}", total()!! < before)
        // The row is fetched again because it was rebound after redemption, and the new view must
        // show the box checked.
        assertTrue(review.reviewRow<AcceleratedReviewItem.RewardAcceleratedItem.RewardAcceleratedActiveItem>()!!
            .findViewById<CheckBox>(R.id.checkbox_redeem_my_rewards).isChecked)
        // Items at the regular prices, less the savings (the markdown and the points), plus shipping and tax, make the total.
        val sum = rows().filterIsInstance<AcceleratedReviewItem.OrderTotalWithSavingsBreakdownAcceleratedItem>().single()
        // A missing or empty amount counts as 0.0, so a breakdown without a shipping or tax line
        // still adds up.
        fun amount(text: String?) = text.orEmpty().filter { it.isDigit() || it == '.' }.toDoubleOrNull() ?: 0.0
        // The item total is at regular prices: 4 × $19.95 = $79.80.
        assertEquals("$79.80", sum.itemTotal)
        // For example, the markdown is 4 × ($19.95 − $14.99) = $19.84, so the total must be 79.80
        // − (19.84 + points) + shipping + tax, within 0.001.
        assertEquals(sum.toString(), amount(sum.totalCost), amount(sum.itemTotal) - amount(sum.savings) + amount(sum.shippingCost) + amount(sum.tax), 0.001)
    }
}
