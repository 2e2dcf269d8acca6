/*
 * Keeps category page state in LiveData for a screen to observe. applyFilterParam collects the
 * injected cdpFlow for a category id and hands each result to processCdpResult, which stores the
 * page model and derives the top banner from it, or on failure posts the error along with a retry
 * that repeats the same request. The other methods each write one LiveData value.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.valvirex.velmedex.domain.ams.model.AmsPagesModel
import com.valvirex.velmedex.domain.ams.model.MultimediaModel
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterEntryModel
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterModel
import com.valvirex.velmedex.domain.home.browse.search.model.ProductListModel
import com.valvirex.velmedex.domain.home.browse.search.model.SortOption
import com.valvirex.velmedex.framework.home.browse.shop.departments.shared.model.ProductUiModel
import result.ApiError as Error
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class CategoryPageViewModel(
    private val cdpFlow: (String) -> Flow<Result2<AmsPagesModel, Error>>
) : ViewModel() {

    private val topBannerContent = MutableLiveData<MultimediaModel?>()
    fun getTopBannerContent(): LiveData<MultimediaModel?> {
        return topBannerContent
    }

    private val pagedProducts = MutableLiveData<PagingData<ProductUiModel>>()
    fun getPagedProducts(): LiveData<PagingData<ProductUiModel>> {
        return pagedProducts
    }

    // True while the product list is being loaded
    private val productsLoading = MutableLiveData<Boolean>()

    /**
     * Last successful page model, read only by findTopBannerContent, so the banner stays null
     * until a Success arrives.
     */
    private val amsPagesLive = MutableLiveData<AmsPagesModel>()

    private val departmentTagsLiveData = MutableLiveData<ArrayList<FilterEntryModel>>()
    fun getDepartmentTagsLiveData(): LiveData<ArrayList<FilterEntryModel>> {
        return departmentTagsLiveData
    }

    private val filterTagsLiveData = MutableLiveData<ArrayList<FilterEntryModel>?>()
    fun getFilterTagsLiveData(): LiveData<ArrayList<FilterEntryModel>?> {
        return filterTagsLiveData
    }

    private val filterList = MutableLiveData<List<FilterModel>>()
    fun getFilterList(): LiveData<List<FilterModel>> {
        return filterList
    }

    private val errorLiveData = MutableLiveData<Error>()
    fun getErrorLiveData(): LiveData<Error> {
        return errorLiveData
    }

    private val retryAction = MutableLiveData<() -> Unit>()
    fun getRetryAction(): LiveData<() -> Unit> {
        return retryAction
    }

    @VisibleForTesting
    fun findTopBannerContent(categoryId: String): MultimediaModel? {
        // Null when no page is loaded; otherwise the first item matching categoryId that also has
        // multimedia.
        return amsPagesLive.value?.let {
            it.stickyAmsImageHome?.gapRichMediaContent?.richTextItems?.firstOrNull { richTextItem ->
                richTextItem.categoryId == categoryId && richTextItem.multimedia != null
            }?.multimedia
        }
    }

    @VisibleForTesting
    suspend fun processFilterResults(result: Success<ArrayList<FilterEntryModel>>) {
        // Departments take the result only while no filter tags are set: with filter tags null and
        // two entries returned, departments become those two.
        if (filterTagsLiveData.value.isNullOrEmpty() && !result.value.isNullOrEmpty()) {
            departmentTagsLiveData.value = result.value
        } else if (getDepartmentTagsLiveData().value.isNullOrEmpty()) {
            departmentTagsLiveData.value = arrayListOf()
        }
    }

    @VisibleForTesting
    suspend fun processCdpResult(result: Result2<AmsPagesModel, Error>, categoryId: String) {
        when (result) {
            is Success -> {
                // Stored before the banner lookup, which reads amsPagesLive.
                amsPagesLive.value = result.value
                topBannerContent.value = findTopBannerContent(categoryId)
            }

            is Failure -> {
                // The retry reruns applyFilterParam with the same category id.
                handleErrorWithRetry(result.value) { applyFilterParam(categoryId) }
            }
        }
    }

    @VisibleForTesting
    suspend fun processFilterList(filters: Success<ArrayList<FilterModel>>): ArrayList<FilterModel> {
        applyFilterList(filters.value)
        return filters.value
    }

    @VisibleForTesting
    fun handleProducts(value: PagingData<ProductUiModel>) {
        pagedProducts.value = value
    }

    @VisibleForTesting
    suspend fun observeProductList(productListFlow: Flow<Result2<ProductListModel, Error>>) {
        // onCompletion clears the flag whether the flow ends normally, fails or is cancelled.
        productListFlow
            .onStart { productsLoading.value = true }
            .onCompletion { productsLoading.value = false }
            .collect { }
    }

    private fun handleError(error: Error) {
        errorLiveData.value = error
    }

    fun handleErrorWithRetry(error: Error, retry: () -> Unit) {
        // Retry is set first, so an observer reacting to the error already sees the matching
        // retry.
        retryAction.value = retry
        handleError(error)
    }

    @VisibleForTesting
    fun compareByLabelOrder(orderList: List<String>): Comparator<SortOption> = object : Comparator<SortOption> {
        override fun compare(o1: SortOption, o2: SortOption): Int {
            // indexOf gives -1 for unlisted labels, so they sort first: with order ["Price",
            // "New"], the labels Other, New and Price sort as Other, Price, New.
            return orderList.indexOf(o1.label).compareTo(orderList.indexOf(o2.label))
        }
    }

    @VisibleForTesting
    fun applyFilterParam(param: String) {
        // Collection stops when the ViewModel is cleared, and each call launches a separate
        // collection.
        viewModelScope.launch {
            cdpFlow(param).collect { processCdpResult(it, param) }
        }
    }

    @VisibleForTesting
    fun applyFilterList(filters: List<FilterModel>) {
        filterList.value = filters
    }

    /**
     * True for products that are neither AMS variant; it is a suspend function value, so it fits
     * where a suspending predicate is expected.
     */
    val isNotAmsProduct: suspend (ProductUiModel) -> Boolean = { product ->
        product !is ProductUiModel.ProductAmsFullUiModel && product !is ProductUiModel.ProductAmsSingleUiModel
    }

}
