/*
 * Loads one product by style id through an injected use case and publishes it as LiveData, along
 * with a gallery-card mapping of it. A successful result with status 200 updates the product, and
 * any other success is dropped. A 404 failure fires a retry event, and other failures go to the
 * error-trigger holder with a retry that refetches. A separate lazily built chain, from Retrofit
 * through repository and data source to ProductDetailUseCase, serves product-detail flows.
 */
package app.analytics.productdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.di.ServiceLocator
import optimizely.OptimizelyClient
import com.valvirex.velmedex.framework.preferences.impl.PreviewInventoryAwarePreferences
import app.product.api.ProductDetailService
import app.product.data.ProductDetailDataSource
import app.product.data.ProductDetailRepository
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as ApiResult
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.session.SingleLiveData
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ObrezaProductModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import pdp.usecases.ObrezaProductUseCase
import pdp.usecases.ProductDetailUseCase
import obreza.ObrezaCardModel
import obreza.gallery.toGalleryItems
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError
import retrofit2.Retrofit

/**
 * setStyle must run before fetchProduct. styleId and obrezaProductUseCase are lateinit and throw
 * UninitializedPropertyAccessException if read earlier.
 */
class ObrezaProductViewModel(
    private val featureFlagHelper: OptimizelyClient,
    private val previewInventoryAwarePreferences: PreviewInventoryAwarePreferences
) : ViewModel(), ErrorTriggerSource {

    private lateinit var styleId: String
    private lateinit var obrezaProductUseCase: ObrezaProductUseCase

    /**
     * Holds posted errors: errorEvents reads from it and showError writes to it.
     */
    private val stateHolder = ErrorTriggerViewModel()
    private val productLiveData = MutableLiveData<ObrezaProductModel>()
    /**
     * Fired with Unit only when a fetch fails with a 404 generic error.
     */
    private val retryEvent = SingleLiveData<Unit>()

    /**
     * These lazies resolve each other on first use. Reading productDetailUseCase builds the data
     * source, then the repository, then takes Retrofit from ServiceLocator's config, so their
     * declaration order does not matter.
     */
    private val obrezaRepository: ProductDetailRepository by lazy { createObrezaRepository() }
    private val retrofit: Retrofit by lazy { createRetrofit() }
    private val obrezaRemoteSource: ProductDetailDataSource by lazy { createObrezaRemoteSource() }
    private val productDetailUseCase: ProductDetailUseCase by lazy { createProductDetailUseCase() }

    override val errorEvents: LiveData<RetryableError> get() = stateHolder.errorEvents

    fun getRetryEvent(): LiveData<Unit> = retryEvent

    fun getProductLiveData(): LiveData<ObrezaProductModel> = productLiveData

    /**
     * Each call returns a new mapped LiveData, which recomputes the card list whenever
     * productLiveData changes.
     */
    fun getProductImages(): LiveData<List<ObrezaCardModel>> {
        return productLiveData.map { mapToImages(it) }
    }

    /**
     * Each call launches a separate collection in viewModelScope, which is cancelled when the
     * ViewModel is cleared. Retries add another collection rather than replacing the first.
     */
    fun fetchProduct() {
        viewModelScope.launch {
            obrezaProductUseCase.fetchObrezaProduct(styleId).collect(ProductResultCollector())
        }
    }

    /**
     * Returns the use case's flow directly for the caller to collect; it never touches
     * productLiveData or the error holder.
     */
    fun fetchProductDetail(
        productId: String,
        brandCode: String,
        xapiDate: String,
        cardIdx: Int,
        spotIdx: Int
    ): Flow<ApiResult<ProductDetailModel, ApiError>> =
        productDetailUseCase.getProductDetail(productId, brandCode, xapiDate)

    private inner class ProductResultCollector : FlowCollector<ApiResult<ObrezaProductModel, ApiError>> {
        override suspend fun emit(value: ApiResult<ObrezaProductModel, ApiError>) {
            // Setting value needs the main thread, and emit runs in viewModelScope's Main
            // dispatcher, since collectors keep their own context.
            when (value) {
                is Success -> value.data.takeIf { it.status == 200 }?.let { productLiveData.value = it }
                is Failure -> when {
                    // A missing product is reported through the retry event instead of an error
                    (value.error as? ApiError.GenericError)?.statusCode == 404 -> retryEvent.value = Unit
                    else -> showError(value.error) { retryFetch() }
                }
            }
        }

        // Refetches with whatever styleId and use case are set at the moment the retry runs.
        private fun retryFetch() {
            fetchProduct()
        }
    }

    private fun createObrezaRepository(): ProductDetailRepository {
        return ProductDetailRepository(
            retrofit.create(ProductDetailService::class.java),
            featureFlagHelper,
            previewInventoryAwarePreferences
        )
    }

    private fun createRetrofit(): Retrofit {
        return ServiceLocator.getConfig().retrofit
    }

    private fun createObrezaRemoteSource(): ProductDetailDataSource {
        return ProductDetailDataSource(obrezaRepository)
    }

    private fun createProductDetailUseCase(): ProductDetailUseCase {
        return ProductDetailUseCase(obrezaRemoteSource)
    }

    private fun mapToImages(model: ObrezaProductModel): List<ObrezaCardModel> = model.toGalleryItems()

    /**
     * The retry lambda is stored with the error, so whoever consumes errorEvents decides when to
     * run it.
     */
    fun showError(error: ApiError, retryAction: () -> Unit) {
        stateHolder.postError(error, retryAction)
    }

    /**
     * Can be called again to switch style, and later fetchProduct calls use the new values.
     */
    fun setStyle(styleId: String, obrezaProductUseCase: ObrezaProductUseCase) {
        this.styleId = styleId
        this.obrezaProductUseCase = obrezaProductUseCase
    }
}
