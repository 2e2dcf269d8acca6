package textinput

import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType

/**
 * A form that takes its fields' text changes: the field's view id, its type and the new text.
 * The checkout phone step's TextChangedAdapter forwards to it.
 */
interface TextChangeHandler {
    fun onTextChanged(fieldId: Int, itemType: FieldType, text: CharSequence?)
}
