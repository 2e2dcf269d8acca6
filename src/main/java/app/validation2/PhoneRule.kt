/*
 * Accepts a blank or null phone; otherwise it requires exactly ten digits after stripping every
 * other character.
 */
package app.validation2

import app.messages.ValidationMessages
import app.validation.model.FieldValidationResult

class PhoneRule(var customErrorMessage: Int? = null) : FieldRule {
    override fun validate(fieldValue: String?): FieldValidationResult {
        val trimmed = fieldValue?.trim()

        if (trimmed.isNullOrEmpty()) return validResult

        val digitsOnly = fieldValue?.replace(Regex("[^0-9]"), "")

        // Example: "(555) 123-4567" keeps ten digits and passes, while "+1 555 123 4567" keeps
        // eleven and fails.
        return if (digitsOnly?.length != 10) {
            FieldValidationResult(false, customErrorMessage, ValidationMessages.invalidPhoneError)
        } else {
            validResult
        }
    }
}
