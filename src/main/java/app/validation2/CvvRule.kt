/*
 * Checks a CVV's raw, untrimmed length against cvvLength, but reports an error only when the
 * length differs and the card validator's canAddCard returns false.
 */
package app.validation2

import app.messages.ValidationMessages
import app.validation.model.FieldValidationResult
import payment.card.CardValidator

class CvvRule(
    private val cvvLength: Int,
    private val cardValidator: CardValidator,
    private var customErrorMessage: Int? = null
) : FieldRule {
    override fun validate(fieldValue: String?): FieldValidationResult {
        val trimmed = fieldValue

        // Null input has no length, so it counts as a mismatch.
        return if ((trimmed?.length != cvvLength) && !cardValidator.canAddCard()) {
            // The custom message wins; otherwise a cvvLength above 3 picks the four-digit message,
            // so cvvLength 4 with "123" reports fourDigitCvvError.
            FieldValidationResult(
                false,
                customErrorMessage ?: if(cvvLength > 3) { ValidationMessages.fourDigitCvvError } else { ValidationMessages.cvvError },
                ValidationMessages.cvvError)
        } else {
            validResult
        }
    }
}
