package app.validation2

import app.messages.ValidationMessages
import app.validation.model.FieldValidationResult

class SmsCodeRule(var customErrorMessage: Int? = null) : FieldRule {
    override fun validate(fieldValue: String?): FieldValidationResult {
        // The code is six digits; a blank value fails, as no RequiredRule runs before this one.
        val pattern = Regex("^\\d{6}$")
        return if (pattern.matches(fieldValue?.trim() ?: "")) {
            validResult
        } else {
            FieldValidationResult(false, customErrorMessage, ValidationMessages.invalidSmsCodeError)
        }
    }
}
