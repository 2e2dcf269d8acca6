/*
 * Fails when the trimmed text has any character other than ASCII letters, digits, hyphen or space,
 * so "St. Louis" fails on the dot; null passes as empty.
 */
package app.validation2

import app.messages.ValidationMessages
import app.validation.model.FieldValidationResult

class SpecialCharRule(var customErrorMessage: Int? = null) : FieldRule {
    override fun validate(fieldValue: String?): FieldValidationResult {
        val pattern = Regex(".*[^A-Za-z0-9\\-\\ ].*")
        return if (pattern.containsMatchIn(fieldValue?.trim() ?: "")) {
            FieldValidationResult(false, customErrorMessage, ValidationMessages.specialCharactersError)
        } else {
            validResult
        }
    }
}
