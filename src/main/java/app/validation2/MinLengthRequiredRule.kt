/*
 * Fails when the trimmed text is shorter than minimumLength, with null counting as length 0; for
 * example, minimumLength 1 rejects null, "" and "  ".
 */
package app.validation2

import app.messages.ValidationMessages
import app.validation.model.FieldValidationResult

class MinLengthRequiredRule(private val minimumLength: Int) : FieldRule {
    var errorMessage: Int? = null

    override fun validate(fieldValue: String?): FieldValidationResult {
        return if ((fieldValue?.trim()?.length ?: 0) < minimumLength) {
            FieldValidationResult(false, errorMessage, ValidationMessages.minimumLengthError)
        } else {
            validResult
        }
    }
}
