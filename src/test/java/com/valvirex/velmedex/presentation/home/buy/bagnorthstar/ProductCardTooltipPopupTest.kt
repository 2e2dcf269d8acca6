/*
 * Checks that, under the bag_price_corn_version control variant, tapping a sale line's savings
 * text opens the savings tooltip popup. The test sets the flag, adds a sale SKU, opens the Bag tab
 * and waits for a visible savings view. It then clicks it and checks that the latest popup is a
 * showing ProductCardTooltipPopup.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import popup.ProductCardTooltipPopup
import start.StartApp
import stubs.backend.StubServer

/** Info sheets: savings on the default card: tapping a sale line's savings shows the savings tooltip. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductCardTooltipPopupTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theSavingsOfASaleLineShowTheTooltip() {
        // The default card is the "bag_price_corn_version" control (data.json gives the challenger, which opens the savings
        // sheet instead).
        StartApp.setFlags(server, """{"experiments": {"bag_price_corn_version": "control"}}""")
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        // runBlocking only wraps the add. It returns once the line is in the cart and before the
        // app starts.
        runBlocking {
            AddToCartClient(retrofit.create(AddToCartService::class.java))
                .addToCart(AddToCartBody(skuId = "4100010140002", quantity = 1), emptyMap())
        }
        val home = StartApp.launch("gap://Home")
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.my_bag_dest
        var saving: View? = null
        StartApp.waitFor {
            // Advancing the looper by 50 ms on each poll lets the card list inside the shipping
            // section lay out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Only a visible savings view counts, since the view may be in the layout but hidden.
            saving = find(home.window.decorView) { it.id == R.id.tv_saving && it.visibility == View.VISIBLE }
            saving != null
        }

        saving!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The cast fails if the tap opened a different popup.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as ProductCardTooltipPopup
        assertTrue(popup.isShowing)
    }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }
}
