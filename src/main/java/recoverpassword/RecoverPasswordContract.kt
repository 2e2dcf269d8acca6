package recoverpassword

import androidx.lifecycle.LiveData
import com.valvirex.wallet.barclays.app.presentation.common.forms.Field as FieldState
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType

/**
 * The form side of the password screens; the view models hand it to a FieldHolder.
 */
interface RecoverPasswordContract {
    fun isFormValid(): LiveData<Boolean>
    fun fieldState(): LiveData<FieldState>
    fun onFieldChanged(viewId: Int, fieldType: FieldType, text: CharSequence?)
}
