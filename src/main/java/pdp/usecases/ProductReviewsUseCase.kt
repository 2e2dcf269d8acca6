/*
 * Loads the reviews for a style id, sorted by the given ReviewFilter, and returns each result or
 * ApiError as a flow. The repository call runs on dispatcher, IO by default, and a result equal to
 * the one before it is not emitted again.
 */
package pdp.usecases

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewFilter
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewRating
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import repository.ProductReviewsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ProductReviewsUseCase(
    private val repository: ProductReviewsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    fun getProductReviews(
        styleId: String,
        sort: ReviewFilter
    ): Flow<Result<ReviewRating, ApiError>> {
        return repository.getProductReviews(styleId, sort).flowOn(dispatcher).distinctUntilChanged()
    }
}
