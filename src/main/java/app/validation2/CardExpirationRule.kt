package app.validation2

import app.core.util.DateFormatUtils
import app.messages.ValidationMessages
import app.validation.model.FieldValidationResult
import payment.card.CardValidator

class CardExpirationRule (
    private val cardValidator: CardValidator,
    private var customErrorMessage: Int? = null
) : FieldRule {
    override fun validate(fieldValue: String?): FieldValidationResult {
        // When isCardSaveAllowed() is true the value is not checked at all.
        return if (cardValidator.isCardSaveAllowed()) {
            validResult
        } else
            if (fieldValue?.length == 5) {
                if (DateFormatUtils.isValidExpiry(fieldValue)) {
                    return validResult
                }

                FieldValidationResult(false, errorMessage = null, ValidationMessages.invalidExpirationError)
            } else {
                FieldValidationResult(false, errorMessage = null, ValidationMessages.expirationLengthError)
            }
    }
}
