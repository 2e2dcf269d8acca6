package validationstate

import app.validation.model.FieldValidationResult
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType

/** One field's validation result, for the screen to show on that field. */
data class FieldValidationEvent(
    val fieldType: FieldType,
    val fieldId: Int,
    val result: FieldValidationResult
)
