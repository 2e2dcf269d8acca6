/*
 * Opens a product page in the home shell against a stub backend and checks its recommendation row:
 * the row title, the first tile's name, price and review count, a product that must not appear,
 * and that tapping the tile opens its product. The home activity's NavController moves to the
 * product destination. Views that load later are read through waitFor2, which polls until they
 * exist.
 */
package com.valvirex.velmedex.presentation.productrecommendation

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartApp
import start.StartApp.Companion.waitFor
import stubs.backend.StubServer

/**
 * Recommendations on the product page: with the page's Certona scheme in the stand-in's flags
 * (certona_scheme_key_value_pair in data.json), the product page shows the stand-in's recommendations for
 * the product, each tile with its price and rating (enableRecommendationPrice, enableRecommendationRating),
 * and a tile opens that product.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h5000dp")
class ProductRecommendationFragmentTest {

    /**
     * Set up as a field initializer, so the server is running and its URL is set before the test
     * launches the app. JUnit makes a new instance for each test, so each test gets its own
     * server.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> v.children.flatMap { texts(it) }.toList()
        else -> emptyList()
    }

    @Test
    fun theProductPageShowsItsRecommendationsAndATileOpensTheProduct() {
        val home = StartApp.launch("gap://Home") as HomeActivity
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        nav.navigate(R.id.product_detail_dest, bundleOf("productId" to "410001"))

        // The view is null before the page loads, and an empty recycler has no rows yet; both mean
        // keep polling.
        val rows = waitFor2 { home.findViewById<RecyclerView>(R.id.recycler_product_recommendations)?.takeIf { it.childCount > 0 } }
        val row = rows.getChildAt(0)
        assertEquals("You may also like", row.findViewById<TextView>(R.id.text_title_recommendations).text.toString())
        val tiles = row.findViewById<RecyclerView>(R.id.recycler_recommendations)
        waitFor { tiles.childCount > 0 }
        val first = tiles.getChildAt(0)
        assertEquals("Women's Linen Button Shirt", first.findViewById<TextView>(R.id.txt_product_recommendation).text.toString())
        assertTrue(texts(tiles).none { it == "Women's Cotton Crew Tee" })
        // enableRecommendationPrice and enableRecommendationRating: the tile's price and review count.
        assertEquals("$79.00", first.findViewById<TextView>(R.id.txt_product_recommendation_price).text.toString())
        assertEquals("(3)", first.findViewById<TextView>(R.id.tv_rating_count_product_recommendation).text.toString())

        first.performClick()
        // The page for product 410001 already has this view. Only the tapped product's name shows
        // that the new page has loaded.
        val name = waitFor2 {
            home.findViewById<TextView>(R.id.text_product_detail_name)?.takeIf { it.text.toString() == "Women's Linen Button Shirt" }
        }
        // The tile opens the same destination id again, so this check needs the name check to tell
        // the two pages apart.
        assertEquals(R.id.product_detail_dest, nav.currentDestination?.id)
        assertEquals("Women's Linen Button Shirt", name.text.toString())
    }

    /**
     * Keeps each result of find while StartApp.waitFor polls, and returns the result from the
     * final poll. If that result is still null, it fails with "not shown".
     */
    private fun <T : Any> waitFor2(find: () -> T?): T {
        var found: T? = null
        waitFor { find().also { found = it } != null }
        return found ?: throw AssertionError("not shown")
    }
}
