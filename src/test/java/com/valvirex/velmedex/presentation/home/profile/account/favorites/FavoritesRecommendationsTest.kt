/*
 * Opens My favourites with no saved products and works with the recommendations section. The heart
 * on the first recommendation must save a favourite on the stub server, and a tap on its tile must
 * navigate to the product page. The server is polled over HTTP to see the save, because the
 * heart's request runs in the background.
 */
package com.valvirex.velmedex.presentation.home.profile.account.favorites

import android.app.Application
import android.widget.LinearLayout
import androidx.navigation.fragment.NavHostFragment
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.HomeActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** My favourites shows the recommendations; a recommended product's heart saves it to the shopper's favourites, a tap opens its page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoritesRecommendationsTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun aRecommendedProductIsSavedAndOpened() {
        val token = StartApp.signIn(server, "pat.lee@example.com")
        val home = StartApp.launch("gap://Home") as HomeActivity
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        nav.navigate(R.id.my_favorites_dest)

        // A lambda, so the section is looked up again on each call while the screen is still being
        // built.
        val section = { home.findViewById<LinearLayout>(R.id.favorites_recommendations) }
        // Waits for at least two children, because the test treats child 1, not child 0, as the
        // first product row.
        StartApp.waitFor { (section()?.childCount ?: 0) > 1 }
        val row = section().getChildAt(1) as LinearLayout
        // Inside the row, child 1 is the heart and child 0 the tile that opens the product.
        row.getChildAt(1).performClick()
        // Each call makes a fresh GET, so repeated calls see the server's latest state.
        fun favorites() = OkHttpClient().newCall(Request.Builder().url("${server.url()}customer_favorites/v1?customerId=C1001")
            .header("Authorization", "Bearer $token").build()).execute().use { it.body!!.string() }
        // Any saved entry includes a customerChoice key, so its presence shows the heart's save
        // reached the server.
        StartApp.waitFor { favorites().contains("customerChoice") }
        assertTrue(favorites(), favorites().contains("customerChoice"))

        // The same row reference is reused after the save, so the row must still be attached for
        // this click.
        row.getChildAt(0).performClick()
        StartApp.waitFor { nav.currentDestination?.id == R.id.product_detail_dest }
        assertEquals(R.id.product_detail_dest, nav.currentDestination?.id)
    }
}
