/*
 * Saves two favourites, 410001 and 410004, and opens My favourites. It checks that only one of
 * them stays in the list. It then reads BagFavoritesViewModel through the activity's
 * ViewModelProvider to check its recommendedItems and isFavoritesChanged state. The server's reply
 * decides which product counts as unavailable.
 */
package com.valvirex.velmedex.presentation.home.profile.account.favorites

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.favorites.BagFavoritesViewModel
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

/** A favourite whose product left the catalogue (the stand-in's `discontinued` 410004) is split out of My favourites' list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoritesUnavailableTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun anUnavailableFavoriteIsSplitOut() {
        val token = StartApp.signIn(server, "pat.lee@example.com")
        // Two entries with different brand codes, posted in one request, so both exist before the
        // screen loads.
        val body = """{"customerId":"C1001","favoriteRequests":[{"customerChoice":"410001","brandCode":"GP"},{"customerChoice":"410004","brandCode":"ON"}]}"""
        OkHttpClient().newCall(Request.Builder().url("${server.url()}customer_favorites/v1")
            .header("Authorization", "Bearer $token").post(body.toRequestBody("application/json".toMediaType())).build())
            .execute().use { assertTrue(it.isSuccessful) }

        val home = StartApp.launch("gap://Home") as HomeActivity
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        nav.navigate(R.id.my_favorites_dest)
        StartApp.waitFor { (home.findViewById<RecyclerView>(R.id.favorites_list)?.adapter?.itemCount ?: 0) > 0 }
        // Two favourites were saved, so a count of 1 shows one of them was left out of the list.
        assertEquals(1, home.findViewById<RecyclerView>(R.id.favorites_list).adapter?.itemCount)
        // The provider returns the existing instance stored in the activity's store for this
        // class, if there is one. The factory is used only when none exists.
        val viewModel = ViewModelProvider(home, BagFavoritesViewModelFactory(home))[BagFavoritesViewModel::class.java]
        // Exact list equality, so both the count and the name of the entries are checked.
        assertEquals(listOf("Women's Wide-Leg Jeans"), viewModel.recommendedItems.map { it.name })
        assertEquals(true, viewModel.isFavoritesChanged.value)
    }
}
