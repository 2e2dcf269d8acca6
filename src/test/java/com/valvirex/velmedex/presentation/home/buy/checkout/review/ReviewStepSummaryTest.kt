/*
 * Drives a signed-in checkout from the bag screen to the review step against a stub backend and
 * checks the review summary line. The home activity is launched and the bag tab selected. The
 * intent started by the checkout button is captured and built into a TallaVanActivity by hand.
 * From the payment step the test applies the first reward code and a gift card, then enters a
 * card. It continues to review and checks the Edit buttons' text colour and the exact summary
 * text.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.review

import android.app.Application
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.presentation.home.buy.tallavan.TallaVanActivity
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** Review the order: from the bag's checkout, the review step's summary lists the savings and gift cards that make up its total. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReviewStepSummaryTest {

    /**
     * Started for each test instance, since JUnit builds a new instance for every test method. Its
     * URL goes into the API_URL property before the test body calls VelmedexConfig.getInstance.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theSummaryListsSavingsAndGiftCards() {
        StartApp.signIn(server, "pat.lee@example.com")
        // Puts four units of one SKU in the backend bag before the app launches, so the bag screen
        // has a total row to wait for.
        AddToCartClient(VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit.create(AddToCartService::class.java))
            .addToCart(AddToCartBody(skuId = "4100010020002", quantity = 4), emptyMap())
        val home = StartApp.launch("gap://Home")
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.my_bag_dest
        StartApp.waitFor { (home.findViewById<RecyclerView>(R.id.recycler_my_bag)?.adapter as? ListAdapter<*, *>)?.currentList.orEmpty().any { it is MyBagUIModel.MyBagUITotal } }
        home.findViewById<View>(R.id.button_checkout).performClick()
        var started: Intent? = null
        // Robolectric's nextStartedActivity removes the intent it returns, so the result is kept
        // in started rather than read a second time.
        StartApp.waitFor { started = shadowOf(home).nextStartedActivity; started != null }
        // Robolectric does not start the next activity itself. Building it from the captured
        // intent and calling setup() runs it through to resumed.
        val checkout = Robolectric.buildActivity(TallaVanActivity::class.java, started).setup().get()
        val nav = (checkout.supportFragmentManager.findFragmentById(R.id.checkout_nav_host_fragment) as NavHostFragment).navController
        // Each check idles the main looper first, so posted navigation and UI work runs before the
        // destination is compared.
        fun on(destination: Int) = StartApp.waitFor { shadowOf(Looper.getMainLooper()).idle(); nav.currentDestination?.id == destination }
        fun type(id: Int, text: String) = checkout.findViewById<EditText>(id).setText(text)
        on(R.id.checkout_payment_dest)

        // A lambda, so every call looks the layout up again instead of holding a view found once.
        val rewards = { checkout.findViewById<LinearLayout>(R.id.layout_reward_codes) }
        StartApp.waitFor { shadowOf(Looper.getMainLooper()).idle(); rewards().childCount > 0 }
        rewards().getChildAt(0).performClick()
        // The first child is expected to become a remove button once the reward applies. If it is
        // not a Button, the condition stays false.
        StartApp.waitFor { shadowOf(Looper.getMainLooper()).idle(); (rewards().getChildAt(0) as? Button)?.text == "Remove reward TAKE10" }
        checkout.findViewById<Button>(R.id.button_add_gift_card).performClick()
        on(R.id.checkout_gift_card_dest)
        type(R.id.edit_gift_card_number, "6006491111111111"); type(R.id.edit_gift_card_pin, "4821")
        checkout.findViewById<Button>(R.id.button_apply_gift_card).performClick()
        on(R.id.checkout_payment_dest)
        type(R.id.edit_card_number, "4111 1111 1111 1111"); type(R.id.edit_expiration_date, "12/39")
        checkout.findViewById<Button>(R.id.button_continue).performClick()
        on(R.id.checkout_review_dest)
        // The Edit buttons read on the screen: their text is not the window's colour.
        val screen = (checkout.window.decorView.background as ColorDrawable).color
        listOf(R.id.button_edit_shipping, R.id.button_edit_payment).forEach { assertNotEquals(screen, checkout.findViewById<Button>(it).currentTextColor) }

        // The figures add up as subtotal minus savings plus shipping plus tax minus gift cards:
        // 79.80 − 10.00 + 0.00 + 5.06 − 25.00 = 49.86. The 4 units are one SKU, so 79.80 is 19.95
        // each.
        assertEquals(
            "4 items · subtotal $79.80 · savings $10.00 · shipping $0.00 · estimated tax $5.06 · gift cards $25.00 · total $49.86",
            checkout.findViewById<TextView>(R.id.text_review_summary).text.toString()
        )
    }
}
