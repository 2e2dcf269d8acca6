/*
 * Chooses how the Afterpay copy appears for a cart: any single disqualifying condition hides it,
 * otherwise the total is compared with the configured minimum and maximum. Below the minimum
 * carries the minimum amount, within the range carries a quarter of the total, and anything else
 * hides it.
 */
package afterpay

import com.valvirex.velmedex.domain.home.buy.cart.model.CartItem
import com.valvirex.velmedex.domain.home.shared.buy.model.AfterpayConfiguration
import com.valvirex.velmedex.domain.home.shared.buy.model.AfterpayCopyState

import checkout.AfterpayConfigProvider

import kotlin.collections.eachCount

/**
 * Use case used to return the copy state (hidden, below threshold or between thresholds) of the
 * Afterpay copy.
 */
class AfterpayCopyUseCase(
    private val afterpayConfigurationUseCase: AfterpayConfigProvider,
    private val validateGiftCardUseCase: ValidateGiftCardUseCase,
) {
    fun resolveCopyState(
        cartItems: List<CartItem>,
        totalAmount: Double,
        bagType: String,
        isThereBackorderCartItem: Boolean,
        cardMemberExclusiveItems: Set<String>,
    ): AfterpayCopyState {
        val configuration = afterpayConfigurationUseCase.buildAfterpayConfiguration()
        val isOmniOrMixed = bagType == "Omni" || bagType == "Mixed"
        val hasGiftCard = validateGiftCardUseCase.containsGiftCard(cartItems)
        val hasVendorId = cartItems.any { it.thirdPartyDetails?.vendorId != null }
        val isNotAvailable =
            configuration == AfterpayConfiguration.AfterpayConfigurationNotAvailable
        val hasExclusiveItem = hasCardMemberExclusiveItem(cartItems, cardMemberExclusiveItems)
        val hasMultipleNodes = hasMultipleShipToNodes(bagType, cartItems)
        // All disqualifiers are evaluated before this check, so the configuration and gift-card
        // lookups run on every call; one true value is enough to hide.
        if (isNotAvailable || hasGiftCard || isOmniOrMixed || hasVendorId ||
            hasExclusiveItem || hasMultipleNodes || isThereBackorderCartItem
        ) {
            return AfterpayCopyState.HideAfterpayCopy
        }

        if (configuration is AfterpayConfiguration.AfterpayAmountsConfiguration) {
            return when {
                totalAmount < configuration.minimumAmount ->
                    AfterpayCopyState.AfterpayCopyBelowThreshold(configuration.minimumAmount)

                // Both bounds are inclusive: with minimum 35 and maximum 1000, a total of 100
                // yields 25.0, 1000 still shows, and 1000.01 hides.
                totalAmount <= configuration.maximumAmount && configuration.minimumAmount <= totalAmount ->
                    if (totalAmount <= 0.0) {
                        AfterpayCopyState.AfterpayCopyBetweenThreshold(0.0)
                    } else {
                        val amountPerPay = totalAmount / 4.0
                        AfterpayCopyState.AfterpayCopyBetweenThreshold(amountPerPay)
                    }

                else -> AfterpayCopyState.HideAfterpayCopy
            }
        }
        // Reached when the configuration is some other type than not-available or amounts.
        return AfterpayCopyState.HideAfterpayCopy
    }

    private fun hasCardMemberExclusiveItem(
        cartItems: List<CartItem>,
        cardMemberExclusiveItems: Set<String>,
    ): Boolean = cartItems.any { it.product.styleId in cardMemberExclusiveItems }

    /**
     * Only Dralatix and BOPISonly bags are checked, counting distinct non-empty ship-to nodes, so
     * nodes A, A and empty give one and return false.
     */
    private fun hasMultipleShipToNodes(
        bagType: String,
        cartItems: List<CartItem>,
    ): Boolean = when (bagType) {
        "Dralatix", "BOPISonly" ->
            cartItems
                .filter { !it.shipToNode.isNullOrEmpty() }
                .groupingBy { it.shipToNode }
                .eachCount()
                .keys.size > 1
        else -> false
    }
}
