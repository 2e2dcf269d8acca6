/*
 * Adapts ProductAvailabilityService to the ProductAvailabilityDataSource interface, filling in the
 * store, market and brand fixed at construction so callers pass only product identifiers. Each
 * method hands the unexecuted Retrofit Call to the inherited makeCall, which turns it into a
 * Result of the model or an ApiError.
 */
package com.valvirex.velmedex.framework.home.browse.search.productavailability

import com.valvirex.velmedex.domain.home.browse.search.model.ProductAvailabilityCapiModel
import com.valvirex.velmedex.domain.home.search.model.ProductAvailabilityModel
import com.valvirex.velmedex.framework.shared.BaseApiCaller

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

import product.availability.ProductAvailabilityDataSource

class ProductAvailabilityDataSourceImpl(
    private val productAvailabilityService: ProductAvailabilityService,
    private val storeId: String,
    private val market: String,
    private val brandCode: String,
) : BaseApiCaller(), ProductAvailabilityDataSource {
    /**
     * Product ids are prefixed with the brand code and a colon, e.g. brand "AB" and ids "123" send
     * "AB:123"; the client header keeps its default.
     */
    override fun getCapiProductAvailability(productIds: String): Result<ProductAvailabilityCapiModel, ApiError> {
        return makeCall(
            productAvailabilityService.getCapiProductAvailability(
                market = market,
                productIds = "$brandCode:$productIds"
            )
        )
    }

    override fun getProductAvailability(productSku: String): Result<ProductAvailabilityModel, ApiError> {
        return makeCall(productAvailabilityService.getProductAvailability(productSku, storeId))
    }
}
