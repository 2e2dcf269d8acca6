/*
 * Checks that a line saved for later leaves the bag for the saved list, and that Move to bag
 * returns it. The test waits until the bag has fully loaded, then calls saveItemForLater on the
 * activity-scoped BagViewModel. It waits for the line to show in the saved list and leave the bag.
 * After laying out the saved list, it taps Move to bag on the first row and waits for the line to
 * come back and the saved list to empty.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar.sections.wishlist.savedforlater

import android.app.Application
import android.os.Looper
import android.widget.Button
import androidx.activity.ComponentActivity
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
import com.valvirex.velmedex.presentation.shared.BagViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** Save for later, move back: a saved line leaves the bag for the saved list, and Move to bag brings it back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WishlistSavedForLaterFragmentTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun aSavedLineMovesBackToTheBag() {
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        AddToCartClient(retrofit.create(AddToCartService::class.java))
            .addToCart(AddToCartBody(skuId = "4100010020002", quantity = 2), emptyMap())
        val home = StartApp.launch("gap://Home") as ComponentActivity
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.my_bag_dest
        // Returns an empty list while the bag list or adapter is missing, and flattens product
        // sections into their lines.
        fun lines() = ((home.findViewById<RecyclerView>(R.id.recycler_my_bag)?.adapter as? MyBagAdapter)?.currentList.orEmpty())
            .filterIsInstance<MyBagUIModel.NorthStarContentProducts>().flatMap { it.items }
        // A lambda, so each call looks the saved list up again as it is created or replaced.
        val saved = { home.findViewById<RecyclerView>(R.id.recycler_saved_items) }
        // Scoped to the activity, so it outlives the tab's fragments.
        val bag = ViewModelProvider(home)[BagViewModel::class.java]
        // The bag's load emits the cart more than once (pickup stores, then the store card's savings follow): save only
        // once it has finished.
        StartApp.waitFor {
            // All three must hold: lines present, loading finished, and the savings calculator row
            // present. That row shows the load has got past its earlier emissions.
            lines().isNotEmpty() && bag.getBagLoadingState().value == false &&
                (home.findViewById<RecyclerView>(R.id.recycler_my_bag).adapter as MyBagAdapter).currentList
                    .any { it is MyBagUIModel.MyBagUISavingsCalculatorItem }
        }

        // single() fails if the bag holds more than one line at this point.
        bag.saveItemForLater(lines().single())
        StartApp.waitFor { (saved()?.adapter?.itemCount ?: 0) == 1 && lines().isEmpty() }
        assertEquals(1, saved().adapter!!.itemCount)
        assertEquals(0, lines().size)

        // Measuring and laying out the list gives row 0 a view holder whose button can be clicked.
        saved().measure(0, 0)
        saved().layout(0, 0, 1000, 1000)
        saved().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<Button>(R.id.button_saved_move_to_bag).performClick()
        // Runs the click's posted work before polling for its result.
        shadowOf(Looper.getMainLooper()).idle()
        // Waits on both sides, so the move must finish in the bag and in the saved list.
        StartApp.waitFor { lines().isNotEmpty() && saved()?.adapter?.itemCount == 0 }
        assertEquals(listOf("4100010020002"), lines().map { it.skuId })
        assertEquals(0, saved().adapter!!.itemCount)
    }
}
