/*
 * Opens search from the gift-cards deep link, types a partial keyword, and waits for a suggestion
 * row that holds department chips. It checks the chips' labels and their order, clicks Men, waits
 * for the product list, and expects only the men's products, in the order the list shows them. The
 * local waitFor polls up to 100 times. Each round sleeps 50 ms of real time and advances the
 * paused main looper by 50 ms, so background work and posted UI work both move on. After the last
 * round, about 5 s, it returns without failing, and the next assertion reports the state.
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
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer
import java.time.Duration

/** Keyword search: a suggestion's department chip opens the suggestion's products of that department only. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchDepartmentChipTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun aDepartmentChipNarrowsTheSearchToItsDepartment() {
        val activity = StartApp.launch("gap://giftcards") as AppCompatActivity
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        navController.navigate(R.id.action_gift_cards_info_to_search_dest)
        shadowOf(Looper.getMainLooper()).idle()

        // "shirt" matches the women's linen shirt and the men's shirts (category Shirts); its row has the chips Women and Men
        activity.requireViewById<EditText>(R.id.edit_search).setText("shi")
        val suggestions = activity.requireViewById<RecyclerView>(R.id.recycler_suggestions)
        // Rows without a ChipGroup count as zero chips through the elvis, so plain suggestion rows
        // never end the wait.
        waitFor { suggestions.children.any { it.findViewById<ChipGroup>(R.id.chips_container)?.childCount ?: 0 > 0 } }
        // Takes the first row that has a ChipGroup; the cast to Chip fails if the group holds any
        // other kind of view.
        val chips = suggestions.children.mapNotNull { it.findViewById<ChipGroup>(R.id.chips_container) }.first().children.map { it as Chip }.toList()
        assertEquals(listOf("Women", "Men"), chips.map { it.text.toString() })
        chips.first { it.text.toString() == "Men" }.performClick()

        waitFor { (activity.findViewById<RecyclerView>(R.id.recycler)?.adapter?.itemCount ?: 0) > 0 }
        // Gives the looper 200 ms more after the list has items, before the names are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(R.id.product_list_dest, navController.currentDestination?.id)
        // Only rows attached to the RecyclerView are read, so the expected list holds just the
        // laid-out products.
        val names = activity.requireViewById<RecyclerView>(R.id.recycler).children
            .mapNotNull { it.findViewById<TextView>(R.id.text_product_name)?.text?.toString() }.toList()
        assertEquals(listOf("Men's Oxford Shirt", "Men's Performance Polo"), names)
    }
}
