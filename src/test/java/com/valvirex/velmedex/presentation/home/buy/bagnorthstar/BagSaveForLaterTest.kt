/*
 * Puts one line in the cart, opens the bag, and saves the line for later from its card menu. It
 * then waits for the one-item saved-for-later text and checks that no out-of-stock label is shown.
 * It taps Move to bag and expects the bag to hold exactly one line with the original SKU. The
 * private find helper and the text lookup both walk the window's whole view tree.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import popup.ProductCardMenuPopup
import start.StartApp
import stubs.backend.StubServer

/** Save for later, move back: a line saved from its card menu shows in stock under saved for later, and its Move to bag puts it back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BagSaveForLaterTest {

    /**
     * Started per test instance; the API URL property is set before the test body builds retrofit.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun aSavedLineInStockMovesBackToTheBag() {
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        AddToCartClient(retrofit.create(AddToCartService::class.java))
            .addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1), emptyMap())
        val home = StartApp.launch("gap://Home")
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.my_bag_dest
        // Combines the items of every regular product group into a single list of bag lines.
        fun lines() = (home.findViewById<RecyclerView>(R.id.recycler_my_bag)?.adapter as? ListAdapter<*, *>)?.currentList.orEmpty()
            .filterIsInstance<MyBagUIModel.NorthStarContentProducts>().flatMap { it.items }
        // Returns the first shown TextView whose text equals value exactly, or null. Hidden or
        // detached views are skipped.
        fun text(value: String) = find(home.window.decorView) { it is TextView && it.isShown && it.text.toString() == value }
        var dots: View? = null
        // Advances the main looper 50 ms per check and keeps the found button in dots.
        StartApp.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            dots = find(home.window.decorView) { it.id == R.id.button_three_dots }
            dots != null
        }

        dots!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails the test if the latest popup is not the product card menu.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as ProductCardMenuPopup
        find(popup.contentView) { it is TextView && it.text == home.getString(R.string.text_cart_product_card_kebab_menu_save_for_later) }!!
            .performClick()
        // The saved list is built after the save request, so the looper is advanced on every check
        // until the count text shows.
        StartApp.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); text("1 item saved for later") != null }
        // The saved line is in stock, so no shown view may carry the out-of-stock text.
        assertNull(text(home.getString(R.string.text_out_of_stock)))

        // The !! fails the test if no shown Move to bag text exists.
        text("Move to bag")!!.performClick()
        // Waits for the line to come back as the bag's only line.
        StartApp.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); lines().size == 1 }
        assertEquals("4100010020002", lines().single().skuId)
    }

    /**
     * Pre-order depth-first search returning the first matching view or null; a parent is tested
     * before its children.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }
}
