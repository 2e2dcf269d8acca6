/*
 * Fails a name holding any character other than a letter, space, hyphen, apostrophe or period;
 * null or empty input passes.
 */
package app.validation2

import app.messages.ValidationMessages
import app.validation.model.FieldValidationResult

class NameRule(var customErrorMessage: Int? = null) : FieldRule {
    override fun validate(fieldValue: String?): FieldValidationResult {
        // Letters of any alphabet, spaces, hyphens, apostrophes and periods pass.
        val pattern = Regex("[^\\p{L} '.\\-]")
        // "Anne-Marie O'Neil" passes; "Ann2" fails on the digit.
        return if (pattern.containsMatchIn(fieldValue?.trim() ?: "")) {
            FieldValidationResult(false, customErrorMessage, ValidationMessages.specialCharactersError)
        } else {
            validResult
        }
    }
}
