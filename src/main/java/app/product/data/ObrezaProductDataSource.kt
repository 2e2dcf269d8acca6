/*
 * Builds a fixed query for a product lookup by style id and turns the fetcher's direct Result into
 * a cold Flow. A successful payload goes through the mapper before it is emitted, and a failure is
 * emitted unchanged, so every collection emits exactly one value.
 */
package app.product.data

import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ObrezaProductModel
import datasource.PixleeProductDataSourceContract
import app.config4.ServerConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mapper.ObrezaDataMapper
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success

class ObrezaProductDataSource constructor(
    private val obrezaProductDataSourceImpl: ObrezaProductFetcher,
    private val obrezaDataMapper: ObrezaDataMapper,
    private val environmentManager: ServerConfig) : PixleeProductDataSourceContract {

    override fun loadObrezaProducts(styleId: String): Flow<Result2<ObrezaProductModel, ApiError>> {
        // LinkedHashMap keeps insertion order (sku, page, per_page, api_key). Only page 1 with up
        // to 10 items is requested. The key is read when this method is called, not when the flow
        // is collected.
        val params = LinkedHashMap<String, String>().apply {
            put("sku", styleId)
            put("page", "1")
            put("per_page", "10")
            put("api_key", environmentManager.obrezaApiKey)
        }
        return flow {

            // The fetch runs inside the flow builder, so nothing is requested until collection,
            // and each new collection repeats the request with the same map.
            when (val remoteObrezaProductResult = obrezaProductDataSourceImpl.fetchObrezaProduct(params)) {
                is Success -> {
                    val obrezaProduct = obrezaDataMapper.mapProduct(remoteObrezaProductResult.data)
                    emit(Success(obrezaProduct))
                }
                is Failure -> emit(remoteObrezaProductResult)
            }
        }
    }
}
