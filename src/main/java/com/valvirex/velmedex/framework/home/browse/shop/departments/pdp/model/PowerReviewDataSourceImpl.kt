/*
 * Serves product reviews for ReviewRepository by calling two review APIs and mapping their
 * responses into domain models. Reads go to productReviewService with readApiKey. Template fetches
 * and posts go to powerReviewService with writeApiKey. All calls send the merchantId for the
 * current brand. For paged reads, the companion helpers split a next-page URL into a style id and
 * a query map before the call.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

import app.core.Brand
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewFilter
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewRating as DomainReviewRating
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewSnippet as DomainReviewSnippet
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.WriteReviewTemplate as DomainWriteReviewTemplate
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import app.config4.ServerConfig
import mapper.ReviewRatingDataMapper
import mapper.ReviewSnippetDataMapper
import mapper.WriteReviewTemplateDataMapper
import productreview.ProductReviewApi
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.review2.ReviewRepository
import app.product.data.WriteReviewApi

class PowerReviewDataSourceImpl(
    private val powerReviewService: WriteReviewApi,
    private val productReviewService: ProductReviewApi,
    environmentManager: ServerConfig,
    currentBrand: Brand
) : BaseApiCaller(), ReviewRepository {
    /**
     * The keys and merchantId are read once at construction, so later changes in
     * environmentManager are not seen by this instance.
     */
    private val readApiKey = environmentManager.getPowerReviewApiKey()
    private val writeApiKey = environmentManager.getPowerReviewWriteApiKey()
    private val merchantId = environmentManager.getPowerReviewMerchantId(currentBrand)
    private val reviewRatingDataMapper = ReviewRatingDataMapper()
    private val reviewSnippetDataMapper = ReviewSnippetDataMapper()
    private val writeReviewTemplateDataMapper = WriteReviewTemplateDataMapper()

    /**
     * Rebuilds the request from nextUrl alone. For "/x/product/ABC/reviews?a=1&b=2" it sends
     * styleId "ABC" and queries {a=1, b=2}, with the key and merchantId added here.
     */
    override fun getNextProductReviews(nextUrl: String): Result2<DomainReviewRating, ApiError> =
        makeCallWithTransformation(
            productReviewService.getReviews(
                apiKey = readApiKey,
                merchantId = merchantId,
                styleId = getStyleId(nextUrl),
                queries = getQueries(nextUrl).toQueryMap()
            ),
            reviewRatingDataMapper::toDomain
        )

    override fun getProductReviewSnippet(styleId: String): Result2<DomainReviewSnippet, ApiError> =
        makeCallWithTransformation(
            productReviewService.getReviewSnippet(apiKey = readApiKey, merchantId = merchantId, styleId = styleId),
            reviewSnippetDataMapper::toDomain
        )

    override fun getProductReviews(
        styleId: String,
        sort: ReviewFilter
    ): Result2<DomainReviewRating, ApiError> =
        makeCallWithTransformation(
            productReviewService.getReviewsSorted(
                apiKey = readApiKey,
                merchantId = merchantId,
                styleId = styleId,
                sort = sort.value
            ),
            reviewRatingDataMapper::toDomain
        )

    override fun getWriteReviewTemplate(styleId: String): Result2<DomainWriteReviewTemplate, ApiError> =
        when (val result =
            makeCall(
                powerReviewService.getWriteReviewTemplate(
                    writeApiKey,
                    merchantId,
                    styleId
                )
            )) {
            is Success -> Success(writeReviewTemplateDataMapper.toDomain(result.value))
            is Failure -> result
        }

    /**
     * The domain template is turned back into its API form by the same mapper that reads it; only
     * success or failure comes back.
     */
    override fun postWriteReviewForm(
        styleId: String,
        writeReviewTemplate: DomainWriteReviewTemplate
    ): Result2<Unit, ApiError> =
        makeCall(
            powerReviewService.postWriteReviewForm(
                writeApiKey,
                merchantId,
                styleId,
                writeReviewTemplate = writeReviewTemplateDataMapper.toApi(writeReviewTemplate)
            )
        )

    /**
     * Has no override, so it is reachable only through this concrete type; the rating is wrapped
     * in Ratings before posting.
     */
    fun postWriteReviewRatings(styleId: String, rating: Int): Result2<Unit, ApiError> =
        makeCall(
            powerReviewService.postWriteReviewRatings(
                writeApiKey,
                merchantId,
                styleId,
                ratings = Ratings(rating)
            )
        )

    companion object {
        private const val DELIMITER_PATH_QUERIES = "?"
        private const val DELIMITER_QUERIES = "&"
        private const val DELIMITER_KEY_VALUE = "="
        private const val INDEX_PATH = 0
        private const val INDEX_QUERIES = 1
        private const val INDEX_KEY = 0
        private const val INDEX_VALUE = 1

        // associate keeps the last value for a repeated key, and values are not URL-decoded, so
        // "a=1&a=2" gives {a=2}.
        private fun String.toQueryMap(): Map<String, String?> = this
            .split(DELIMITER_QUERIES)
            .associate { item ->
                val keyAndValue = item.split(DELIMITER_KEY_VALUE)
                // A pair without "=" has no INDEX_VALUE element and throws
                // IndexOutOfBoundsException; an empty query string fails the same way. A value
                // holding "=" keeps only its part before that "=".
                keyAndValue[INDEX_KEY] to keyAndValue[INDEX_VALUE]
            }

        private fun getPath(path: String): String = path.split(DELIMITER_PATH_QUERIES)[INDEX_PATH]

        // Throws IndexOutOfBoundsException when the path has no "?", so nextUrl must carry a query
        // string.
        private fun getQueries(path: String): String = path.split(DELIMITER_PATH_QUERIES)[INDEX_QUERIES]

        // Takes the part of the URL path between "product/" and the trailing "/reviews"
        private fun getStyleId(path: String): String {
            // indexOf runs on the full path but drop runs on the part before "?"; both share the
            // same prefix. If "product/" is missing, startIndex is -1 and drop throws. The end is
            // cut by length only, so the trailing "/reviews" is assumed, not checked.
            val startIndex = path.indexOf(DELIMITER_STYLE_ID_FROM_START)
            val endIndex = DELIMITER_STYLE_ID_FROM_END.length
            return getPath(path)
                .drop(startIndex)
                .drop(DELIMITER_STYLE_ID_FROM_START.length)
                .dropLast(endIndex)
        }

        private const val DELIMITER_STYLE_ID_FROM_START = "product/"
        private const val DELIMITER_STYLE_ID_FROM_END = "/reviews"
    }
}
