/*
 * Checks that, under the bag_price_corn_version challenger, tapping a sale line's savings text
 * opens the savings bottom sheet. The sheet must show the savings title, the total saved and one
 * row for the one line. The test finds the savings view by polling the window, clicks it, and
 * looks for the sheet among the bag fragment's child fragments.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar.sections.productcard

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import java.time.Duration
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.presentation.home.buy.bagnorthstar.MyBagNorthStarFragment
import kotlinx.coroutines.runBlocking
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

/** Info sheets: savings: a bag line on sale opens the savings sheet with its savings and their total. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SavingsBottomSheetDialogFragmentTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun aSaleLineOpensTheSavingsSheet() {
        val config = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication())
        // The bag's left-aligned cards (with the savings link) are the "bag_price_corn_version" challenger, as data.json's experiments give.
        // The navy tee is on sale: $19.95 marked down to $14.99.
        runBlocking {
            // The line is added before the app launches, so the bag's first load holds it.
            AddToCartClient(config.retrofit.create(AddToCartService::class.java))
                .addToCart(AddToCartBody(skuId = "4100010140002", quantity = 1), emptyMap())
        }
        val home = StartApp.launch("gap://Home") as AppCompatActivity
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.my_bag_dest
        val host = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var saving: TextView? = null
        // The card list inside the shipping section lays out on the next frames.
        StartApp.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The search matches only a TextView with that ID, so the value can be read as text.
            saving = find(home.window.decorView, R.id.tv_saving)
            saving?.isVisible == true
        }
        // Looked up after the wait, when the nav host's current destination is the bag. The cast
        // fails otherwise.
        val bag = host.childFragmentManager.primaryNavigationFragment as MyBagNorthStarFragment

        saving!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails if the tap added no sheet or more than one.
        val sheet = bag.childFragmentManager.fragments.filterIsInstance<SavingsBottomSheetDialogFragment>().single()
        val view = sheet.requireView()
        assertEquals(home.getString(R.string.text_my_bag_north_star_savings), view.findViewById<TextView>(R.id.title).text.toString())
        // $19.95 − $14.99 = $4.96, formatted through the same string resource the app uses.
        assertEquals(home.getString(R.string.total_savings_amount, "$4.96"), view.findViewById<TextView>(R.id.total).text.toString())
        // One row, for the one sale line in the bag.
        assertEquals(1, view.findViewById<RecyclerView>(R.id.content).adapter!!.itemCount)
    }

    /**
     * Depth-first, checking the view itself before its children. It returns the first TextView
     * with the ID, or null.
     */
    private fun find(view: View, id: Int): TextView? = when {
        view.id == id && view is TextView -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), id) }
        else -> null
    }
}
