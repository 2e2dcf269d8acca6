package payment

import com.valvirex.velmedex.domain.home.buy.checkout.model.Card

/**
 * A payment method offered at checkout: a saved card, whether it is the default and whether it is
 * the one selected for this order.
 */
data class PaymentMethod2(
    val id: String?,
    val isSelected: Boolean,
    val isDefault: Boolean,
    val card: Card
)
