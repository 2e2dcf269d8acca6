package pdp.usecases

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewSnippet
import gm0.h_2
import gm0.j_2
import result.ApiError
import result.Result
import repository.ProductReviewsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.b1_2

class ReviewSnippetUseCase(
    private val repository: ProductReviewsRepository,
    private val dispatcher: CoroutineDispatcher = b1_2.b()
) {
    /**
     * styleId is passed to the repository unchanged; no trimming or checks happen here.
     */
    fun getReviewSnippet(styleId: String): h_2<Result<ReviewSnippet, ApiError>> {
        return j_2.p(j_2.J(repository.getProductReviewSnippet(styleId), dispatcher))
    }
}
