/*
 * Contract for loading product reviews and submitting a written review, each call returning a
 * Result2 that carries either the data or an ApiError.
 */
package app.review2

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewFilter
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewRating
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewSnippet
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.WriteReviewTemplate
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface ReviewRepository {

  fun getProductReviewSnippet(styleId: String): Result2<ReviewSnippet, ApiError>

  fun getProductReviews(styleId: String, sort: ReviewFilter): Result2<ReviewRating, ApiError>

  /**
   * Pages by a URL rather than by style id and sort order.
   */
  fun getNextProductReviews(nextUrl: String): Result2<ReviewRating, ApiError>

  fun getWriteReviewTemplate(styleId: String): Result2<WriteReviewTemplate, ApiError>

  /**
   * Gives Unit on success, so only a failure carries any detail.
   */
  fun postWriteReviewForm(styleId: String, writeReviewTemplate: WriteReviewTemplate) : Result2<Unit, ApiError>

}
