package validation

import app.validation2.FormValidator

/**
 * The form rules (FormValidator) for a view model that keeps its fields' validity itself, by field
 * id, and hands it out through fieldsValidity.
 */
interface FieldValidationRules : FormValidator {
    fun fieldsValidity(): MutableMap<Int, Boolean>

    override val fieldValidity: MutableMap<Int, Boolean>
        get() = fieldsValidity()
}
