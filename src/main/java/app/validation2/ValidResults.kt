/*
 * Shared success result that passing rules and FormValidation return instead of building a new
 * one.
 */
package app.validation2

import app.validation.model.FieldValidationResult

val validResult = FieldValidationResult(true)
