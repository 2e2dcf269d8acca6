/*
 * Tests the path from a scanned barcode to the availability LiveData of
 * ProductAvailabilityViewModel. Each view model is built over a two-level
 * ProductAvailabilityRepository with Dispatchers.Unconfined and a SearchConfig proxy, and the
 * proxy's answers decide which data-source method is called. The barcode tests go through Retrofit
 * to the StubServer. The cards test swaps in an in-memory data source that fails if the barcode
 * method is reached. Each test scans, then idles the main looper before reading the LiveData.
 */
package app.barcode

import android.app.Application
import android.os.Looper
import app.availability.ProductAvailabilityRepository
import app.config2.SearchConfig
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.browse.search.model.ProductAvailabilityCapiModel
import com.valvirex.velmedex.framework.home.browse.search.productavailability.ProductAvailabilityDataSourceImpl
import com.valvirex.velmedex.framework.home.browse.search.productavailability.ProductAvailabilityService
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import product.availability.ProductAvailabilityDataSource
import stubs.backend.StubServer
import java.lang.reflect.Proxy

/** Barcode to product: a scanned barcode is looked up and gives its SKU and style colour; an unknown one gives nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductAvailabilityViewModelTest {

    /**
     * A new server starts for each test instance. Its URL goes into the API_URL system property
     * while the instance is built, before viewModel() asks VelmedexConfig for its Retrofit client,
     * and stop() shuts it after every test.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    private fun viewModel(): ProductAvailabilityViewModel {
        val service = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
            .create(ProductAvailabilityService::class.java)
        // The data source gets an empty store id, with market "US" and brand code "GP".
        val dataSource = ProductAvailabilityDataSourceImpl(service, storeId = "", market = "US", brandCode = "GP")
        // Search flags all off: the barcode route, not the catalog cards one.
        val flagsOff = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SearchConfig::class.java)) { _, _, _ -> false } as SearchConfig
        // The outer repository and the view model get the same Unconfined dispatcher, so the
        // lookup starts on the calling thread inside searchProduct rather than on a worker.
        return ProductAvailabilityViewModel(
            ProductAvailabilityRepository(product.availability.ProductAvailabilityRepository(dataSource), Dispatchers.Unconfined),
            Dispatchers.Unconfined,
            flagsOff,
        )
    }

    @Test
    fun scannedBarcodeGivesItsSku() {
        val viewModel = viewModel()
        viewModel.searchProduct("400010020002")
        // Results reach the LiveData through the main looper, so idle() runs those pending posts
        // before the value is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The !! makes the test throw here if no availability was posted at all.
        val found = viewModel.getProductAvailability().value!!
        assertEquals("4100010020002", found.sku)
        assertEquals("410001002", found.style.styleColorId)
    }

    @Test
    fun unknownBarcodeGivesNothing() {
        val viewModel = viewModel()
        viewModel.searchProduct("499999999999")
        shadowOf(Looper.getMainLooper()).idle()
        // An unknown barcode leaves the value null, not a model with empty fields.
        assertNull(viewModel.getProductAvailability().value)
    }

    @Test
    fun catalogCardsWithNoEntryGiveNothing() {
        // The catalog cards route answers a scan that matches no product with an empty cards map.
        val noCards = object : ProductAvailabilityDataSource {
            // The cards method answers at once with a Success holding an empty map, which is the
            // case under test.
            override fun getCapiProductAvailability(productIds: String) = Success(ProductAvailabilityCapiModel(emptyMap()))
            // Any call of the barcode method fails the test, which shows that the exposed flag
            // routes the scan away from it.
            override fun getProductAvailability(productSku: String) = throw AssertionError("barcode route not expected")
        }
        // Only isSearchExposedEnabled answers true, and every other SearchConfig method answers
        // false.
        val exposedOn = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SearchConfig::class.java)) { _, method, _ ->
            method.name == "isSearchExposedEnabled"
        } as SearchConfig
        val viewModel = ProductAvailabilityViewModel(
            ProductAvailabilityRepository(product.availability.ProductAvailabilityRepository(noCards), Dispatchers.Unconfined),
            Dispatchers.Unconfined,
            exposedOn,
        )
        // seen records every value the cards LiveData dispatches, so it shows how many updates the
        // scan produced, not just the last one.
        val seen = mutableListOf<ProductAvailabilityCapiModel?>()
        viewModel.getCapiAvailability().observeForever { seen.add(it) }
        viewModel.searchProduct("499999999999")
        shadowOf(Looper.getMainLooper()).idle()
        // There is exactly one dispatch and it holds null: the empty cards map becomes no result
        // rather than an empty model, and nothing else was posted.
        assertEquals(listOf<ProductAvailabilityCapiModel?>(null), seen)
    }
}
