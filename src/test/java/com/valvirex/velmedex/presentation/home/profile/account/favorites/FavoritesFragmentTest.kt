/*
 * Saves one favourite on the stub backend for a signed-in shopper, then opens My favourites and
 * checks that the list shows that one product by name. The POST must finish before the launch, so
 * the screen's first load already returns the favourite. The test waits first for the adapter to
 * have items and then for the first row to be bound, because a count can exist before any row view
 * does.
 */
package com.valvirex.velmedex.presentation.home.profile.account.favorites

import android.app.Application
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.HomeActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** My favourites (my_favorites_dest) lists the signed-in shopper's saved products from customer_favorites/v1. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoritesFragmentTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun aSavedProductIsListed() {
        val token = StartApp.signIn(server, "pat.lee@example.com")
        // Product 410001 maps on the server to the name asserted at the end.
        val body = """{"customerId":"C1001","favoriteRequests":[{"customerChoice":"410001","brandCode":"GP","productType":"CUSTOMER_CHOICE"}]}"""
        // A non-2xx reply fails the test before the UI is involved.
        OkHttpClient().newCall(Request.Builder().url("${server.url()}customer_favorites/v1")
            .header("Authorization", "Bearer $token").post(body.toRequestBody("application/json".toMediaType())).build())
            .execute().use { assertTrue(it.isSuccessful) }

        val home = StartApp.launch("gap://Home") as HomeActivity
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        nav.navigate(R.id.my_favorites_dest)
        // The null-safe chain treats a missing list or adapter as 0, so the wait continues until
        // items arrive.
        StartApp.waitFor { (home.findViewById<RecyclerView>(R.id.favorites_list)?.adapter?.itemCount ?: 0) > 0 }
        val list = home.findViewById<RecyclerView>(R.id.favorites_list)
        // Exactly one item, so an extra or duplicated entry fails the test.
        assertEquals(1, list.adapter?.itemCount)
        StartApp.waitFor { list.findViewHolderForAdapterPosition(0) != null }
        // The text_name view inside the first bound row carries the product name.
        val name = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.text_name).text.toString()
        assertEquals("Women's Cotton Crew Tee", name)
    }
}
