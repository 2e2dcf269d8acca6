/*
 * Adapts FeaturedDataSource to FeaturedRepository. Each non-suspending data source call is wrapped
 * in a cold flow that emits its single Result2 and then completes.
 */
package app.shop.featured

import app.featured.FeaturedRepository
import com.valvirex.velmedex.domain.ams.model.AmsPagesResponse
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.FeaturedModel
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FeaturedRepositoryImpl(
    private val featuredDataSource: FeaturedDataSource,
) : FeaturedRepository {

    override fun fetchFeaturedList(filter: String, version: String): Flow<Result2<FeaturedModel, ApiError>> {
        // The data source is not called when this returns. The call runs on each collection, in
        // the collector's context, so collecting twice performs two calls.
        return flow {
            emit(
                featuredDataSource.fetchFeaturedList(
                    filter = filter,
                    version = version
                )
            )
        }
    }

    /**
     * The same single-emission wrapping applies here. An ApiError arrives as an emitted value, not
     * as an exception from the flow.
     */
    override fun fetchAmsPages(filter: String, customerModuleId: String): Flow<Result2<AmsPagesResponse, ApiError>> {
        return flow {
            emit(
                featuredDataSource.fetchAmsPages(
                    filter = filter,
                    customerModuleId = customerModuleId
                )
            )
        }
    }

    override fun fetchFeatured(filter: String, version: String): Flow<Result2<FeaturedModel, ApiError>> {
        return flow {
            // The arguments are passed by position, so filter and version must keep the data
            // source's parameter order.
            emit(
                featuredDataSource.fetchFeatured(filter, version)
            )
        }
    }
}
