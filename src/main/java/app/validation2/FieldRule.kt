/*
 * One check on a field's raw text, which may be null; implementations return validResult on
 * success.
 */
package app.validation2

import app.validation.model.FieldValidationResult

interface FieldRule {
    fun validate(fieldValue: String?): FieldValidationResult
}
