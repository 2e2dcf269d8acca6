/*
 * Robolectric test of the departments screen and the categories a department opens. The test
 * fetches the featured feed itself, using the app's AmsContentRepository built from the launched
 * activity's config. It saves the feed's divisions through DivisionsPreferences before navigating,
 * because the screen reads the stored divisions. Each list is read only after waitFor sees child
 * rows laid out, since names are taken from the row views.
 */
package com.valvirex.velmedex.presentation.home.shop.departments

import android.app.Application
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import ams2.AmsContentRepository
import ams2.AmsService
import app.query.QueryParamParser
import app.ui.BrandConfig
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.preferences.impl.DivisionsPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/**
 * Departments and categories: the feed's divisions (saved in the divisions store, as the home feed saves them) show on
 * department_dest, filtered by the category tree; a division opens its categories.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DepartmentsFragmentTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theDepartmentsOpenTheirCategories() {
        val activity = StartApp.launch("gap://Home")
        // The config is read after launch, so the API_URL property set by the server field is
        // already in place.
        val config = VelmedexConfig.getOrCreate(activity)
        // The feed is fetched synchronously on the test thread, with an empty first argument and
        // "v3", and with the default brand's name as the brand.
        val feed = AmsContentRepository(
            config.amsRetrofit.create(AmsService::class.java),
            config.environment.amsAndroidOsParam,
            BrandConfig.getDefault().getBrand().brandName,
            QueryParamParser()
        ).fetchFeaturedList("", "v3")
        // If the fetch fails, the cast to Success throws here and the test fails; a null division
        // list is saved as an empty one.
        DivisionsPreferences(activity).setDivisions((feed as Success).value.division.orEmpty())

        // The action is taken from whatever destination the launch left current; NavController
        // throws if that destination has no such action.
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.action_my_orders_history_dest_to_department_dest)
        var recycler: RecyclerView? = null
        // The condition checks laid-out child views rather than adapter items, because the next
        // line reads the text from the children.
        StartApp.waitFor {
            recycler = activity.findViewById(R.id.recycler_departments)
            (recycler?.childCount ?: 0) > 0
        }
        // Only rows that are laid out are read, in on-screen order, so the assertion covers both
        // the names and their order.
        val names = recycler!!.children.map { it.findViewById<TextView>(R.id.text_department_name).text.toString() }.toList()
        assertEquals(listOf("Women", "Men"), names)

        // Clicking the first row, Women, must open a category list with Tops and Jeans.
        recycler!!.getChildAt(0).performClick()
        var categories: RecyclerView? = null
        StartApp.waitFor {
            categories = activity.findViewById(R.id.recycler_department_categories)
            (categories?.childCount ?: 0) > 0
        }
        val categoryNames = categories!!.children.map { it.findViewById<TextView>(R.id.text_category_name).text.toString() }.toList()
        assertEquals(listOf("Tops", "Jeans"), categoryNames)
    }
}
