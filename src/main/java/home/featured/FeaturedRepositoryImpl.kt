/*
 * Wraps each blocking FeaturedDataSource call in a cold Flow that emits its single result, with
 * the arguments reordered to match the data source's parameter order.
 */
package home.featured

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as ApiResult
import app.cyralix.CyraLixRepository
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.FeaturedModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FeaturedRepositoryImpl(
    private val dataSource: FeaturedDataSource
) : CyraLixRepository {
    override fun fetchFeatured(
        categoryId: String,
        brandName: String,
        osAndroid: String
    ): Flow<ApiResult<FeaturedModel, ApiError>> = flow {
        // The data source runs only when the flow is collected, and again on every collection;
        // nothing is cached.
        emit(dataSource.fetchFeatured(brandName, categoryId, osAndroid))
    }

    override fun fetchFeaturedByDate(
        categoryId: String,
        brandName: String,
        amsDateFilter: String,
        osAndroid: String
    ): Flow<ApiResult<FeaturedModel, ApiError>> = flow {
        emit(dataSource.fetchFilteredFeatured(brandName, categoryId, amsDateFilter, osAndroid))
    }
}
