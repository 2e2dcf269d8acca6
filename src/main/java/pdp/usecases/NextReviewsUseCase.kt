package pdp.usecases

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewRating
import gm0.h_2
import gm0.j_2
import result.ApiError
import result.Result
import repository.ProductReviewsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.b1_2

class NextReviewsUseCase(
    private val repository: ProductReviewsRepository,
    private val dispatcher: CoroutineDispatcher = b1_2.b()
) {
    /**
     * nextFetchUrl comes from the caller and is used as given; this method does not build it.
     */
    fun getNextReviews(nextFetchUrl: String): h_2<Result<ReviewRating, ApiError>> {
        return j_2.p(j_2.J(repository.getNextProductReviews(nextFetchUrl), dispatcher))
    }
}
