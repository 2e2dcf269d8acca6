/*
 * Checks a trimmed value as a five-digit ZIP code, optionally followed by a hyphen and four more
 * digits; null or blank input fails.
 */
package app.validation2

import app.messages.ValidationMessages
import app.validation.model.FieldValidationResult

class ZipCodeRule(var customErrorMessage: Int? = null) : FieldRule {
    override fun validate(fieldValue: String?): FieldValidationResult {
        // Five digits, optionally followed by a hyphen and four more.
        val pattern = Regex("^\\d{5}(-\\d{4})?$")
        // matches needs the whole value to fit. "12345" and "12345-6789" pass; "1234" and
        // "12345-67" fail.
        return if (pattern.matches(fieldValue?.trim() ?: "")) {
            validResult
        } else {
            FieldValidationResult(false, customErrorMessage, ValidationMessages.invalidZipCodeError)
        }
    }
}
