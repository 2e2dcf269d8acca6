/*
 * Runs a product lookup by scanned code and publishes the results through live data. searchProduct
 * remembers the code, and the search config flag decides which of two repository flows it
 * collects. Each flow goes into its own inner collector, which posts a model, posts null when
 * nothing usable comes back, or posts a retryable error whose retry repeats the search. runSearch
 * shows loading, copies the remembered code into lastSearchCode, waits two seconds and then
 * signals completion. checkScannedMatch later compares a new code against that copy.
 */
package app.barcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.availability.ProductAvailabilityRepository
import app.config2.SearchConfig
import app.core.Brand
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.core.util.postOrSetValue
import app.session.SingleLiveData
import app.ui.BrandConfig
import com.valvirex.velmedex.domain.home.browse.search.model.ProductAvailabilityCapiModel
import com.valvirex.velmedex.domain.home.search.model.ProductAvailabilityModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError

class ProductAvailabilityViewModel(
    private val productAvailabilityUseCase: ProductAvailabilityRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val plpFeatureFlagHelper: SearchConfig
) : ViewModel(), ErrorTriggerSource {

    /**
     * Set by [searchProduct]
     */
    private var scanCode: String? = null

    /**
     * Set by [runSearch]
     */
    private var lastSearchCode: String? = null

    private val retryDelegate = ErrorTriggerViewModel()

    private val productAvailabilityLiveData = SingleLiveData<ProductAvailabilityModel?>()
    private val capiAvailabilityLiveData = SingleLiveData<ProductAvailabilityCapiModel?>()
    private val searchComplete = SingleLiveData<Boolean>()
    private val isLoading = MutableLiveData<Boolean>()

    private val scannedMatch = SingleLiveData<Boolean>()

    fun checkScannedMatch(productScanned: String) {
        // Compares against lastSearchCode, which runSearch sets, not against scanCode; before the
        // first runSearch it is null, so the result is false.
        scannedMatch.postOrSetValue(productScanned == lastSearchCode)
    }

    fun searchProduct(productScanned: String) {
        // Stored so that runSearch can copy it later, even if the lookup has not returned yet.
        scanCode = productScanned
        (if (plpFeatureFlagHelper.isSearchExposedEnabled()) {
            viewModelScope.launch {
                productAvailabilityUseCase.observeCapiProductAvailability(productScanned)
                    .collect(CapiAvailabilityCollector(productScanned))
            }
        } else {
            viewModelScope.launch {
                productAvailabilityUseCase.observeProductAvailability(productScanned)
                    .collect(AvailabilityCollector(productScanned))
            }
        })
    }

    /**
     * Posts true when a search is complete.  Posted from [runSearch].
     */
    fun getSearchComplete(): LiveData<Boolean> = searchComplete

    fun getLoading(): LiveData<Boolean> = isLoading

    fun getCapiAvailability(): SingleLiveData<ProductAvailabilityCapiModel?> = capiAvailabilityLiveData

    /**
     * Replaces a '1' at the fifth-last position of the SKU with '2' and, when the style color id
     * ends in '1', replaces that last character with '2' as well.
     */
    private fun fixSkuSuffix(model: ProductAvailabilityModel): ProductAvailabilityModel {
        if (BrandConfig.getDefault().getBrand() == Brand.Athleta) {
            // SKUs of this brand are left unchanged
            return model
        }
        var skuBuilder = StringBuilder(model.sku)
        // Changes the model in place and returns the same instance. Example: sku "00010000" has
        // length 8, so index 3 holds '1' and the sku becomes "00020000"; a style color id of "001"
        // then becomes "002". A sku of five characters or fewer is left alone, and the style id is
        // checked only when the sku changed.
        if (skuBuilder.length > 5 && skuBuilder[skuBuilder.length - 5] == '1') {
            skuBuilder[skuBuilder.length - 5] = '2'
            model.sku = skuBuilder.toString()

            val styleIdBuilder = StringBuilder(model.style.styleColorId)
            if (styleIdBuilder[styleIdBuilder.length - 1] == '1') {
                styleIdBuilder[styleIdBuilder.length - 1] = '2'
                model.style.styleColorId = styleIdBuilder.toString()
            }
        }

        return model
    }

    /**
     * Posts the product found for the searched code, or null when no product is found.
     */
    fun getProductAvailability(): SingleLiveData<ProductAvailabilityModel?> {
        return productAvailabilityLiveData
    }

    fun getScannedMatch(): LiveData<Boolean> = scannedMatch

    /**
     * Shows loading and remembers the current code, then pauses for 2 seconds before it posts "true"
     * to [getSearchComplete].
     */
    fun runSearch() {
        viewModelScope.launch {
            // runSearch never posts false here; loading stays on until hideLoading is called.
            isLoading.postOrSetValue(true)
            // Copied before the pause, so a later match check compares against the code that was
            // current when this search began.
            lastSearchCode = scanCode
            // The pause runs on the injected dispatcher, which is Dispatchers.IO unless another is
            // passed. Control then returns to the scope's context to post completion.
            withContext(dispatcher) {
                delay(2000)
            }
            searchComplete.postOrSetValue(true)
        }
    }

    fun hideLoading() {
        isLoading.postOrSetValue(false)
    }

    fun showError(error: ApiError, retryAction: () -> Unit) {
        retryDelegate.postError(error, retryAction)
    }

    /**
     * Exposes the delegate's events, so errors posted through showError reach observers of this
     * ViewModel.
     */
    override val errorEvents: LiveData<RetryableError> get() = retryDelegate.errorEvents

    private inner class AvailabilityCollector(private val productScanned: String) : FlowCollector<Result2<ProductAvailabilityModel, ApiError>> {
        override suspend fun emit(value: Result2<ProductAvailabilityModel, ApiError>) {
            when (value) {
                is Success -> {
                    // The SKU correction runs before posting, so observers see only the adjusted
                    // model.
                    productAvailabilityLiveData.postOrSetValue(fixSkuSuffix(value.value))
                }
                is Failure -> {
                    val error = value.error
                    // Only retryable errors get a retry. The retry calls searchProduct again with
                    // the same code, which also resets scanCode. Any other error posts null, which
                    // is the same signal as nothing found.
                    when (error) {
                        is ApiError.Retryable -> showError(error) { searchProduct(productScanned) }
                        else -> productAvailabilityLiveData.postOrSetValue(null)
                    }
                }
            }
        }
    }

    private inner class CapiAvailabilityCollector(private val productScanned: String) :
        FlowCollector<Result2<ProductAvailabilityCapiModel, ApiError>> {
        override suspend fun emit(value: Result2<ProductAvailabilityCapiModel, ApiError>) {
            when (value) {
                is Success -> {
                    // Only the first card's error is checked. An empty cards map posts null,
                    // as nothing usable was found.
                    if (value.value.cards.entries.firstOrNull()?.let { it.value.error == null } == true) {
                        capiAvailabilityLiveData.postOrSetValue(value.value)
                    } else {
                        capiAvailabilityLiveData.postOrSetValue(null)
                    }
                }
                is Failure -> {
                    val error = value.error
                    // Splits errors the same way as the plain collector does, but null goes to the
                    // capi live data.
                    when (error) {
                        is ApiError.Retryable -> showError(error) { searchProduct(productScanned) }
                        else -> capiAvailabilityLiveData.postOrSetValue(null)
                    }
                }
            }
        }
    }
}
