package pdp.usecases

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewSnippet
import kotlinx.coroutines.flow.Flow
import gm0.j_2
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import repository.ProductReviewsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ReviewSnippetUseCase(
    private val repository: ProductReviewsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * styleId is passed to the repository unchanged; no trimming or checks happen here.
     */
    fun getReviewSnippet(styleId: String): Flow<Result<ReviewSnippet, ApiError>> {
        return j_2.p(j_2.J(repository.getProductReviewSnippet(styleId), dispatcher))
    }
}
