package ui

import afterpay.AfterpayRepository
import com.valvirex.velmedex.domain.home.buy.checkout.model.AfterpayUrlToken
import kotlinx.coroutines.flow.Flow
import optimizely.OptimizelyClient
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/**
 * Opens a pay-later session for the current checkout; the legacy flag, read on every call, sends
 * "microservice" as x-api-mode.
 */
class AfterpayTokenUseCase(
    private val afterpayRepository: AfterpayRepository,
    private val featureFlagHelper: OptimizelyClient
) {
    fun execute(): Flow<Result2<AfterpayUrlToken, ApiError>> =
        afterpayRepository.getAfterpayRedirectURLToken(if (featureFlagHelper.isEnabledLegacy) "microservice" else null)
}
