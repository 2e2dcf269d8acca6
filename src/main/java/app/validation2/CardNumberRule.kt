/*
 * Checks a card number by stripping every non-digit, so "4111 1111-1111 1111" becomes sixteen
 * digits, and passes the result to CardValidator; null is passed on as an empty string.
 */
package app.validation2

import app.messages.ValidationMessages
import app.validation.model.FieldValidationResult
import payment.card.CardValidator

class CardNumberRule(
    private val cardValidator: CardValidator,
    var customErrorMessage: Int? = null
) : FieldRule {
    override fun validate(fieldValue: String?): FieldValidationResult {
        val cleanedPan = fieldValue?.replace(Regex("[^0-9]"), "") ?: ""

        return if (cardValidator.isCardNumberValid(cardNumber = cleanedPan)) {
            validResult
        } else
            FieldValidationResult(false, customErrorMessage, ValidationMessages.invalidCardNumberError)
    }
}
