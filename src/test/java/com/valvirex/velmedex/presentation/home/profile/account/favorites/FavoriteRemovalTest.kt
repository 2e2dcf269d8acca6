/*
 * Signs in a shopper on the stub backend and saves one favourite through the HTTP API. It then
 * opens My favourites and taps the heart on the first row. It checks that the list empties, the
 * empty view appears and the server no longer returns the product. The server's favourites state
 * is the link between the POST made before launch and the GET made afterwards.
 */
package com.valvirex.velmedex.presentation.home.profile.account.favorites

import android.app.Application
import android.view.View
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** My favourites (my_favorites_dest) lists the signed-in shopper's saved products from customer_favorites/v1. */
/** The heart on a listed favourite removes it on the server (DELETE customer_favorites/v1) and from the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoriteRemovalTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theHeartRemovesTheFavorite() {
        // The returned token authorises the direct HTTP calls below.
        val token = StartApp.signIn(server, "pat.lee@example.com")
        val body = """{"customerId":"C1001","favoriteRequests":[{"customerChoice":"410001","brandCode":"GP","productType":"CUSTOMER_CHOICE"}]}"""
        // The favourite is saved before the app launches, so the screen finds it on its first
        // load. Anything but a 2xx reply fails the test here.
        OkHttpClient().newCall(Request.Builder().url("${server.url()}customer_favorites/v1")
            .header("Authorization", "Bearer $token").post(body.toRequestBody("application/json".toMediaType())).build())
            .execute().use { assertTrue(it.isSuccessful) }

        val home = StartApp.launch("gap://Home") as HomeActivity
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        nav.navigate(R.id.my_favorites_dest)
        // Waits for the first row's view holder to exist, because the heart is looked up inside
        // that bound row.
        StartApp.waitFor { home.findViewById<RecyclerView>(R.id.favorites_list)?.findViewHolderForAdapterPosition(0) != null }
        val list = home.findViewById<RecyclerView>(R.id.favorites_list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.image_favorite).performClick()

        // An adapter count of 0 shows the row was removed from the list, not just hidden.
        StartApp.waitFor { list.adapter?.itemCount == 0 }
        assertTrue(home.findViewById<View>(R.id.favorites_empty).isShown)
        // Reads the favourites back from the server, so the check covers the server-side delete as
        // well as the UI. The body text becomes the assertion message.
        val left = OkHttpClient().newCall(Request.Builder().url("${server.url()}customer_favorites/v1?customer_id=C1001")
            .header("Authorization", "Bearer $token").build()).execute().use { it.body!!.string() }
        assertFalse(left, left.contains("410001"))
    }
}
