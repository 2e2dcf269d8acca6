/*
 * Adapts a search data source to ProductListRepository. Each call escapes quotes in the incoming
 * parameters, has the mapper build a request from them, queries the data source, and then maps a
 * successful response into a ProductListModel using the colour local source and the by-rate flag.
 * A failure passes through unchanged. The paged call runs on the IO dispatcher and returns one
 * result, while the unpaged call returns a cold Flow that emits a single result.
 */
package com.valvirex.velmedex.framework.home.browse.search.bloomreach

import app.productlist.ProductListRepository
import com.valvirex.velmedex.domain.home.browse.search.model.ProductListModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import datasource.ColorsLocalSource

internal class BloomReachRepositoryImpl(
    private val bloomReachSearchDataSourceImpl: BloomReachDataSourceImpl,
    private val colorsLocalSource: ColorsLocalSource,
    private val bloomReachProductListMapper: BloomReachProductListMapper
) : ProductListRepository {

    // Escapes double quotes in each parameter.
    private fun updateParams(params: List<String>): List<String> {
        val updatedParams = mutableListOf<String>()
        // Each param is rewritten in order, so the output keeps the input's size and order: a"b
        // becomes a\"b. Backslashes already in the input are left alone.
        params.forEach { param ->
            updatedParams.add(param.replace("\"", "\\\""))
        }
        return updatedParams
    }

    override suspend fun getPagedProductsByParams(
        urlParams: List<String>,
        loadSize: Int,
        pageNumber: Int,
        shouldAddByRate: Boolean,
        xapiDate: String
    ): Result2<ProductListModel, ApiError> {
        // The request and the mapping both run on the IO dispatcher, and the caller suspends until
        // they finish.
        return withContext(Dispatchers.IO) {
            val result =
                bloomReachSearchDataSourceImpl.getPagedProductsByParams(
                    bloomReachProductListMapper.toBloomReachRequest(updateParams(urlParams)),
                    loadSize,
                    pageNumber
                )
            // A Failure is returned as the same instance. Only Success data goes through
            // toProductList.
            when (result) {
                is Success -> Success(
                    bloomReachProductListMapper.toProductList(
                        result.data,
                        colorsLocalSource,
                        shouldAddByRate
                    )
                )
                is Failure -> result
            }
        }
    }

    override fun getProductsByParams(
        params: List<String>,
        shouldAddByRate: Boolean,
        xapiDate: String
    ): Flow<Result2<ProductListModel, ApiError>> {
        // Nothing runs until the flow is collected, and each collection repeats the request. No
        // dispatcher is applied here, so the work runs in the collector's context.
        return flow {
            val result = bloomReachSearchDataSourceImpl.getProductsByParams(
                bloomReachProductListMapper.toBloomReachRequest(updateParams(params))
            )
            val mappedResult = when (result) {
                is Success -> Success(
                    bloomReachProductListMapper.toProductList(
                        result.data,
                        colorsLocalSource,
                        shouldAddByRate
                    )
                )
                is Failure -> result
            }
            // Exactly one value is emitted per collection, whether it is a success or a failure.
            emit(mappedResult)
        }
    }
}
