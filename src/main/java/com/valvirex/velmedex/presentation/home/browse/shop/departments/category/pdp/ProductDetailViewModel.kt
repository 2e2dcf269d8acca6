package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.store.StoreInteractor
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.dralatix.model.StoreAvailability
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewRollUp
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewSnippet
import com.valvirex.velmedex.domain.home.shared.account.store.model.Store
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailCapiModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.PersonalizationOption
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductDetailState
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.core.Brand
import kotlinx.coroutines.flow.FlowCollector
import state.ActionState

class ProductDetailViewModel : ViewModel() {

    private lateinit var storeUseCase: StoreInteractor
    private lateinit var productDetailMapper: ProductDetailMapper
    private lateinit var currentBrand: Brand

    private val productDetailState = MutableLiveData<ProductDetailState>()
    private val productDetailModel = MutableLiveData<ProductDetailModel>()
    private val reviewRollUpLiveData = MutableLiveData<ReviewRollUp?>()
    private val cartApiState = MutableLiveData<ActionState>()
    var isPickUpSelected = false

    private fun setSelectedStore(store: Store) {

    }

    private fun setStoreAvailability(availability: StoreAvailability) {

    }

    private fun setPickUpSelected(selected: Boolean) {

    }

    private fun onProductLoaded(model: ProductDetailModel, productId: String, colorId: String) {

    }

    fun handleApiError(error: ApiError, retry: () -> Unit) {

    }

    fun updateProductDetail(categoryId: String, productType: String, productId: String, brand: Brand, colorId: String) {

    }

    fun loadProductByType(categoryId: String, productType: String, productId: String, colorId: String) {

    }

    suspend fun refreshPersonalizationOptions() {

    }

    suspend fun fetchModelSizeMapping(productId: String, styleId: String) {

    }

    private suspend fun fetchStoreAvailability(productId: String) {

    }

    private suspend fun loadSelectedStore(storeId: String) {
        // storeUseCase is lateinit and must be assigned before this runs, or reading it throws.
        val store = storeUseCase.getSelectedStore(storeId)

        setSelectedStore(store)
    }
    private suspend fun loadPersonalizationOptions() {
        refreshPersonalizationOptions()
    }

    private suspend fun loadModelSizeMapping(productId: String, styleId: String) {
        fetchModelSizeMapping(productId, styleId)
    }

    private suspend fun loadStoreAvailability(productId: String) {
        fetchStoreAvailability(productId)
    }

    /**
     * Inner so it writes this view model's LiveData; setValue requires the main thread, so this
     * flow must be collected there.
     */
    private inner class StoreAvailabilityCollector : FlowCollector<Result<StoreAvailability, ApiError>> {
        override suspend fun emit(value: Result<StoreAvailability, ApiError>) {
            when (value) {
                is Success -> {
                    setStoreAvailability(value.data)
                    // Re-applies an existing pickup choice against the fresh availability.
                    if (isPickUpSelected)  {
                        setPickUpSelected(true)
                    }
                }
                is Failure -> {
                    // A failed lookup is shown as no store carrying the item rather than as an
                    // error.
                    setStoreAvailability(StoreAvailability(emptyList()))
                }
            }
            // Sent after success and failure alike so the pickup option is redrawn either way.
            productDetailState.value = ProductDetailState.OnSelectionChanged(
                setOf(
                    PersonalizationOption.PickupOption
                )
            )
        }
    }

    /**
     * Maps the raw model first; a null mapping is treated as out of stock, the same as error 1051.
     */
    private inner class ProductLoadCollector(
        private val productId: String,
        private val colorId: String,
        private val productType: String,
        private val categoryId: String
    ) : FlowCollector<Result<ProductDetailCapiModel, ApiError>> {
        override suspend fun emit(value: Result<ProductDetailCapiModel, ApiError>) {
            if (value is Success) {
                val model = productDetailMapper.map(value.data)
                if (model == null) {
                    // Both states are dispatched in order to active observers; an inactive
                    // observer only receives the last one. Returning here skips the Idle reset
                    // below.
                    productDetailState.value = ProductDetailState.OnCompleted
                    productDetailState.value = ProductDetailState.OnProductOutOfStock
                    return
                }
                productDetailModel.value = model
                onProductLoaded(
                    model,
                    productId,
                    colorId
                )
            } else if (value is Failure) {
                // Error code 1051 is shown as out of stock
                if (value.error.code == 1051) {
                    productDetailState.value = ProductDetailState.OnCompleted
                    productDetailState.value = ProductDetailState.OnProductOutOfStock
                } else if (value.error.message?.contains(
                        productType
                    ) == true
                ) {
                    productDetailState.value = ProductDetailState.OnCompleted
                    productDetailState.value = ProductDetailState.OnProductOutOfStock
                } else {
                    // The retry reloads the same product through the type-based path.
                    handleApiError(value.error) {
                        loadProductByType(
                            categoryId,
                            productType,
                            productId,
                            colorId
                        )
                    }
                }
            }
            // Reset after out of stock, error handling and a loaded product alike.
            cartApiState.value = ActionState.Idle
        }
    }

    private inner class ReviewSnippetCollector : FlowCollector<Result<ReviewSnippet, ApiError>> {
        override suspend fun emit(value: Result<ReviewSnippet, ApiError>) {
            // Failures are ignored, so any earlier snippet state stays.
            if (value is Success) {
                productDetailState.value =
                    ProductDetailState.OnProductReviewSnippetRetrieved(value.data)
            }
        }
    }

    private inner class ReviewRollUpCollector : FlowCollector<Result<ReviewSnippet, ApiError>> {
        override suspend fun emit(value: Result<ReviewSnippet, ApiError>) {
            if (value is Success) {
                // Only the first result's rollup is kept; null or empty results post null,
                // replacing any earlier rollup.
                reviewRollUpLiveData.value = value.data.results?.firstOrNull()?.rollup
            }
        }
    }

    /**
     * Same flow as ProductLoadCollector, but the model arrives already mapped and retries go
     * through updateProductDetail.
     */
    private inner class ProductDetailCollector(
        private val productId: String,
        private val colorId: String,
        private val categoryId: String,
        private val productType: String
    ) : FlowCollector<Result<ProductDetailModel, ApiError>> {
        override suspend fun emit(value: Result<ProductDetailModel, ApiError>) {
            if (value is Success) {
                val model = value.data
                if (model == null) {
                    productDetailState.value = ProductDetailState.OnCompleted
                    productDetailState.value = ProductDetailState.OnProductOutOfStock
                    return
                }
                productDetailModel.value = model
                onProductLoaded(
                    value.data,
                    productId,
                    colorId
                )
            } else if (value is Failure) {
                // Error code 1051 is shown as out of stock
                if (value.error.code == 1051) {
                    productDetailState.value = ProductDetailState.OnCompleted
                    productDetailState.value = ProductDetailState.OnProductOutOfStock
                } else {
                    // currentBrand is read when the retry runs, so it must be set by then or the
                    // read throws.
                    handleApiError(value.error) {
                        updateProductDetail(
                            categoryId,
                            productType,
                            productId,
                            currentBrand,
                            colorId
                        )
                    }
                }
            }
            cartApiState.value = ActionState.Idle
        }
    }
}
