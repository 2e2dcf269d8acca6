/*
 * Builds the request headers for the repository's redeem and remove calls; both go through one
 * header builder, so a header added there reaches both requests.
 */
package checkoutcore

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.RedeemPoints
import kotlinx.coroutines.flow.Flow
import optimizely.OptimizelyClient
import repository.RedeemPointsRepository
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/**
 * Applies or removes loyalty points at checkout. Each request carries the shopper's access token,
 * the validation headers the caller passes and, with the legacy flag on, x-api-mode.
 */
class RedeemPointsUseCase(
    private val redeemPointsRepository: RedeemPointsRepository,
    private val featureFlagHelper: OptimizelyClient,
) {

    fun redeemPoints(
        redeemPoints: RedeemPoints,
        accessToken: String,
        validationHeaders: Map<String, String>,
    ): Flow<Result2<Checkout, ApiError>> =
        redeemPointsRepository.redeemPoints(redeemPoints, headers(accessToken, validationHeaders))

    fun removePoints(accessToken: String, validationHeaders: Map<String, String>): Flow<Result2<Checkout, ApiError>> =
        redeemPointsRepository.removePoints(headers(accessToken, validationHeaders))

    /**
     * Authorization goes in first, so a validationHeaders entry with that same key replaces it;
     * x-api-mode is put last and so overrides any caller value for that key.
     */
    private fun headers(accessToken: String, validationHeaders: Map<String, String>): Map<String, Any> {
        val headers = mutableMapOf<String, Any>("Authorization" to "Bearer $accessToken")
        headers.putAll(validationHeaders)
        // The flag is read on every call, so a change to it shows up on the next request.
        if (featureFlagHelper.isEnabledLegacy) {
            headers["x-api-mode"] = "microservice"
        }
        return headers
    }
}
