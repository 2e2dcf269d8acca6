/*
 * Loads reviews for a style and filter, then pages through more, exposing progress as ReviewsState
 * LiveData and failures as retryable error events. Each use case returns a flow of results handled
 * by a private collector: the filter collector posts the rollup and then the first page, while the
 * paging collector posts the next page and clears isLoading. Both record the next page URL, so
 * loadNextPage does nothing until an initial load has succeeded.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Review
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewFilter
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewRating
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewRollUp
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError
import pdp.usecases.NextReviewsUseCase
import pdp.usecases.ProductReviewsUseCase

class ProductReviewsViewModel(
    private val productReviewsUseCase: ProductReviewsUseCase,
    private val nextProductReviewsUseCase: NextReviewsUseCase
) : ViewModel(), ErrorTriggerSource {

    // region Reviews Fetch State & Page Tracking

    private val state = MutableLiveData<ReviewsState>()

    /**
     * Updates go through setValue, so they must run on the main thread, as viewModelScope launches
     * do by default.
     */
    fun getState(): LiveData<ReviewsState> = state

    /**
     * Null until a page with a next URL arrives, and again whenever a page arrives without one,
     * which makes loadNextPage a no-op.
     */
    private var nextPageUrl: String? = null
    /**
     * Set before a next-page request and cleared after its result; nothing here reads it, so
     * avoiding overlapping page loads is left to callers.
     */
    var isLoading: Boolean = false

    // endregion

    // region Error Trigger State

    private val errorHandler = ErrorTriggerViewModel()

    override val errorEvents: LiveData<RetryableError>
        get() = errorHandler.errorEvents

    // endregion

    // region Page Fetch Observers

    private fun postReviews(data: ReviewRating) {
        // Only the first result is used; a null or empty results list changes neither the URL nor
        // the state. Null paging clears nextPageUrl, and null reviews updates the URL but posts
        // nothing.
        data.results?.firstOrNull()?.let { results ->
            nextPageUrl = data.paging?.nextPageUrl
            results.reviews?.let { reviews ->
                state.value = ReviewsState.OnReviewsFetched(reviews)
            }
        }
    }

    private fun postRollUp(data: ReviewRating) {
        // Posts the first result's rollup even when it is null; with no results nothing is posted.
        data.results?.firstOrNull()?.let { results ->
            state.value = ReviewsState.OnRollUpInfo(results.rollup)
        }
    }

    /**
     * A failure's retry calls loadNextPage again, which reuses nextPageUrl because failures leave
     * it unchanged.
     */
    private inner class ReviewsFetchCollector : FlowCollector<Result<ReviewRating, ApiError>> {

        override suspend fun emit(value: Result<ReviewRating, ApiError>) {
            handleResult(value)
        }

        private fun handleResult(result: Result<ReviewRating, ApiError>) {
            when (result) {
                is Success -> postReviews(result.value)
                is Failure -> handleError(result.reason) { loadNextPage() }
            }
            // Cleared on success and failure alike, so a failed page does not leave isLoading
            // stuck at true.
            isLoading = false
        }
    }

    /**
     * Keeps styleId and filter so a retry reruns the same initial query; unlike the paging
     * collector it leaves isLoading alone.
     */
    private inner class ReviewFilterCollector(
        private val styleId: String,
        private val filter: ReviewFilter
    ) : FlowCollector<Result<ReviewRating, ApiError>> {

        override suspend fun emit(value: Result<ReviewRating, ApiError>) {
            handleResult(value)
        }

        private fun handleResult(result: Result<ReviewRating, ApiError>) {
            when (result) {
                is Success -> {
                    // Rollup is posted first, so afterwards state holds OnReviewsFetched, or
                    // OnRollUpInfo when reviews is null.
                    postRollUp(result.value)
                    postReviews(result.value)
                }
                is Failure -> handleError(result.reason) { loadReviews(styleId, filter) }
            }
        }
    }

    // endregion

    // region Public Methods

    fun loadNextPage() {
        nextPageUrl?.let {
            isLoading = true

            viewModelScope.launch {
                nextProductReviewsUseCase.getNextReviews(it).collect(ReviewsFetchCollector())
            }
        }
    }

    fun loadReviews(styleId: String, filter: ReviewFilter) {
        // Set synchronously before the request starts, replacing any state shown before.
        state.value = ReviewsState.Loading

        viewModelScope.launch {
            productReviewsUseCase.getProductReviews(styleId, filter)
                .collect(ReviewFilterCollector(styleId, filter))
        }
    }

    /**
     * Hands the error and its retry lambda to errorHandler, whose errorEvents this class exposes.
     */
    fun handleError(error: ApiError, retryAction: () -> Unit) {
        errorHandler.postError(error, retryAction)
    }

    // endregion

    // region State Model

    sealed class ReviewsState {
        /**
         * Posted only by loadReviews; next-page requests post no Loading state.
         */
        object Loading : ReviewsState()
        data class OnReviewsFetched(val reviews: List<Review>) : ReviewsState()
        data class OnRollUpInfo(val info: ReviewRollUp?) : ReviewsState()
    }

    // endregion
}
