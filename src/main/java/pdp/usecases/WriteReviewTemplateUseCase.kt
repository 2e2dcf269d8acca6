/*
 * Loads the write-review template for a style id, the form a user fills in before posting a
 * review. The repository request runs on dispatcher (IO by default), and equal results in a row
 * are emitted once.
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

class WriteReviewTemplateUseCase(
    private val repository: ProductReviewsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    fun getWriteReviewTemplate(styleId: String): Flow<Result<WriteReviewTemplate, ApiError>> {
        return repository.getWriteReviewTemplate(styleId).flowOn(dispatcher).distinctUntilChanged()
    }
}
