/*
 * A form rule that removes every non-digit from the field and passes only when the card validator
 * accepts the digits that remain.
 */
package validation

import app.messages.ValidationMessages
import app.validation.model.FieldValidationResult
import app.validation2.FieldRule
import app.validation2.validResult
import payment.card.CardValidator

/**
 * The card's brand is one the store takes (CardValidator.isCardNumberAccepted); digits only are checked.
 */
class CardBrandRule(
    private val cardValidator: CardValidator,
    var customErrorMessage: Int? = null
) : FieldRule {
    override fun validate(fieldValue: String?): FieldValidationResult {
        // Spaces and dashes are removed, so "4111 1111" is checked as "41111111"; a null field
        // becomes an empty string.
        val cleanedPan = fieldValue?.replace(Regex("[^0-9]"), "") ?: ""

        return if (cardValidator.isCardNumberAccepted(cleanedPan)) {
            // A rejected number fails with customErrorMessage (null unless set) and the
            // invalid-card-number message.
            validResult
        } else
            FieldValidationResult(false, customErrorMessage, ValidationMessages.invalidCardNumberError)
    }
}
