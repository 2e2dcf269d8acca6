package pdp.usecases

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewRating
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import repository.ProductReviewsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class NextReviewsUseCase(
    private val repository: ProductReviewsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    fun getNextReviews(nextFetchUrl: String): Flow<Result<ReviewRating, ApiError>> {
        // flowOn moves only the upstream repository work onto dispatcher, IO unless the caller
        // passes another; distinctUntilChanged runs after it, in the collector's context, and
        // drops a page equal to the one just emitted.
        return repository.getNextProductReviews(nextFetchUrl).flowOn(dispatcher).distinctUntilChanged()
    }
}
