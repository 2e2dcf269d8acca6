/*
 * Fails a field unless its trimmed text has at least one ASCII letter and one digit, so "12 Main
 * St" passes and "Main St" fails.
 */
package app.validation2

import app.messages.ValidationMessages
import app.validation.model.FieldValidationResult

class AlphanumericRule(var customErrorMessage: Int? = null) : FieldRule {
    override fun validate(fieldValue: String?): FieldValidationResult {
        val alphaNumericPattern = Regex("^(?=.*[a-zA-Z])(?=.*\\d).+$")
        return if (alphaNumericPattern.containsMatchIn(fieldValue?.trim() ?: "")) {
            validResult
        } else {
            // Null trims to an empty string and fails here as well, carrying the custom message,
            // possibly null, beside the default alphanumeric message.
            FieldValidationResult(false, customErrorMessage, ValidationMessages.alphanumericError)
        }
    }
}
