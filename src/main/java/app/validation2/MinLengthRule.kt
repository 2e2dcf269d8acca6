/*
 * Fails when the trimmed text, with null counting as empty, is shorter than minimumLength, and
 * reports only the message given at construction.
 */
package app.validation2

import app.validation.model.FieldValidationResult

class MinLengthRule(private val minimumLength: Int, var customErrorMessage: Int?) : FieldRule {
    override fun validate(fieldValue: String?): FieldValidationResult {
        val trimmed = fieldValue?.trim()
        val length = trimmed?.length ?: 0
        // Example: a minimum of 2 rejects " A " (trimmed length 1) and accepts " Al ".
        return if (length < minimumLength) FieldValidationResult(false, errorMessage = customErrorMessage) else validResult
    }
}
