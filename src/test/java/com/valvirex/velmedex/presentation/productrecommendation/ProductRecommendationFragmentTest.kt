package com.valvirex.velmedex.presentation.productrecommendation

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import account.data.AccountRepositoryImpl
import account.data2.AccountMapper
import account.data2.AccountRepository
import app.account.session.AccountSessionCoordinator
import app.analytics.productdetail.ProductDetailAnalyticsTracker
import app.di.RepositoryProvider
import app.di.ServiceLocator2
import app.recommendations.RecommendationsUseCase
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import com.valvirex.velmedex.presentation.home.HomeActivity
import optimizely.OptimizelyClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pdp.recommendations.ProductRecommendationsViewModel
import pdp.usecases.ProductRecommendationsUseCase
import session.AccountSessionHelper
import start.StartApp
import start.StartApp.Companion.waitFor
import stubs.backend.StubServer
import java.lang.reflect.Proxy

/**
 * Job "recommendations on the product page": with the page's Certona scheme set in the flags, the
 * product page shows the stand-in's recommendations for the product, and a tile opens that product.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h5000dp")
class ProductRecommendationFragmentTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    /** The flags with the product page's scheme on (no datafile is loaded in the app). */
    private val flags = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OptimizelyClient::class.java)) { _, m, _ ->
        when {
            m.name == "getCertonaSchemes" -> "product1_rr"
            m.returnType == Boolean::class.javaPrimitiveType -> false
            else -> null
        }
    } as OptimizelyClient

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> v.children.flatMap { texts(it) }.toList()
        else -> emptyList()
    }

    @Test
    fun theProductPageShowsItsRecommendationsAndATileOpensTheProduct() {
        val home = StartApp.launch("gap://Home") as HomeActivity
        val context = home.applicationContext
        val sessionManager = ServiceLocator2.sharedBrowse
        val repository = RepositoryProvider.productRecommendationsRepository
        val viewModel = ProductRecommendationsViewModel(
            AccountSessionCoordinator(
                AccountRepositoryImpl(AccountRepository(VelmedexDatabase.getDatabase(context), AccountMapper())),
                AccountSessionHelper(sessionManager)
            ),
            ProductRecommendationsUseCase("gap", repository),
            RecommendationsUseCase("gap", repository),
            ProductDetailAnalyticsTracker(VelmedexConfig.getOrCreate(context).eventBus),
            flags,
            ServiceLocator2.productRecommendationFlags,
            null,
            sessionManager
        )
        // The product page's carousels take the activity's view model.
        ViewModelProvider(home, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
        })[ProductRecommendationsViewModel::class.java]

        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        nav.navigate(R.id.product_detail_dest, bundleOf("productId" to "410001"))

        val rows = waitFor2 { home.findViewById<RecyclerView>(R.id.recycler_product_recommendations)?.takeIf { it.childCount > 0 } }
        val row = rows.getChildAt(0)
        assertEquals("You may also like", row.findViewById<TextView>(R.id.text_title_recommendations).text.toString())
        val tiles = row.findViewById<RecyclerView>(R.id.recycler_recommendations)
        waitFor { tiles.childCount > 0 }
        val first = tiles.getChildAt(0)
        assertEquals("Women's Linen Button Shirt", first.findViewById<TextView>(R.id.txt_product_recommendation).text.toString())
        assertTrue(texts(tiles).none { it == "Women's Cotton Crew Tee" })

        first.performClick()
        val name = waitFor2 {
            home.findViewById<TextView>(R.id.text_product_detail_name)?.takeIf { it.text.toString() == "Women's Linen Button Shirt" }
        }
        assertEquals(R.id.product_detail_dest, nav.currentDestination?.id)
        assertEquals("Women's Linen Button Shirt", name.text.toString())
    }

    private fun <T : Any> waitFor2(find: () -> T?): T {
        var found: T? = null
        waitFor { find().also { found = it } != null }
        return found ?: throw AssertionError("not shown")
    }
}
