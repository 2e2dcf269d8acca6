/*
 * Checks that removing a bag line from its card menu can be undone. The test puts two units of one
 * SKU in the cart through the stub server, then opens the Bag tab and waits for the line's
 * three-dots button. It taps Remove in the menu popup and waits until the line is gone and an Undo
 * action is shown. Tapping Undo must bring back the same SKU with the same quantity.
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import popup.ProductCardMenuPopup
import start.StartApp
import stubs.backend.StubServer

/** Add to bag, with undo after a remove: Remove in a line's card menu takes the line out and shows a snackbar whose Undo adds it back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BagUndoRemoveTest {

    /**
     * The field initializer starts the server and sets the property when the test instance is
     * built, so the URL is in place before the test body calls VelmedexConfig.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    /**
     * JUnit builds a new instance for each test, so each test gets its own server and stops it
     * here.
     */
    @After
    fun stop() = server.stop()

    @Test
    fun undoPutsTheRemovedLineBack() {
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        // The line goes into the cart before the app launches, so the bag's first load already
        // holds it.
        AddToCartClient(retrofit.create(AddToCartService::class.java))
            .addToCart(AddToCartBody(skuId = "4100010020002", quantity = 2), emptyMap())
        val home = StartApp.launch("gap://Home")
        // Setting selectedItemId switches tabs the same way a tap on the Bag item would.
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.my_bag_dest
        // Returns an empty list while the bag list or its adapter is missing, so callers can poll
        // it before the bag renders. Product sections are flattened into their lines.
        fun lines() = (home.findViewById<RecyclerView>(R.id.recycler_my_bag)?.adapter as? ListAdapter<*, *>)?.currentList.orEmpty()
            .filterIsInstance<MyBagUIModel.NorthStarContentProducts>().flatMap { it.items }
        var dots: View? = null
        StartApp.waitFor {
            dots = find(home.window.decorView) { it.id == R.id.button_three_dots }
            dots != null
        }

        dots!!.performClick()
        // Runs the queued main-thread work so the popup is showing before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The cast throws if the latest popup is some other kind, which fails the test early.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as ProductCardMenuPopup
        find(popup.contentView) { it is TextView && it.text == home.getString(R.string.text_cart_product_card_kebab_menu_remove) }!!
            .performClick()
        var undo: View? = null
        StartApp.waitFor {
            undo = find(home.window.decorView) { it is TextView && it.isShown && it.text.toString() == "Undo" }
            // Waiting on both conditions proves the removal reached the list, not only the
            // snackbar. isShown requires the Undo text and all its parents to be visible.
            lines().isEmpty() && undo != null
        }
        assertEquals(0, lines().size)

        undo!!.performClick()
        StartApp.waitFor { lines().isNotEmpty() }

        // Comparing the pair checks that Undo restores the quantity of 2 and not just the SKU.
        assertEquals(listOf("4100010020002" to 2), lines().map { it.skuId to it.quantity })
    }

    /**
     * Searches depth-first and checks the view itself before its children, returning the first
     * match in child order or null.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }
}
