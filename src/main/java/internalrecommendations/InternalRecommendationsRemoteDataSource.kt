/*
 * Builds a recommendations request from the caller's page parameters plus the shopper and brand,
 * attaches the session id as a header when there is one, and hands the API call to the shared
 * caller, which returns either the recommendations or an ApiError.
 */
package internalrecommendations

import app.authentication.sdk.SessionManager
import com.valvirex.velmedex.framework.home.browse.shop.internalrecommendations.service.InternalRecommendationsApi
import com.valvirex.velmedex.framework.home.browse.shop.internalrecommendations.service.InternalRecommendationsDataSource
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import recommendationdata.InternalRecommendations
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/**
 * Asks the internal recommendations service for the caller's page parameters, with the shopper's
 * customer id, the product brand and the current session id.
 */
class InternalRecommendationsRemoteDataSource(
    private val internalRecommendationsApi: InternalRecommendationsApi,
    private val sessionManager: SessionManager,
) : BaseApiCaller(), InternalRecommendationsDataSource {

    override fun fetchRecommendations(
        params: Map<String, String>,
        customerId: String,
        productBrandCode: String,
    ): Result2<InternalRecommendations, ApiError> {
        // Map plus puts the right side last, so a "customerId" or "brand" key already in params is
        // replaced by the given arguments.
        val query = params + mapOf("customerId" to customerId, "brand" to productBrandCode)
        val headers = sessionManager.getSessionId()?.let { mapOf("sessionId" to it) } ?: emptyMap()
        return makeCall(internalRecommendationsApi.getRecommendations(query, headers))
    }
}
