/*
 * Checks that picking a different store moves a bag's pickup line to it, against a stub backend.
 * The test adds a line with a store id, launches home and switches to the Bag tab. It waits for
 * the shown store name, clicks it to reach the store selector, searches by zip, and clicks the row
 * naming the other store. It passes once navigation has returned to the bag and the shown store
 * name is the new one. A private depth-first search over the view tree finds both the store name
 * and the chosen row.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** Ship or pick up in store, change store: a pickup group's store name opens the store picker, and the store picked there takes the group's lines. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BagChangeStoreTest {

    /**
     * Created with each test instance, so it starts and publishes its URL before the config is
     * read.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    /**
     * Stops this test's server.
     */
    @After
    fun stop() = server.stop()

    /**
     * The one scenario: changing the pickup group's store.
     */
    @Test
    fun thePickedStoreTakesThePickupLines() {
        // The cart is filled through the config's Retrofit before home is launched.
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        // The store id on the add makes the line a pickup line, so the bag shows a store name for
        // it.
        AddToCartClient(retrofit.create(AddToCartService::class.java))
            .addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1, dralatixStoreId = "1101"), emptyMap())
        // Cast to FragmentActivity to reach its support fragment manager and so the nav host.
        val home = StartApp.launch("gap://Home") as FragmentActivity
        // The destination checks below read this controller.
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Selecting the Bag tab item shows the bag with the pickup group.
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.my_bag_dest
        // Searches the whole window and takes the first store-name view that is actually shown,
        // skipping ones hidden in the hierarchy; it returns null until the bag renders one.
        fun storeName() = find(home.window.decorView) { it.id == R.id.text_store_name && it.isShown } as TextView?
        StartApp.waitFor { storeName()?.text?.toString() == "Market Street" }

        // Clicking the store name opens the store selector.
        storeName()!!.performClick()
        // Waits both for the selector destination and for its zip field, since the field is used
        // at once.
        StartApp.waitFor { nav.currentDestination?.id == R.id.store_selector_dest && home.findViewById<View>(R.id.zip_code_input) != null }
        // Typing a zip code is required before searching.
        home.requireViewById<EditText>(R.id.zip_code_input).setText("94301")
        // Starts the store search with the typed zip code.
        home.requireViewById<Button>(R.id.search_button).performClick()
        // Results are read from this list once its adapter reports rows.
        val stores = home.requireViewById<RecyclerView>(R.id.store_list)
        // Polls until the adapter reports at least one store.
        StartApp.waitFor { (stores.adapter?.itemCount ?: 0) > 0 }
        // Measuring and laying out the list with an exact size creates its rows as children, so
        // childCount below is not 0.
        stores.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        // Lays the list out at the size it was measured to.
        stores.layout(0, 0, 720, 1280)
        (0 until stores.childCount).map { stores.getChildAt(it) }
            .first { row -> find(row) { it is TextView && it.text.toString() == "University Avenue" } != null }.performClick()

        // Picking a store returns to the bag, so both the destination and the new store name are
        // polled for.
        StartApp.waitFor { nav.currentDestination?.id == R.id.my_bag_dest && storeName()?.text?.toString() == "University Avenue" }
        // The group's shown store must now be the picked one.
        assertEquals("University Avenue", storeName()!!.text.toString())
    }

    /**
     * Depth-first and pre-order: the view itself is tested before its children, and the first
     * match in child order is returned.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = when {
        // A matching parent is returned before any of its children are checked.
        match(view) -> view
        // Returns null when no child subtree matches.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }
}
