package usecases

import checkout.usecase.GetCheckoutUseCase
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import giftcard.GiftCardRepository
import interactors.GiftCardInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import optimizely.OptimizelyClient
import result.ApiError

/**
 * Applies and removes gift cards on the current checkout (ux/mobile/v1/checkout/gift-card). The legacy flag sends
 * "microservice" as x-api-mode, as the other checkout calls do.
 */
class GiftCardUseCase(
    private val giftCardRepository: GiftCardRepository,
    private val featureFlags: OptimizelyClient,
    private val getCheckoutUseCase: GetCheckoutUseCase,
) : GiftCardInteractor {

    private val microserviceHeader: String? get() = if (featureFlags.isEnabledLegacy) "microservice" else null

    override fun applyGiftCard(cardToken: String, pinToken: String, lastFour: String): Flow<Result<Checkout, ApiError>> =
        giftCardRepository.addGiftCard(cardToken, pinToken, lastFour, microserviceHeader).flowOn(Dispatchers.IO)

    /** The checkout as it stands now, with the amounts taken from each applied gift card. */
    override fun checkBalance(id: String): Flow<Result<Checkout, ApiError>> = getCheckoutUseCase.getCheckout()

    override fun removeGiftCard(cardId: String): Flow<Result<Checkout, ApiError>> =
        giftCardRepository.removeGiftCard(cardId, microserviceHeader).flowOn(Dispatchers.IO)
}
