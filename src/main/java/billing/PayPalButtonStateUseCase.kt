package billing

import checkoututils.isPayPalAvailable
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.paypal.model.PayPalButtonState

/**
 * How the PayPal button shows at checkout. Hidden while PayPal is switched off, for a bag that is
 * not the brand's own, or when nothing is left to pay; disabled for backordered or card-member
 * exclusive items.
 */
class PayPalButtonStateUseCase {

    fun getPayPalButtonState(
        checkout: Checkout,
        isPayPalEnabled: Boolean,
        isGapSeller: Boolean,
        isThereBackorderCartItem: Boolean,
        hasCardMemberExclusiveItems: Boolean,
    ): PayPalButtonState = when {
        !isPayPalEnabled || !isGapSeller || !isPayPalAvailable(checkout) -> PayPalButtonState.HidePayPalButton
        isThereBackorderCartItem || hasCardMemberExclusiveItems -> PayPalButtonState.ShowDisabledPayPalButton
        else -> PayPalButtonState.ShowEnabledPayPalButton
    }
}
