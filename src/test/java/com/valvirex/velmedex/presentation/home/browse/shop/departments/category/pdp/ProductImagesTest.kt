/*
 * Checks that images load in three places: the product page's media row, the first recommendation
 * tile, and a bag line. The bag line is added through the app's own AddToCartClient before the
 * home screen opens on the bag tab. Both tests share one StubServer started once for the class,
 * and the 5000dp height qualifier gives the page a very tall window. Each wait polls until the
 * ImageView has a drawable, then asserts it.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/**
 * Product images: the product page's image row and its recommendation tiles show the stand-in's images (the
 * row's addresses come whole, the tiles' paths are read on the configured API host), and so does a bag line (its
 * address comes whole).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h5000dp")
class ProductImagesTest {

    companion object {
        // One server for the class: the app's Retrofit keeps the first base URL it was built with.
        private lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun start() {
            // The system property must be set before any test builds the app's config, so this
            // runs in @BeforeClass rather than per test.
            server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }
        }

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    /**
     * Returns the view if it is an ImageView, otherwise the first ImageView found depth-first
     * among its children. Returns null for null or any other view.
     */
    private fun imageOf(v: View?): ImageView? = when (v) {
        is ImageView -> v
        is ViewGroup -> v.children.firstNotNullOfOrNull { imageOf(it) }
        else -> null
    }

    @Test
    fun theImageRowAndTheRecommendationTilesShowImages() {
        val activity = StartApp.launch("gap://products/410001")
        val media = activity.requireViewById<RecyclerView>(R.id.recycler_product_detail_media)
        StartApp.waitFor { imageOf(media.findViewHolderForAdapterPosition(0)?.itemView)?.drawable != null }
        assertNotNull(imageOf(media.findViewHolderForAdapterPosition(0)?.itemView)?.drawable)

        // A lambda, so each poll looks the tile up again as the recommendation list loads and
        // binds rows.
        val tile = { activity.findViewById<RecyclerView>(R.id.recycler_recommendations)?.getChildAt(0)?.findViewById<ImageView>(R.id.img_product_recommendation) }
        StartApp.waitFor { tile()?.drawable != null }
        assertNotNull(tile()?.drawable)
    }

    @Test
    fun aBagLineShowsItsImage() {
        // Adds the line through the app's client on the same Retrofit, so the bag on the server
        // holds it before the screen opens.
        AddToCartClient(VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit.create(AddToCartService::class.java))
            .addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1), emptyMap())
        val home = StartApp.launch("gap://Home")
        // Setting selectedItemId acts like tapping the bag tab.
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.my_bag_dest
        val image = { home.findViewById<RecyclerView>(R.id.recycler_my_bag)?.findViewById<ImageView>(R.id.iv_product_image) }
        StartApp.waitFor { image()?.drawable != null }
        assertNotNull(image()?.drawable)
    }
}
