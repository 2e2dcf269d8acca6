package pdp.usecases

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.WriteReviewTemplate
import gm0.h_2
import gm0.j_2
import result.ApiError
import result.Result
import repository.ProductReviewsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.b1_2

class WriteReviewTemplateUseCase(
    private val repository: ProductReviewsRepository,
    private val dispatcher: CoroutineDispatcher = b1_2.b()
) {
    /**
     * styleId goes through unchanged; the template comes back as the Result success value.
     */
    fun getWriteReviewTemplate(styleId: String): h_2<Result<WriteReviewTemplate, ApiError>> {
        return j_2.p(j_2.J(repository.getWriteReviewTemplate(styleId), dispatcher))
    }
}
