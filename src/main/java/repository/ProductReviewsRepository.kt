/*
 * Reads a product's review snippet, reviews and write-review template by style id, follows review
 * paging by address, and posts a filled template back.
 */
package repository

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewFilter
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewRating
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewSnippet
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.WriteReviewTemplate
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import kotlinx.coroutines.flow.Flow
import result.ApiError

/**
 * Product reviews as flows: each call runs when collected.
 */
interface ProductReviewsRepository {
    fun getProductReviewSnippet(styleId: String): Flow<Result2<ReviewSnippet, ApiError>>

    fun getProductReviews(styleId: String, sort: ReviewFilter): Flow<Result2<ReviewRating, ApiError>>

    /**
     * Takes the next page's full address instead of a style id and sort.
     */
    fun getNextProductReviews(nextUrl: String): Flow<Result2<ReviewRating, ApiError>>

    fun getWriteReviewTemplate(styleId: String): Flow<Result2<WriteReviewTemplate, ApiError>>

    /**
     * Success carries Unit, so only the error side holds data.
     */
    fun postWriteReviewForm(styleId: String, writeReviewTemplate: WriteReviewTemplate): Flow<Result2<Unit, ApiError>>
}
