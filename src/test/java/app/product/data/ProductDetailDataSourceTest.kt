/*
 * Builds the product-detail chain by hand against a StubServer: a Retrofit ProductDetailService
 * feeds ProductDetailRepository, which is wrapped by ProductDetailDataSource and then
 * ProductDetailUseCase. The repository also takes the config's feature flags and a
 * PreviewInventoryAwarePreferences instance. Dispatchers.Unconfined runs the use case's work in
 * the caller's coroutine, so runBlocking plus first() is enough to collect the result for one
 * style id.
 */
package app.product.data

import android.app.Application
import app.product.api.ProductDetailService
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import com.valvirex.velmedex.framework.preferences.impl.PreviewInventoryAwarePreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pdp.usecases.ProductDetailUseCase
import stubs.backend.StubServer

/** Product detail, its data path: the product page's use case loads a product from the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductDetailDataSourceTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun aProductLoadsWithItsNameSkusAndOptions() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val config = VelmedexConfig.getInstance(context)
        val repository = ProductDetailRepository(
            config.retrofit.create(ProductDetailService::class.java),
            config.featureFlags,
            PreviewInventoryAwarePreferences(context)
        )
        val useCase = ProductDetailUseCase(ProductDetailDataSource(repository), Dispatchers.Unconfined)

        // The cast fails with a ClassCastException if the first emission is not a Success, which
        // fails the test.
        val product = (useCase.getProductDetail("410001", "gap", "").first() as Success<ProductDetailModel>).data

        assertEquals("Women's Cotton Crew Tee", product.name)
        // The !! turns a missing skus list into a NullPointerException rather than a size
        // mismatch.
        assertEquals(8, product.skus!!.size)
        // Option ids are compared as an ordered list, so color coming before size is part of the
        // check.
        assertEquals(listOf("color", "size"), product.personalizationOptions!!.map { it.id })
    }
}
