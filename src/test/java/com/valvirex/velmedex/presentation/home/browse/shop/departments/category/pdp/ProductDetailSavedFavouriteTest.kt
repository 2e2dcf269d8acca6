package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import android.app.Application
import android.widget.ImageView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** Product detail, favourite: a product saved earlier shows its heart filled, from the favourites loaded as the page opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductDetailSavedFavouriteTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun aFavouriteSavedEarlierShowsFilled() {
        val token = StartApp.signIn(server, "pat.lee@example.com")
        // Saved on the server before this page opens (another session). The page opens by the favourite's colour id, as
        // the favourites list and the recommendations open it.
        val body = """{"favoriteRequests":[{"customerChoice":"410001014","brandCode":"GP","productType":"CUSTOMER_CHOICE"}]}"""
        OkHttpClient().newCall(Request.Builder().url("${server.url()}customer_favorites/v1").header("Authorization", "Bearer $token")
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute().close()

        val activity = StartApp.launch("gap://products/410001014")
        val heart = activity.requireViewById<ImageView>(R.id.btn_favourite)
        StartApp.waitFor { shadowOf(heart.drawable).createdFromResId == R.drawable.ic_favorite_selected }
        assertEquals(R.drawable.ic_favorite_selected, shadowOf(heart.drawable).createdFromResId)
    }
}
