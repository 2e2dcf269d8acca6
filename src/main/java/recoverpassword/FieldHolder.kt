package recoverpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.validation2.FormValidator
import com.valvirex.wallet.barclays.app.presentation.common.forms.Field as FieldState
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType

/**
 * Validates the fields of one form (keyed by view id, all invalid at first) and publishes each
 * field's state and whether the whole form is valid.
 */
class FieldHolder(fieldsIds: List<Int>) : FormValidator {
    override val fieldValidity = fieldsIds.associateWith { false }.toMutableMap()
    private val fieldStateData = MutableLiveData<FieldState>()
    private val formValidityData = MutableLiveData<Boolean>()

    fun formValidity(): LiveData<Boolean> = formValidityData

    fun fieldState(): LiveData<FieldState> = fieldStateData

    fun onFieldChanged(viewId: Int, fieldType: FieldType, text: CharSequence?) {
        val result = validateField(text?.toString(), fieldType, viewId)
        fieldStateData.value = FieldState(fieldType, viewId, result)
        formValidityData.value = allFieldsValid()
    }
}
