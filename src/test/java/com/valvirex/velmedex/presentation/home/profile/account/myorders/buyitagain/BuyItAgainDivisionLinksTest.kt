package com.valvirex.velmedex.presentation.home.profile.account.myorders.buyitagain

import android.app.Application
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.bag.shipping.DepartmentsViewModel
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** Buy it again's empty state (signed out) lists the shop's divisions; a division with categories opens its categories screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuyItAgainDivisionLinksTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun divisionLinkOpensTheDivisionsCategories() {
        val home = StartApp.launch("gap://Home") as HomeActivity
        val navHost = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val nav = navHost.navController
        val departments = ViewModelProvider(home)[DepartmentsViewModel::class.java]
        StartApp.waitFor { departments.hasSubCategories("5001") }
        nav.navigate(R.id.buy_it_again_dest)

        val links = { home.findViewById<LinearLayout>(R.id.buy_it_again_divisions) }
        StartApp.waitFor { (links()?.childCount ?: 0) > 0 }
        val women = links().children.map { it as TextView }.first { it.text == "Women" }
        women.performClick()

        StartApp.waitFor { nav.currentDestination?.id == R.id.categories_dest }
        assertEquals(R.id.categories_dest, nav.currentDestination?.id)
        val args = nav.currentBackStackEntry?.arguments
        assertEquals("5001", args?.getString("departmentId"))
        assertEquals("Buy It Again", args?.getString("plpSource"))
    }
}
