/*
 * Adapts a review data source to ProductReviewsRepository by wrapping each call in a cold flow
 * that emits exactly one result. No mapping, retrying or error handling happens here: a success or
 * an ApiError from the data source passes straight through, and a thrown exception reaches the
 * collector. Because the flows are cold, the data source is called only when a flow is collected,
 * and again on every new collection.
 */
package app.product.data

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewFilter
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewRating
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewSnippet
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.WriteReviewTemplate

import app.review2.ReviewRepository

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

import repository.ProductReviewsRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PowerReviewRepository(private val powerReviewDataSource: ReviewRepository ) : ProductReviewsRepository {

    override fun getProductReviews(styleId: String, sort: ReviewFilter): Flow<Result2<ReviewRating, ApiError>> {
        return flow {
            emit(powerReviewDataSource.getProductReviews(styleId, sort))
        }
    }

    /**
     * The repository keeps no paging state, so the caller must supply the next-page URL.
     */
    override fun getNextProductReviews(nextUrl: String): Flow<Result2<ReviewRating, ApiError>> {
        return flow {
            emit(powerReviewDataSource.getNextProductReviews(nextUrl))
        }
    }

    override fun getWriteReviewTemplate(styleId: String): Flow<Result2<WriteReviewTemplate, ApiError>> {
        return flow {
            emit(powerReviewDataSource.getWriteReviewTemplate(styleId))
        }
    }

    /**
     * On success the flow emits a Unit result. The template is forwarded unchanged together with
     * the style id.
     */
    override fun postWriteReviewForm(styleId: String,writeReviewField : WriteReviewTemplate): Flow<Result2<Unit, ApiError>> {
        return flow {
            emit(powerReviewDataSource.postWriteReviewForm(styleId,writeReviewField))
        }
    }

    override fun getProductReviewSnippet(styleId: String): Flow<Result2<ReviewSnippet, ApiError>> {
        return flow {
            emit(powerReviewDataSource.getProductReviewSnippet(styleId))
        }
    }
}
