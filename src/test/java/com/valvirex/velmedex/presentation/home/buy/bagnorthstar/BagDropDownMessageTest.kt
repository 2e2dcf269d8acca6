/*
 * Runs the bag screen against a stub backend. It puts one line in the cart with a store id, opens
 * the bag tab, and waits until a card menu button exists and the line shows as a pickup row. It
 * then clicks the menu's ship-to-address entry, which must remove the pickup row and show the
 * drop-down message above the bag. That message's text must equal the item-updated string
 * formatted with the line's name. The private find helper locates both the menu button and the
 * popup entry by walking view trees.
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import popup.ProductCardMenuPopup
import start.StartApp
import stubs.backend.StubServer

/** Ship a pickup line instead: the card menu's Ship to address moves the line, and the cart's message drops in above the bag. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BagDropDownMessageTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own server. The URL
     * property is set in this initialiser, so it is in place before the test body reaches
     * VelmedexConfig.getInstance.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    /**
     * Each server started by the field initialiser is stopped here after its test, whether the
     * test passed or failed.
     */
    @After
    fun stop() = server.stop()

    @Test
    fun shippingAPickupLineShowsTheCartMessage() {
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        AddToCartClient(retrofit.create(AddToCartService::class.java))
            .addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1, dralatixStoreId = "1101"), emptyMap())
        val home = StartApp.launch("gap://Home")
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.my_bag_dest
        // Reads the adapter's currentList afresh on each call. If the RecyclerView or its adapter
        // is not there yet, the result is an empty list rather than null, so the waits below can
        // call this before the bag is built.
        fun rows() = (home.findViewById<RecyclerView>(R.id.recycler_my_bag)?.adapter as? ListAdapter<*, *>)?.currentList.orEmpty()
        var dots: View? = null
        // Each time the condition is evaluated, the main looper advances 50 ms so posted UI work
        // runs. The button is stored in dots from inside the block, so the click below uses the
        // view that satisfied the wait.
        StartApp.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            dots = find(home.window.decorView) { it.id == R.id.button_three_dots }
            dots != null && rows().any { it is MyBagUIModel.NorthStarContentPickupProducts }
        }
        // Both single() calls fail the test unless there is exactly one pickup group holding
        // exactly one item. The name is read now because the pickup row is gone once the line is
        // moved.
        val name = rows().filterIsInstance<MyBagUIModel.NorthStarContentPickupProducts>().single().items.single().name

        // The click only posts the popup; idling the main looper lets it show before
        // latestPopupWindow is read.
        dots!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails the test if the most recent popup is not the product card menu.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as ProductCardMenuPopup
        find(popup.contentView) { it is TextView && it.text == home.getString(R.string.text_cart_product_card_kebab_menu_ship_to_address) }!!
            .performClick()
        // Yields null until the message view exists and isShown, meaning it and all its ancestors
        // are visible and attached; only then is the inner TextView's text read.
        val message = { home.findViewById<View>(R.id.drop_down_message_bag)?.takeIf { it.isShown }?.findViewById<TextView>(R.id.dropdown_message_view)?.text?.toString() }
        // The wait requires both the shown message and the pickup row's removal, so the assertion
        // does not run while only one of them has happened.
        StartApp.waitFor { message() != null && rows().none { it is MyBagUIModel.NorthStarContentPickupProducts } }

        assertEquals(home.getString(R.string.text_my_bag_item_updated, name), message())
    }

    /**
     * Depth-first, pre-order search: a view is tested before its children, and children are
     * searched in index order. The first match stops the walk through firstNotNullOfOrNull. A
     * non-matching leaf, or a tree with no match, gives null.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }
}
