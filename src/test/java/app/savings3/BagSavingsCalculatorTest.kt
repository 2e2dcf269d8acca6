/*
 * Adds two units of one SKU to the bag directly through AddToCartClient, then launches the app at
 * the home deep link, switches the bottom navigation to the bag and waits for the bag adapter's
 * list to hold a savings-calculator row. After scrolling to that row so it is bound, the test
 * reads the estimated total, the savings and the with-card total from its text views. The
 * calculator row only appears once the bag's savings pass the threshold, which two units do.
 */
package app.savings3

import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bag.adapter.MyBagAdapter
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
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** Savings calculator in the bag: under the flag savingsCalculatorEnabled the bag shows what it would cost with the store card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BagSavingsCalculatorTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theBagShowsWhatItCostsWithTheCard() {
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        // The bag is filled before launch, so the bag screen already finds both units when it
        // loads.
        AddToCartClient(retrofit.create(AddToCartService::class.java))
            .addToCart(AddToCartBody(skuId = "4100010020002", quantity = 2), emptyMap())

        val home = StartApp.launch("gap://Home")
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.my_bag_dest
        // Both are lambdas so each call looks the views up again; the list and its adapter may not
        // exist yet when polling starts.
        val list = { home.findViewById<RecyclerView>(R.id.recycler_my_bag) }
        val rows = { (list()?.adapter as? MyBagAdapter)?.currentList.orEmpty() }
        // orEmpty keeps the check false while the adapter is absent, so polling continues until
        // the calculator item is in the current list.
        StartApp.waitFor { rows().any { it is MyBagUIModel.MyBagUISavingsCalculatorItem } }

        // 2 x $19.95 with data.json's 15% cardmember promotion: $5.99 off (over the $5 threshold), $33.91 with the card.
        list().scrollToPosition(rows().indexOfFirst { it is MyBagUIModel.MyBagUISavingsCalculatorItem })
        // The row's views exist only after the row is scrolled into view and bound, so the test
        // waits for one of them before reading any text.
        StartApp.waitFor { list().findViewById<TextView>(R.id.text_total_with_card) != null }
        assertEquals("$39.90", list().findViewById<TextView>(R.id.text_estimated_total_number).text.toString())
        assertEquals("-$5.99", list().findViewById<TextView>(R.id.text_savings_number).text.toString())
        assertEquals("$33.91", list().findViewById<TextView>(R.id.text_total_with_card).text.toString())
    }
}
