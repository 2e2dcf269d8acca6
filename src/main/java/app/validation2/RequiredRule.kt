/*
 * Fails when the value is null, empty or only whitespace, such as "   "; any other text passes.
 */
package app.validation2

import app.messages.ValidationMessages
import app.validation.model.FieldValidationResult

class RequiredRule(var customErrorMessage: Int? = null) : FieldRule {
    override fun validate(fieldValue: String?): FieldValidationResult {
        return if (fieldValue?.trim().isNullOrEmpty()) {
            FieldValidationResult(false, customErrorMessage, ValidationMessages.requiredFieldError)
        } else {
            validResult
        }
    }
}
