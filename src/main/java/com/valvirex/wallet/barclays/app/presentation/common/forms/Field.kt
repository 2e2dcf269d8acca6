/*
 * Bundles a form field's type, the id of its view and the result of validating it into one value.
 */
package com.valvirex.wallet.barclays.app.presentation.common.forms

import androidx.annotation.Keep
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType
import app.validation.model.FieldValidationResult as ValidationResult

@Keep
data class Field (val fieldType: FieldType, val viewId: Int, val validationResult: ValidationResult)
