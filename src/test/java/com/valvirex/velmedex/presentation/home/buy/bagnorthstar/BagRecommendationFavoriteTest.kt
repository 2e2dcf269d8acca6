/*
 * Signs a shopper in, opens the bag tab, and takes the bag fragment from the navigation host. It
 * calls the fragment's recommendation-favourite handler directly with an item already marked as a
 * favourite. It then polls the stub backend's favourites endpoint over plain HTTP with the sign-in
 * token until the product id appears. Finally it checks that navigation stayed on the bag
 * destination.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** The bag's recommendations: a recommended product's heart saves it to the shopper's favourites, and the bag stays open. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BagRecommendationFavoriteTest {

    /**
     * Per-instance stub server; the URL property is set before the app is launched in the test.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun aRecommendedProductsHeartSavesItToTheFavourites() {
        // The returned token is reused below to authorise the direct favourites request.
        val token = StartApp.signIn(server, "pat.lee@example.com")
        val home = StartApp.launch("gap://Home") as AppCompatActivity
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.my_bag_dest
        // Idling lets the bag destination's fragment transaction finish, so the fragment lookups
        // below find the bag fragment.
        shadowOf(Looper.getMainLooper()).idle()
        val host = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The cast fails the test if the primary navigation fragment is not the bag fragment.
        val bag = host.childFragmentManager.primaryNavigationFragment as MyBagNorthStarFragment

        // The carousel's heart has marked the item a favourite when it reports it.
        val item = Item("410001", "Tee", "", "", "", 0, true, "\$19.95", "\$19.95", "", "", "", "", isFavorite = true)
        // Calls the handler directly instead of tapping the carousel's heart; "Bag" is passed as
        // the second argument.
        bag.onFavoriteClickFromCertonaRecommendations(item, "Bag")
        // Each call sends a fresh GET to the stub server, closing the response through use. The !!
        // on body fails the test if the response carries none.
        fun favorites() = OkHttpClient().newCall(Request.Builder().url("${server.url()}customer_favorites/v1?customerId=C1001")
            .header("Authorization", "Bearer $token").build()).execute().use { it.body!!.string() }
        StartApp.waitFor { favorites().contains("410001") }
        // The response body is the assertion message, so a failure shows what the favourites list
        // held.
        assertTrue(favorites(), favorites().contains("410001"))
        // A favourite from the recommendations must not navigate away from the bag.
        assertEquals(R.id.my_bag_dest, host.navController.currentDestination?.id)
    }
}
