/*
 * Checks that My favourites, when the signed-in shopper has none saved, shows division links, and
 * that tapping one opens the categories destination. The test first waits until the
 * activity-scoped DepartmentsViewModel reports subcategories for department 5002. It then
 * navigates, taps the "Men" link and checks the destination and its arguments.
 */
package com.valvirex.velmedex.presentation.home.profile.account.favorites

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

/** With no favourites, My favourites lists the shop's divisions; a division with categories opens its categories screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoritesDivisionLinksTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun aDivisionLinkOfTheEmptyListOpensItsCategories() {
        // No favourite is posted, so the favourites list starts empty.
        StartApp.signIn(server, "pat.lee@example.com")
        val home = StartApp.launch("gap://Home") as HomeActivity
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // ViewModelProvider(home) returns the instance stored for the activity, so it is the same
        // object for every caller that uses that scope.
        val departments = ViewModelProvider(home)[DepartmentsViewModel::class.java]
        // Department data must be loaded before navigating, or a division may not yet count as
        // having categories.
        StartApp.waitFor { departments.hasSubCategories("5002") }
        nav.navigate(R.id.my_favorites_dest)

        // A lambda, so the view is looked up again on every call instead of being captured before
        // it exists.
        val links = { home.findViewById<LinearLayout>(R.id.favorites_divisions) }
        // isShown covers the view and all its ancestors being visible. The child count ensures
        // links have actually been added.
        StartApp.waitFor { links()?.isShown == true && links().childCount > 0 }
        // Each child is cast to TextView, so any other child type throws. first throws if no link
        // reads "Men".
        links().children.map { it as TextView }.first { it.text == "Men" }.performClick()

        StartApp.waitFor { nav.currentDestination?.id == R.id.categories_dest }
        assertEquals(R.id.categories_dest, nav.currentDestination?.id)
        // Tapping "Men" must pass department 5002 and the source "Favorites" as navigation
        // arguments.
        assertEquals("5002", nav.currentBackStackEntry?.arguments?.getString("departmentId"))
        assertEquals("Favorites", nav.currentBackStackEntry?.arguments?.getString("plpSource"))
    }
}
