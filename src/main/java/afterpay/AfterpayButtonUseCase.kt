package afterpay

import checkoututils.isAfterpayAvailable
import com.valvirex.velmedex.domain.home.buy.checkout.afterpay.model.AfterpayButtonState
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.shared.buy.model.AfterpayCopyState

/**
 * How the Afterpay button shows at checkout. Hidden when the bag is not the brand's own
 * (isGapSeller false), when the copy is hidden (Afterpay off) or nothing is left to pay.
 * Disabled for gift cards, backordered items, card-member exclusive items, or an order below
 * Afterpay's minimum; enabled when the order lies between its limits.
 */
class AfterpayButtonUseCase(private val validateGiftCardUseCase: ValidateGiftCardUseCase) {

    fun getAfterpayButtonState(
        checkout: Checkout,
        afterpayCopyState: AfterpayCopyState,
        isThereBackorderCartItem: Boolean,
        isGapSeller: Boolean,
        hasCardMemberExclusiveItems: Boolean,
    ): AfterpayButtonState = when {
        !isGapSeller || afterpayCopyState is AfterpayCopyState.HideAfterpayCopy || !isAfterpayAvailable(checkout) ->
            AfterpayButtonState.HideAfterpayButton
        validateGiftCardUseCase.containsGiftCard(checkout.cartItems.orEmpty()) || isThereBackorderCartItem ||
            hasCardMemberExclusiveItems || afterpayCopyState is AfterpayCopyState.AfterpayCopyBelowThreshold ->
            AfterpayButtonState.ShowDisabledAfterpayButton
        else -> AfterpayButtonState.ShowEnabledAfterpayButton
    }
}
