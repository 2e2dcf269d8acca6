/*
 * Holds two search tests that share one StubServer, started once in @BeforeClass. The first test
 * types a prefix, clicks the Jeans suggestion, and checks the product list. It then goes back,
 * empties the field, and looks for the query among the recent searches. The second test finds a
 * row whose view type is 2, binds it again through the adapter, and checks that its chip labels
 * appear once each. Both tests use the local waitFor, which polls 100 times with a 50 ms sleep and
 * 50 ms of looper time and returns without failing on timeout.
 */
package com.valvirex.velmedex.presentation.home.browse.search

import android.app.Application
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer
import java.time.Duration

/** Keyword search: typed text gets suggestions; a suggestion opens its product list and is kept as a recent search. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchFragmentTest {

    companion object {
        private lateinit var server: StubServer

        // One server for the class: the app keeps the first API URL it reads.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun aSuggestionOpensItsProductsAndIsKeptAsARecentSearch() {
        val activity = StartApp.launch("gap://giftcards") as AppCompatActivity
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        navController.navigate(R.id.action_gift_cards_info_to_search_dest)
        shadowOf(Looper.getMainLooper()).idle()

        activity.requireViewById<EditText>(R.id.edit_search).setText("jea")
        val suggestions = activity.requireViewById<RecyclerView>(R.id.recycler_suggestions)
        // Any row ends this wait; the Jeans row is then looked up by its text, and first throws if
        // it is not among the attached rows.
        waitFor { suggestions.childCount > 0 }
        val row = suggestions.children.first { it.findViewById<TextView>(R.id.text_search_suggestion)?.text?.toString() == "Jeans" }
        // The click goes to search_history_container inside the row, not to the row itself.
        row.findViewById<android.view.View>(R.id.search_history_container).performClick()

        waitFor { (activity.findViewById<RecyclerView>(R.id.recycler)?.adapter?.itemCount ?: 0) > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(R.id.product_list_dest, navController.currentDestination?.id)
        val names = activity.requireViewById<RecyclerView>(R.id.recycler).children
            .mapNotNull { it.findViewById<TextView>(R.id.text_product_name)?.text?.toString() }.toList()
        // Passing names as the message prints the list if the check fails; the check needs at
        // least one product, and every name must contain Jeans in any case.
        assertTrue(names.toString(), names.isNotEmpty() && names.all { it.contains("Jeans", ignoreCase = true) })

        // Back to search; the field is then emptied before the recent list is read.
        navController.popBackStack()
        waitFor { activity.findViewById<RecyclerView>(R.id.recycler_recent_searches) != null }
        activity.requireViewById<EditText>(R.id.edit_search).setText("")
        val recent = activity.requireViewById<RecyclerView>(R.id.recycler_recent_searches)
        waitFor { recent.childCount > 0 }
        // texts is kept for the failure message; contains is case sensitive here, so a recent
        // entry must hold lower-case jeans, the typed form of the query.
        val texts = recent.children.map { it.findViewById<TextView>(R.id.text_search_recent).text.toString() }.toList()
        assertTrue(texts.toString(), recent.children.any { it.findViewById<TextView>(R.id.text_search_recent).text.toString().contains("jeans") })
    }

    @Test
    fun aDepartmentRowBoundAgainShowsItsChipsOnce() {
        val activity = StartApp.launch("gap://giftcards") as AppCompatActivity
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        navController.navigate(R.id.action_gift_cards_info_to_search_dest)
        shadowOf(Looper.getMainLooper()).idle()

        activity.requireViewById<EditText>(R.id.edit_search).setText("shi")
        val suggestions = activity.requireViewById<RecyclerView>(R.id.recycler_suggestions)
        // Waits for at least two rows before scanning for the department row.
        waitFor { suggestions.childCount > 1 }
        // The test takes view type 2 as the row that carries department chips; first throws if no
        // row has that type.
        val position = (0 until suggestions.adapter!!.itemCount).first { suggestions.adapter!!.getItemViewType(it) == 2 }
        // This holder is non-null only while that position is laid out, and the !! fails the test
        // otherwise.
        val holder = suggestions.findViewHolderForAdapterPosition(position)!!
        // A row scrolled away and back is bound again by the same holder.
        suggestions.adapter!!.bindViewHolder(holder, position)
        val chips = holder.itemView.findViewById<android.view.ViewGroup>(R.id.chips_container).children
            .map { (it as TextView).text.toString() }.toList()
        // A second bind must replace the chips, not add to them, so the labels still read Women,
        // Men rather than Women, Men, Women, Men.
        assertEquals(listOf("Women", "Men"), chips)
    }
}
