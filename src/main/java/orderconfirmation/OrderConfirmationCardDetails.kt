/*
 * Carries a payment card's details; only cardId may be omitted, defaulting to null.
 */
package orderconfirmation

data class OrderConfirmationCardDetails(
    val cardId: String? = null,
    val lastFour: String,
    val cvvLength: Int,
    val cardType: String,
    val isCardExpired: Boolean
)
