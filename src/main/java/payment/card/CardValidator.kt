/*
 * Declares card number checks, formatting, and permissions to add or save cards.
 */
package payment.card

interface CardValidator {
    fun isCardNumberValid(cardNumber: String): Boolean
    fun formatCardNumber(card: String): String
    fun isCardNumberAccepted(cardNumber: String): Boolean
    fun canAddCard(): Boolean
    fun isCardSaveAllowed(): Boolean
}
