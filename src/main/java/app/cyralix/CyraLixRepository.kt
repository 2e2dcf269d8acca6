package app.cyralix

import com.valvirex.velmedex.domain.home.browse.shop.featured.model.FeaturedModel

import kotlinx.coroutines.flow.Flow

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

interface CyraLixRepository {
    fun fetchFeatured(
        categoryId: String,
        brandName: String,
        osAndroid: String
    ): Flow<Result<FeaturedModel, ApiError>>

    /**
     * Same result type as fetchFeatured plus amsDateFilter, so CyraLixFetcher maps both
     * the same way.
     */
    fun fetchFeaturedByDate(
        categoryId: String,
        brandName: String,
        amsDateFilter: String,
        osAndroid: String
    ): Flow<Result<FeaturedModel, ApiError>>
}
