/*
 * Backs a sign-in and password-recovery form. Field edits go to a FieldHolder built from the given
 * view ids, and its validity and per-field state are exposed as LiveData. Sending an email updates
 * emailSent and email inside viewModelScope. Error events come from a privately owned
 * ErrorTriggerViewModel, and email checks are passed to SessionAnalytics together with the
 * login-status resolver.
 */
package app.signin

import analytics.SessionAnalytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.session.LoggedStatusResolver
import app.session.SingleLiveData
import com.valvirex.wallet.barclays.app.presentation.common.forms.Field as FieldState
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType as FieldType2
import form.FieldHolder
import form.RecoverPasswordContract
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError

class SignInFieldsViewModel(
    private val signedInStatusUseCase: LoggedStatusResolver,
    private val sessionAnalytics: SessionAnalytics,
    fieldsIds: List<Int>
) : ViewModel(), ErrorTriggerSource, RecoverPasswordContract {
    private val errorTrigger = ErrorTriggerViewModel()
    private val formFields = FieldHolder(fieldsIds)

    private val emailSent = MutableLiveData<Boolean>()
    /**
     * This value reflects form validity from FieldHolder, not session state, and each read calls
     * formValid() again.
     */
    val signedIn: LiveData<Boolean>
        get() = formFields.formValid()

    private val validationState = SingleLiveData<Boolean>()

    private val email = SingleLiveData<String>()
    val emailState: LiveData<String> get() = email

    fun getValidationState(): LiveData<Boolean> = validationState

    fun isEmailSent(): LiveData<Boolean> = emailSent

    override fun getFormFields(): LiveData<FieldState> = formFields.fieldState()

    override val errorEvents: LiveData<RetryableError>
        get() = errorTrigger.errorEvents

    fun sendEmail(email: String) {
        viewModelScope.launch {
            // Both values are set in viewModelScope, which runs on the main thread as
            // LiveData.value requires, and emailSent is set before email.
            emailSent.value = true
            this@SignInFieldsViewModel.email.value = email
        }
    }

    /**
     * The Job is returned so that callers can wait for or cancel the analytics call.
     */
    fun checkEmail(email: String?): Job = viewModelScope.launch {
        sessionAnalytics.trackEmailCheck(email, signedInStatusUseCase)
    }

    /**
     * The result is whatever FieldHolder.onFieldChanged returns.
     */
    override fun updateField(viewId: Int, fieldType: FieldType2, text: CharSequence?) =
        formFields.onFieldChanged(viewId, fieldType, text)
}
