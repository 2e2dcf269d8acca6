/*
 * Assembles ProductListRepositoryImpl from a ProductListApiRepository (Retrofit service,
 * UniqueIdProvider and a preview-inventory toggle) and a ProductListResponseMapper, then requests
 * one page of a department through getPagedProductsByParams. The checks tie the page's product
 * count to its totalResults and its style ids to the products the server holds for that
 * department.
 */
package app.productlist

import android.app.Application
import app.core.UniqueIdProvider
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.browse.search.model.ProductListModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import settings.PreviewInventoryAwareToggle
import stubs.backend.StubServer

/** Product list of a category, its data path: one page of a category's products from the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductListRepositoryTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun aCategoryPageListsItsProducts() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // The toggle is an anonymous object whose isEnabled always returns false.
        val repository = ProductListRepositoryImpl(
            ProductListApiRepository(
                VelmedexConfig.getInstance(context).retrofit.create(ProductsService::class.java),
                UniqueIdProvider(context),
                object : PreviewInventoryAwareToggle { override fun isEnabled() = false }
            ),
            ProductListResponseMapper()
        )

        // The cast fails the test if the repository returns anything but a Success.
        val page = (repository.getPagedProductsByParams(listOf("cat=5001"), 20, 0, false, "") as Success<ProductListModel>).data

        assertTrue(page.products!!.isNotEmpty())
        // Equality of the list size with totalResults means this one page came back holding every
        // result the response counts.
        assertEquals(page.products!!.size, page.totalResults)
        // department 5001 (Women) holds the categories 5011 (Tops) and 5012 (Jeans)
        assertEquals(setOf("410001", "410002", "410003", "410004"), page.products!!.map { it.styleId }.toSet())
    }
}
