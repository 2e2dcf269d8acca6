package pdp.usecases

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewFilter
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewRating
import gm0.h_2
import gm0.j_2
import result.ApiError
import result.Result
import repository.ProductReviewsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.b1_2

class ProductReviewsUseCase(
    private val repository: ProductReviewsRepository,
    private val dispatcher: CoroutineDispatcher = b1_2.b()
) {
    /**
     * The sort choice goes straight to the repository, so each ReviewFilter value needs its own
     * fetch.
     */
    fun getProductReviews(
        styleId: String,
        sort: ReviewFilter
    ): h_2<Result<ReviewRating, ApiError>> {
        return j_2.p(j_2.J(repository.getProductReviews(styleId, sort), dispatcher))
    }
}
