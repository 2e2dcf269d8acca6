/*
 * Declares the Retrofit endpoints for product availability: one catalog lookup by market and
 * product ids, and one lookup of a single SKU against a store. Paths, parameter names and the
 * header come from the file-level constants.
 */
package com.valvirex.velmedex.framework.home.browse.search.productavailability

import com.valvirex.velmedex.domain.home.browse.search.model.ProductAvailabilityCapiModel
import com.valvirex.velmedex.domain.home.search.model.ProductAvailabilityModel

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

import retrofit2.Call

interface ProductAvailabilityService {

    /**
     * The header defaults to HEADER_VALUE, so Kotlin callers send it without passing anything.
     */
    @GET(GET_CAPI_PRODUCT_AVAILABILITY_API)
    fun getCapiProductAvailability(
        @Query(MARKET) market: String,
        @Query(PRODUCT_IDS) productIds: String,
        @Header(CLIENT_APPLICATION_NAME) clientAppName: String = HEADER_VALUE
    ): Call<ProductAvailabilityCapiModel>

    /**
     * productSku fills the {productSku} segment of the path, and storeId is added as a query
     * parameter.
     */
    @GET(GET_PRODUCT_AVAILABILITY_API)
    fun getProductAvailability(@Path(PRODUCT_SKU) productSku: String, @Query(STORE_ID) storeId: String): Call<ProductAvailabilityModel>
}
