package pdp.usecases

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.WriteReviewTemplate
import gm0.h_2
import gm0.j_2
import result.ApiError
import result.Result
import repository.ProductReviewsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.b1_2

class WriteReviewUseCase(
    private val repository: ProductReviewsRepository,
    private val dispatcher: CoroutineDispatcher = b1_2.b()
) {
    /**
     * Success carries Unit, so a caller can only tell success from ApiError.
     */
    fun postWriteReview(
        styleId: String,
        writeReviewTemplate: WriteReviewTemplate
    ): h_2<Result<Unit, ApiError>> {
        return j_2.p(j_2.J(repository.postWriteReviewForm(styleId, writeReviewTemplate), dispatcher))
    }
}
