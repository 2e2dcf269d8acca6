/*
 * Signs in against the StubServer, opens the product page by deep link and taps its heart twice.
 * After each tap it checks that the server's favourites list for the customer first gains and then
 * loses the product id. The favourites lambda runs a fresh authorised GET on each call, so the
 * waits poll the server rather than the screen.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import android.app.Application
import android.view.View
import android.widget.TextView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** Product detail, favourite: the product page's heart adds the product to the signed-in shopper's favourites and removes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductDetailFavouriteTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theHeartAddsAndRemovesTheFavourite() {
        val token = StartApp.signIn(server, "pat.lee@example.com")
        val favourites = {
            OkHttpClient().newCall(Request.Builder().url("${server.url()}customer_favorites/v1?customer_id=C1001")
                .header("Authorization", "Bearer $token").build()).execute().use { it.body!!.string() }
        }
        val activity = StartApp.launch("gap://products/410001")
        // A non-empty name shows the product has loaded before the heart is tapped.
        StartApp.waitFor { activity.findViewById<TextView>(R.id.text_product_detail_name)?.text?.isNotEmpty() == true }

        activity.requireViewById<View>(R.id.btn_favourite).performClick()
        StartApp.waitFor { favourites().contains("410001") }
        assertTrue(favourites().contains("410001"))
        activity.requireViewById<View>(R.id.btn_favourite).performClick()
        // The second tap must undo the first; the id disappears only once the removal has reached
        // the server.
        StartApp.waitFor { !favourites().contains("410001") }
        assertFalse(favourites().contains("410001"))
    }
}
