/*
 * Fetches product lists through ProductListApiRepository and passes each successful payload
 * through ProductListResponseMapper, returning failures unchanged. A suspend method serves paged
 * requests with a single Result, and a Flow-based method serves unpaged ones. shouldAddByRate is
 * handed only to the mapper, never to the data source.
 */
package app.productlist

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.domain.home.browse.search.model.ProductListModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ProductListRepositoryImpl(
    private val xAPIProductsDataSourceImpl: ProductListApiRepository,
    private val responseMapper: ProductListResponseMapper
) : ProductListRepository {

    override suspend fun getPagedProductsByParams(
        urlParams: List<String>,
        loadSize: Int,
        pageNumber: Int,
        shouldAddByRate: Boolean,
        xapiDate: String
    ): Result<ProductListModel, ApiError> {
        // Moves both the request and the mapping onto Dispatchers.IO, so the caller's dispatcher
        // stays free while they run.
        return withContext(Dispatchers.IO) {
            when (val result =
                xAPIProductsDataSourceImpl.getPagedProductsByParams(
                    urlParams, loadSize, pageNumber, xapiDate
                )
            ) {
                is Success -> {
                    // Only Success data is remapped; a Failure is returned as the same object, so
                    // its ApiError reaches the caller untouched.
                    Success(responseMapper.mapResponse(result.data, shouldAddByRate))
                }
                is Failure -> result
            }
        }
    }

    override fun getProductsByParams(
        params: List<String>,
        shouldAddByRate: Boolean,
        xapiDate: String
    ): Flow<Result<ProductListModel, ApiError>> {
        // The flow is cold: the data source is called on each collection, not when this method is
        // called, and each collection emits exactly one Result in the collector's context.
        return flow {
            when (val result = xAPIProductsDataSourceImpl.getProductsByParams(params, xapiDate)) {
                is Success -> {
                    emit(Success(responseMapper.mapResponse(result.data, shouldAddByRate)))
                }
                is Failure -> emit(result)
            }
        }
    }
}
