package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/**
 * Job "product images": the product page's image row and its recommendation tiles show the stand-in's images (the
 * row's addresses come whole, the tiles' paths are read on the configured API host).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h5000dp")
class ProductImagesTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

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

        val tile = { activity.findViewById<RecyclerView>(R.id.recycler_recommendations)?.getChildAt(0)?.findViewById<ImageView>(R.id.img_product_recommendation) }
        StartApp.waitFor { tile()?.drawable != null }
        assertNotNull(tile()?.drawable)
    }
}
