/*
 * Loads the review snippet for a style id from the reviews repository. The request runs on
 * dispatcher (IO by default), and distinctUntilChanged keeps a result equal to the previous one
 * from reaching collectors twice.
 */
package pdp.usecases

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewSnippet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import repository.ProductReviewsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ReviewSnippetUseCase(
    private val repository: ProductReviewsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    fun getReviewSnippet(styleId: String): Flow<Result<ReviewSnippet, ApiError>> {
        return repository.getProductReviewSnippet(styleId).flowOn(dispatcher).distinctUntilChanged()
    }
}
