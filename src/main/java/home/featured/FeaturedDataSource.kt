/*
 * Declares the two synchronous fetches of featured content, unfiltered and date-filtered, each
 * returning an ApiResult holding either a FeaturedModel or an ApiError.
 */
package home.featured

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as ApiResult
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.FeaturedModel

interface FeaturedDataSource {
    fun fetchFeatured(
        brandName: String,
        categoryId: String,
        osAndroid: String
    ): ApiResult<FeaturedModel, ApiError>

    fun fetchFilteredFeatured(
        brandName: String,
        categoryId: String,
        amsDateFilter: String,
        osAndroid: String
    ): ApiResult<FeaturedModel, ApiError>
}
