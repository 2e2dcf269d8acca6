/*
 * Requires the trimmed password to be 8 to 20 characters with at least one lowercase letter,
 * uppercase letter, digit and listed symbol, so "Abcdef1!" passes; a failure carries only
 * errorMessage, which is null by default.
 */
package app.validation2

import app.validation.model.FieldValidationResult

class StrongPasswordRule : FieldRule {
    var errorMessage: Int? = null

    override fun validate(fieldValue: String?): FieldValidationResult {
        val passwordPattern = Regex("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[-!@#\$%^&*()_+])[A-Za-z\\d-!@#\$%^&*()_+]{8,20}\$")
        return if (passwordPattern.containsMatchIn(fieldValue?.trim() ?: "")) {
            validResult
        } else {
            FieldValidationResult(false, errorMessage)
        }
    }
}
