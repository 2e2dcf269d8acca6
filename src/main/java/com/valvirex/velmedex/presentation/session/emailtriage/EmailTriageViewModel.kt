/*
 * Runs the email triage screen by looking up whether an account exists for an entered email and
 * validating form fields as the user types, publishing both through LiveData. lookupEmail collects
 * the lookup use case in viewModelScope and turns its results into the loading flag and one-shot
 * events. onFieldChanged validates one field and routes the result to per-field validity, the
 * password rule checks or the requiredFields tracking, then emits the overall field state.
 */
package com.valvirex.velmedex.presentation.session.emailtriage

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.validation.CharacterRule
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.core.util.postOrSetValue
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import email.EmailLookupUseCase
import app.session.SingleLiveData
import app.validation2.FormValidator
import com.valvirex.wallet.barclays.app.presentation.common.forms.Field as FieldState
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType

class EmailTriageViewModel(
    private val emailLookupUseCase: EmailLookupUseCase,
    fieldsIds: List<Int>
) : ViewModel(), FormValidator {

    private val mutableFormState = MutableLiveData<FieldState>()
    val formState: LiveData<FieldState> = mutableFormState
    /**
     * Every id passed in starts out invalid; this is the FormValidator member map.
     */
    override val fieldValidity = fieldsIds.associateWith { false }.toMutableMap()

    private val mutableEmailValidity = MutableLiveData<Boolean>()
    val emailValidity: LiveData<Boolean> = mutableEmailValidity

    private val mutablePasswordSignInValidity = MutableLiveData<Boolean>()
    val passwordSignInValidity: LiveData<Boolean> = mutablePasswordSignInValidity

    private val mutableAllFieldsValid = MutableLiveData<Boolean>()
    val allFieldsValid: LiveData<Boolean> = mutableAllFieldsValid

    private val mutablePasswordRules = MutableLiveData<CharacterRule>()
    val passwordRules: LiveData<CharacterRule> = mutablePasswordRules

    private val mutableEvents = SingleLiveData<EmailTriageEvent>()
    val events: LiveData<EmailTriageEvent> = mutableEvents

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    // Fields that have not yet passed validation
    private val requiredFields = mutableListOf(
        FieldType.FIRST_NAME_REGISTER,
        FieldType.LAST_NAME,
        FieldType.PASSWORD
    )

    /**
     * Set only by a successful lookup and cleared only through resetAccountFound, so it stays true
     * across later lookups until the view resets it.
     */
    var accountFound = false
        private set
    var screenState = ScreenState.EMAIL_VALIDATION
    var email = ""

    /**
     * A GenericError whose code or statusCode is 404 becomes AccountNotFound; any other error,
     * including a GenericError with code 500, becomes Error carrying the message text.
     */
    private fun emitError(error: ApiError) {
        when (error) {
            is ApiError.GenericError -> {
                // A 404 means no account exists for the email
                if (error.code == 404 || error.statusCode == 404) {
                    mutableEvents.postOrSetValue(EmailTriageEvent.AccountNotFound)
                } else {
                    mutableEvents.postOrSetValue(EmailTriageEvent.Error(error.message.toString()))
                }
            }
            else -> mutableEvents.postOrSetValue(EmailTriageEvent.Error(error.message.toString()))
        }
    }

    /**
     * requiredFields holds the fields still failing: an invalid result adds the type if absent, a
     * valid one removes it, and allFieldsValid is true only when none remain. With both names and
     * the password valid the list empties and true is posted; an invalid phone entry then adds
     * OPTIONAL_DAY_PHONE and posts false.
     */
    private fun updateFieldValidity(validationResult: Boolean, fieldType: FieldType) {
        if (requiredFields.contains(fieldType).not()) requiredFields.add(fieldType)
        if (validationResult) requiredFields.remove(fieldType)
        mutableAllFieldsValid.postOrSetValue(requiredFields.isEmpty())
    }

    fun lookupEmail(email: String) {
        viewModelScope.launch {
            this@EmailTriageViewModel.email = email
            // onStart raises the loading flag before the first result arrives; only the Failure
            // branch lowers it here, and setLoading lets the view change it.
            emailLookupUseCase.checkEmail(email).onStart {
                mutableLoading.postOrSetValue(true)
            }.collect {
                when (it) {
                    is Failure -> {
                        mutableLoading.postOrSetValue(false)
                        emitError(it.error)
                    }
                    is Success -> {
                        accountFound = true
                        mutableEvents.postOrSetValue(EmailTriageEvent.AccountFound(email))
                    }
                }
            }
        }
    }

    fun resetAccountFound() {
        accountFound = false
    }

    fun onFieldChanged(viewId: Int, fieldType: FieldType, text: CharSequence?, emailTriageFieldType: EmailTriageFieldType) {
        val result = validateField(text?.toString(), fieldType, viewId)

        // The screen field kind, not fieldType, picks the target: name, password and phone fields
        // feed requiredFields, while sign-in password and email have their own streams and never
        // affect allFieldsValid.
        when (emailTriageFieldType) {
            EmailTriageFieldType.FIRST_NAME_FIELD -> {
                updateFieldValidity(result.isValid, FieldType.FIRST_NAME_REGISTER)
            }
            EmailTriageFieldType.LAST_NAME_FIELD -> {
                updateFieldValidity(result.isValid, FieldType.LAST_NAME)
            }
            EmailTriageFieldType.PASSWORD_FIELD -> {
                updateFieldValidity(result.isValid, FieldType.PASSWORD)
                // Five rule results are posted in a fixed order, one per CharacterRule kind;
                // Special passes only when a special character is present and only allowed
                // characters appear.
                text.toString().run {
                    mutablePasswordRules.postOrSetValue(CharacterRule.Length(hasValidLength(this)))
                    mutablePasswordRules.postOrSetValue(CharacterRule.Number(hasDigit(this)))
                    mutablePasswordRules.postOrSetValue(CharacterRule.LowerCase(hasLowercase(this)))
                    mutablePasswordRules.postOrSetValue(CharacterRule.UpperCase(hasUppercase(this)))
                    mutablePasswordRules.postOrSetValue(
                        CharacterRule.Special(
                            hasSpecialChar(this) && hasOnlyAllowedChars(this)
                        )
                    )
                }
            }
            EmailTriageFieldType.PHONE_NUMBER_FIELD -> {
                updateFieldValidity(result.isValid, FieldType.OPTIONAL_DAY_PHONE)
            }
            EmailTriageFieldType.PASSWORD_SIGN_IN_FIELD -> {
                mutablePasswordSignInValidity.postOrSetValue(result.isValid)
            }
            EmailTriageFieldType.EMAIL_FIELD -> {
                mutableEmailValidity.postOrSetValue(result.isValid)
            }
        }
        // Assigned through value, so this call must run on the main thread, as LiveData requires
        // for setValue.
        mutableFormState.value = FieldState(fieldType, viewId, result)
    }

    fun setLoading(state: Boolean) {
        mutableLoading.postOrSetValue(state)
    }

    /**
     * The triage step the screen shows; the view model stores it in screenState but never changes
     * it itself.
     */
    @Keep
    enum class ScreenState {
        EMAIL_VALIDATION, SIGN_IN, CREATE_ACCOUNT
    }

    @Keep
    sealed class EmailTriageEvent {
        @Keep
        data class ErrorRes(val res: Int) : EmailTriageEvent()

        @Keep
        data class Error(val message: String) : EmailTriageEvent()

        object AccountNotFound : EmailTriageEvent()

        @Keep
        data class AccountFound(val email: String) : EmailTriageEvent()
    }
}
