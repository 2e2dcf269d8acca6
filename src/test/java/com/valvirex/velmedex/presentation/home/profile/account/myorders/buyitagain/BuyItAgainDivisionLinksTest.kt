/*
 * Runs the app under Robolectric against a stub backend as a signed-out shopper. It waits until
 * the activity-scoped departments view model knows that division 5001 has subcategories, opens the
 * account's Buy it again option, then taps the Women link in its empty state. The test passes when
 * navigation reaches the categories destination with the division id and the Buy It Again source
 * as arguments.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.buyitagain

import android.app.Application
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.bag.shipping.DepartmentsViewModel
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** The account's Buy it again option; its empty state (signed out) lists the shop's divisions; a division with categories opens its categories screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuyItAgainDivisionLinksTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own stub server on a free
     * port. The API URL property is set before the app is launched.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun divisionLinkOpensTheDivisionsCategories() {
        val home = StartApp.launch("gap://Home") as HomeActivity
        val navHost = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val nav = navHost.navController
        val departments = ViewModelProvider(home)[DepartmentsViewModel::class.java]
        // ViewModelProvider with the activity as owner returns that activity's single instance.
        // Waiting here keeps the division link from being tapped before the app knows that
        // division's categories.
        StartApp.waitFor { departments.hasSubCategories("5001") }
        // The account's Buy it again option (under the flag isBuyAgainEnabled) opens it.
        nav.navigate(R.id.myAccountFragment)
        StartApp.waitFor { home.findViewById<RecyclerView>(R.id.recycler_account_options)?.adapter != null }
        val options = home.findViewById<RecyclerView>(R.id.recycler_account_options)
        var option: android.view.View? = null
        StartApp.waitFor {
            // Scrolls to each position and idles the main looper so that row gets bound. The first
            // row whose title equals the Buy it again string wins; otherwise the result is null
            // and the wait repeats.
            option = (0 until options.adapter!!.itemCount).firstNotNullOfOrNull { position ->
                options.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idle()
                options.findViewHolderForAdapterPosition(position)?.itemView
                    ?.takeIf { it.findViewById<TextView>(R.id.text_simple_option_title)?.text == home.getString(R.string.option_buy_it_again) }
            }
            option != null
        }
        option!!.performClick()

        val links = { home.findViewById<LinearLayout>(R.id.buy_it_again_divisions) }
        StartApp.waitFor { (links()?.childCount ?: 0) > 0 }
        // Every child of the links layout is cast to TextView, and first throws if no link reads
        // Women.
        val women = links().children.map { it as TextView }.first { it.text == "Women" }
        women.performClick()

        StartApp.waitFor { nav.currentDestination?.id == R.id.categories_dest }
        assertEquals(R.id.categories_dest, nav.currentDestination?.id)
        // These are the arguments of the entry now on top; the department id must match the
        // division waited on above.
        val args = nav.currentBackStackEntry?.arguments
        assertEquals("5001", args?.getString("departmentId"))
        assertEquals("Buy It Again", args?.getString("plpSource"))
    }
}
