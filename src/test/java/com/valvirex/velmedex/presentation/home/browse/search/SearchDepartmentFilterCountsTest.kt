/*
 * Follows the chip test's path to a department-narrowed product list. It then taps the filter and
 * sort container and finds FilterBottomFragment among the child fragments of the primary
 * navigation fragment. It waits until the sheet's apply button text starts with Show, runs the
 * looper a little longer, and expects a count of 2. That count covers the two men's products the
 * list shows, not the three shirts the keyword matched.
 */
package com.valvirex.velmedex.presentation.home.browse.search

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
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
import com.valvirex.velmedex.presentation.home.shop.filter.FilterBottomFragment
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

/** Keyword search: after a department chip, the filter sheet counts the department's products only, as the list shows them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchDepartmentFilterCountsTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    /**
     * Polls up to 100 rounds, each with a 50 ms sleep and 50 ms of looper time, and returns
     * quietly on timeout, so the next assertion reports the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> children.flatMap { it.texts() }.toList()
        else -> emptyList()
    }

    @Test
    fun theFilterSheetCountsTheChipsDepartmentOnly() {
        val activity = StartApp.launch("gap://giftcards") as AppCompatActivity
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        navController.navigate(R.id.action_gift_cards_info_to_search_dest)
        shadowOf(Looper.getMainLooper()).idle()

        // "shi" matches three shirts: the women's linen shirt and the two men's; the Men chip lists the two men's
        activity.requireViewById<EditText>(R.id.edit_search).setText("shi")
        val suggestions = activity.requireViewById<RecyclerView>(R.id.recycler_suggestions)
        waitFor { suggestions.children.any { it.findViewById<ChipGroup>(R.id.chips_container)?.childCount ?: 0 > 0 } }
        suggestions.children.mapNotNull { it.findViewById<ChipGroup>(R.id.chips_container) }.first().children
            .map { it as Chip }.first { it.text.toString() == "Men" }.performClick()
        waitFor { (activity.findViewById<RecyclerView>(R.id.recycler)?.adapter?.itemCount ?: 0) > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        // This opens the sheet only after the list has items, so the sheet counts the list the
        // chip produced.
        activity.requireViewById<View>(R.id.container_cdp_filter_sort).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is added under the nav host, the primary navigation fragment, not under the
        // activity's manager; single fails if the sheet is missing or was shown twice.
        val sheet = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<FilterBottomFragment>().single().requireView()
        val apply = sheet.findViewById<TextView>(R.id.button_filter_apply)
        // Waits for the label to take its Show form, then advances 300 ms more of looper time
        // before the final label is read.
        waitFor { apply.text.toString().startsWith("Show") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // 2 is the number of men's products the list showed after the chip; a count over all three
        // keyword matches would read 3.
        assertEquals("Show 2 items", apply.text.toString())
    }
}
