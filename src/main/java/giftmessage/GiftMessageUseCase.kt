package giftmessage

import checkout.usecase.GetCheckoutUseCase
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import optimizely.OptimizelyClient
import result.ApiError

/**
 * The order's gift message: saves it (the checkout answers with the message on it) and reads the
 * checkout again. With the legacy flag on, requests go to the microservice (x-api-mode).
 */
class GiftMessageUseCase(
    private val giftMessageRepository: GiftMessageRepository,
    private val getCheckoutUseCase: GetCheckoutUseCase,
    private val featureFlagHelper: OptimizelyClient
) {
    fun saveGiftMessage(message: String): Flow<Result<Checkout, ApiError>> =
        giftMessageRepository.saveGiftMessage(message, if (featureFlagHelper.isEnabledLegacy) "microservice" else null)
            .flowOn(Dispatchers.IO)

    fun fetchCheckout(): Flow<Result<Checkout, ApiError>> = getCheckoutUseCase.getCheckout()
}
