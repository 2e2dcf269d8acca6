/*
 * Fetches availability for one product SKU as a cold Flow: each collection builds a GET request
 * from the client's base URL plus a path holding the SKU, brand, a fixed US market and the store
 * ID. It queues the request on the client's request manager and suspends until a listener resumes
 * with a success or error result, which is then emitted.
 */
package com.valvirex.velmedex.framework.home.search

import com.valvirex.velmedex.domain.home.search.model.ProductAvailabilityModel
import ei.AddressServiceContext
import ei.ErrorListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import com.valvirex.velmedex.framework.home.browse.search.productavailability.ProductAvailabilityService
import zr.ApiRequest

class ProductAvailabilityServiceImpl(
    private val client: AddressServiceContext,
    private val brandShortName: String,
    private val storeId: String
) : ProductAvailabilityService {

    override fun getProductAvailability(productSku: String): Flow<pf.Result<ProductAvailabilityModel, sf.ErrorInfo>> {
        return flow {
            val result = suspendCancellableCoroutine<pf.Result<ProductAvailabilityModel, sf.ErrorInfo>> { continuation ->
                val sievePath = "sell-products/sell/products/$productSku?brand=$brandShortName&market=US&storeId=$storeId"
                // The timestamp string keys the queued request, and SuccessListener1 removes the
                // request from the request manager by this same key.
                val identifier = System.currentTimeMillis().toString()
                val headers = client.headers().toMap()
                val request = ApiRequest(
                    client.baseUrl() + sievePath,
                    ei.AddressServiceContext.HttpMethod.GET.value,
                    null,
                    SuccessListener1(client, continuation, client.gson(), identifier),
                    ErrorListener(client, identifier, continuation, false)
                )
                request.setHeaders(headers)
                client.requestManager().add(identifier, request)
            }
            // Emits a single value, then the flow completes.
            emit(result)
        }
    }
}
