/*
 * Implements the stock data source on StoreAvailabilityApi. Each call gets its headers from
 * UrlParamHelpers.chasHeaders, chosen by featureFlagHelper.isRemoteCached, and runs through
 * makeCall, which returns a Result of StoreAvailability or ApiError.
 */
package dralatix

import app.core.UrlParamHelpers
import bopisdata.DralatixStoreAvailabilityDataSource
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.dralatix.model.StoreAvailability
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import optimizely.OptimizelyClient
import result.ApiError

/**
 * Asks the stock service for pick-up availability, with the same cache headers as the product
 * page's other calls.
 */
class StoreAvailabilityRemoteDataSource(
    private val api: StoreAvailabilityApi,
    private val featureFlagHelper: OptimizelyClient
) : BaseApiCaller(), DralatixStoreAvailabilityDataSource {

    /**
     * The flag is read again on every call, so a change in its value applies to the next request
     * without rebuilding this object.
     */
    override fun getAvailabilityForProduct(productId: String, storeId: String): Result2<StoreAvailability, ApiError> =
        makeCall(api.getAvailabilityForProduct(productId, storeId, UrlParamHelpers.chasHeaders(featureFlagHelper.isRemoteCached)))

    /**
     * skuIds and storeIds are passed on unchanged as strings; joining several ids into one is left
     * to the caller.
     */
    override fun getAvailabilityForSkus(skuIds: String, storeIds: String, brand: String): Result2<StoreAvailability, ApiError> =
        makeCall(api.getAvailabilityForSkus(skuIds, storeIds, brand, UrlParamHelpers.chasHeaders(featureFlagHelper.isRemoteCached)))
}
