/*
 * Posts a filled WriteReviewTemplate for a style id. Success carries Unit, so the caller learns
 * only whether the post worked or which ApiError came back. The repository call runs on
 * dispatcher, IO by default, and equal results in a row are emitted once.
 */
package pdp.usecases

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.WriteReviewTemplate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import repository.ProductReviewsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class WriteReviewUseCase(
    private val repository: ProductReviewsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    fun postWriteReview(
        styleId: String,
        writeReviewTemplate: WriteReviewTemplate
    ): Flow<Result<Unit, ApiError>> {
        return repository.postWriteReviewForm(styleId, writeReviewTemplate).flowOn(dispatcher).distinctUntilChanged()
    }
}
