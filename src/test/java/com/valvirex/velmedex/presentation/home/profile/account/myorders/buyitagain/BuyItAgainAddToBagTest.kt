/*
 * Walks from Account through Buy it again to a product page and adds a size to the bag. It then
 * checks the bottom bar's bag tab for a count of 1. A single stub server lives in the companion
 * object for the whole class and is stopped once after the last test. option scrolls and binds
 * each account row until one shows the wanted title, and texts collects every TextView string
 * under a view. All waits go through StartApp.waitFor with conditions that read views fresh on
 * each call.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.buyitagain

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.profile.account.model.Account
import com.valvirex.velmedex.presentation.home.HomeActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/**
 * Account -> Buy it again (carousels under their box titles) -> a product's page -> a size, Add to bag (the stand-in cart) -> the bottom bar's bag count
 * shows the item.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h5000dp")
class BuyItAgainAddToBagTest {
    companion object {
        /**
         * Started when the companion initialises, so every test in the class shares one server and
         * its state.
         */
        private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }


    /**
     * Depth-first text of every TextView under the view, including Buttons and badge labels.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the account option row whose texts include the given string resource.
     */
    private fun option(home: HomeActivity, title: Int): View {
        val options = { home.findViewById<RecyclerView>(R.id.recycler_account_options) }
        // Waits for an adapter first, because the scan below reads options().adapter!!.
        StartApp.waitFor { options()?.adapter != null }
        var opt: View? = null
        StartApp.waitFor {
            // Scrolls to each position and idles so the row binds. firstNotNullOfOrNull stops at
            // the first row showing the title and gives null if none does yet, which keeps the
            // wait going.
            opt = (0 until options().adapter!!.itemCount).firstNotNullOfOrNull { p ->
                options().scrollToPosition(p)
                shadowOf(Looper.getMainLooper()).idle()
                options().findViewHolderForAdapterPosition(p)?.itemView?.takeIf { texts(it).contains(home.getString(title)) }
            }
            opt != null
        }
        // Non-null here because the wait only ends when opt was set.
        return opt!!
    }

    @Test
    fun aProductAddedFromBuyItAgainCountsOnTheBagTab() {
        // The token is not used; signing in is what makes the account data available.
        StartApp.signIn(server, "pat.lee@example.com")
        val home = StartApp.launch("gap://Home") as HomeActivity
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val bottom = home.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // Reads the labels under the bag tab item, where the count badge's text appears once the
        // bag has an item.
        val badge = { texts(bottom.findViewById(R.id.my_bag_dest)) }
        // Account -> Buy it again -> the first product -> a size -> Add to bag.
        nav.navigate(R.id.myAccountFragment)
        option(home, R.string.option_buy_it_again).performClick()
        // Waits for at least one carousel to be attached before reading headings.
        StartApp.waitFor { (home.findViewById<RecyclerView>(R.id.buy_it_again_list)?.childCount ?: 0) > 0 }
        // Further carousels are headed by their box title, not the scheme id.
        StartApp.waitFor { texts(home.findViewById(R.id.buy_it_again_list)).any { it.endsWith("_rr") || it == "Picked for you" } }
        // The wait accepts either heading form, so a heading that shows the scheme id fails this
        // assertion rather than timing out.
        assertTrue(texts(home.findViewById(R.id.buy_it_again_list)).none { it.endsWith("_rr") })
        (home.findViewById<RecyclerView>(R.id.buy_it_again_list).getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        // Waits until the product page shows at least one enabled size.
        StartApp.waitFor { home.findViewById<RadioGroup>(R.id.group_product_detail_sizes)?.children?.any { it.isEnabled } == true }
        // Picks the first enabled size, since disabled choices cannot be selected.
        home.findViewById<RadioGroup>(R.id.group_product_detail_sizes).children.first { it.isEnabled }.performClick()
        // Idles so the size selection is processed before Add to bag is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        home.findViewById<Button>(R.id.button_product_detail_add_to_bag).performClick()

        // "1" must be one of the strings under the bag tab, which appears once the add has gone
        // through.
        StartApp.waitFor { "1" in badge() }
        // The page's message confirms the add, in addition to the badge count.
        assertEquals(home.getString(R.string.pdp_added_to_bag), home.findViewById<TextView>(R.id.text_product_detail_message).text.toString())
        assertTrue(badge().toString(), "1" in badge())
    }
}
