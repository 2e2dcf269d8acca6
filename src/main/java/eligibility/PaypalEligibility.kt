package eligibility

import com.valvirex.velmedex.domain.home.buy.cart.model.CartItem

/** Whether a bag may be paid with PayPal: items shipped by a third party (dropship) rule it out. */
object PaypalEligibility {
    fun isEligible(cartItems: List<CartItem>): Boolean = cartItems.none { it.thirdPartyDetails != null }
}
