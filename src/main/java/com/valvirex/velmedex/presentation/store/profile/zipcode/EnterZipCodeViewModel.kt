/*
 * Turns zip-code text edits into the Enter button's visibility and enablement, published through
 * SingleLiveData. onTextChanged derives both flags from the text length. It posts a new
 * EnterButtonState only when that state differs from the current one. EnterButtonState supplies
 * the value equality that this check depends on.
 */
package com.valvirex.velmedex.presentation.store.profile.zipcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.session.SingleLiveData
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType

class EnterZipCodeViewModel : ViewModel() {

    sealed class EnterZipCodeState {
        /**
         * Hand-written equals and hashCode compare both flags, giving the value equality that the
         * duplicate check in onTextChanged relies on.
         */
        class EnterButtonState(val isVisible: Boolean, val isEnabled: Boolean) : EnterZipCodeState() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is EnterButtonState) return false

                if (isVisible != other.isVisible) return false
                if (isEnabled != other.isEnabled) return false

                return true
            }

            override fun hashCode(): Int {
                var result = isVisible.hashCode()
                result = 31 * result + isEnabled.hashCode()
                return result
            }

            override fun toString(): String {
                return "OnEnterButtonState(isVisible=$isVisible, isEnabled=$isEnabled)"
            }
        }
    }

    companion object EnterZipCodeViewModelCompanion

    private val _state: SingleLiveData<EnterZipCodeState> = SingleLiveData()
    val state: LiveData<EnterZipCodeState> get() = _state

    fun onTextChanged(viewId: Int, fieldType: FieldType, text: CharSequence?) {
        text?.let {
            // For example, "123" gives a visible but disabled button, "12345" gives one that is
            // visible and enabled, and empty text hides it. Null text leaves the state unchanged.
            val isVisible: Boolean = it.isNotEmpty()
            val isEnabled: Boolean = it.length == 5
            val newState = EnterZipCodeState.EnterButtonState(isEnabled = isEnabled, isVisible = isVisible)
            if(_state.value != newState){
                _state.value = newState
            }
        }
    }
}
