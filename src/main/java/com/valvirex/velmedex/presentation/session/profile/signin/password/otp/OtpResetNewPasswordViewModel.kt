/*
 * Checks a new password and its confirmation, then sends the reset for a one-time-code session.
 * Each field change validates the password, publishes its field state and keeps a set of valid
 * field types. The submit gate requiredFieldsValid turns true only once both PASSWORD and
 * MATCH_PASSWORD are in that set. updateRuleIcons separately publishes one pass or fail per
 * password rule for the checklist icons. requestPasswordReset records the brand, collects the use
 * case's results and maps each one to a PasswordResetState on resultState.
 */
package com.valvirex.velmedex.presentation.session.profile.signin.password.otp

import android.widget.ImageView
import account.AccountTracking
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Brand
import app.validation2.FormValidator
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.valvirex.velmedex.domain.session.otp.OtpResetPasswordUseCase
import com.valvirex.wallet.barclays.app.presentation.common.forms.Field as FieldState
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType

internal class OtpResetNewPasswordViewModel(
    fieldsIds: List<Int>,
    val otpResetPasswordUseCase: OtpResetPasswordUseCase,
    val brand: Brand,
    val accountEventsAnalytics: AccountTracking
) : ViewModel(), FormValidator {

    sealed class PasswordResetState {
        data object PreviouslyUsedPasswordError : PasswordResetState()
        data object PasswordResetSuccess : PasswordResetState()
        data object GeneralPasswordResetError : PasswordResetState()
    }

    /**
     * Every field id starts out invalid, and duplicate ids in fieldsIds collapse to one entry.
     */
    override val fieldValidity = fieldsIds.associateWith { false }.toMutableMap()
    /**
     * The field types that are currently passing. Because this is a set, adding a type that is
     * already valid changes nothing, so every keystroke can add it again.
     */
    private val validFieldTypes = mutableSetOf<FieldType>()
    val ruleIconVisibility = MutableLiveData<Map<ImageView, Boolean>>()
    private val fieldStateMutableData = MutableLiveData<FieldState>()
    val fieldState: LiveData<FieldState>
        get() = fieldStateMutableData

    val requiredFieldsValid = MutableLiveData<Boolean>()

    private var resultStateMutableData = MutableLiveData<PasswordResetState>()
    val resultState: LiveData<PasswordResetState>
        get() = resultStateMutableData

    /**
     * requiredFieldsValid is true only while both of these are in validFieldTypes.
     */
    private val requiredFieldTypes = listOf(
        FieldType.PASSWORD,
        FieldType.MATCH_PASSWORD
    )

    fun onFieldChanged(
        newPassword: String,
        confirmationPassword: String,
        viewId: Int,
        fieldType: FieldType
    ) {
        val result = validateField(newPassword, fieldType, viewId)
        fieldStateMutableData.value = FieldState(fieldType, viewId, result)
        if (result.isValid) {
            validFieldTypes.add(fieldType)
        } else {
            validFieldTypes.remove(fieldType)
        }
        // The match is checked again here because editing the password can make or break the match
        // against a confirmation that has not changed.
        updateMatchState(newPassword, confirmationPassword)
        // Example: a valid password, with "abc" typed against a confirmation of "abd", leaves only
        // PASSWORD in the set, so this is false.
        requiredFieldsValid.value = validFieldTypes.containsAll(requiredFieldTypes)
    }

    fun onConfirmationChanged(newPassword: String, confirmationPassword: String) {
        updateMatchState(newPassword, confirmationPassword)
        requiredFieldsValid.value = validFieldTypes.containsAll(requiredFieldTypes)
    }

    private fun updateMatchState(editTextValue: String, confirmValue: String) {
        // This is plain equality, so two empty fields also count as a match. Whether the password
        // itself is valid is left to the PASSWORD entry.
        if (editTextValue == confirmValue) {
            validFieldTypes.add(FieldType.MATCH_PASSWORD)
        } else
            validFieldTypes.remove(FieldType.MATCH_PASSWORD)
    }

    // Rules are paired by position with the rule icons passed to updateRuleIcons.
    private fun passwordRules(): List<(String) -> Boolean> = listOf(
        ::hasValidLength,
        ::hasDigit,
        ::hasLowercase,
        ::hasUppercase,
        ::validateContainsSpecialAndNotForbiddenCharacters
    )

    private fun validateContainsSpecialAndNotForbiddenCharacters(value: String) =
        hasSpecialChar(value) && hasOnlyAllowedChars(value)

    fun updateRuleIcons(
        imageViewRules: List<ImageView>,
        text: String,
        dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate
    ) {
        // The default is Main.immediate because LiveData.value must be set on the main thread.
        viewModelScope.launch(dispatcher) {
            val rulesMap = mutableMapOf<ImageView, Boolean>()
            // zip stops at the shorter list. With five rules and four icons, the last rule is
            // never checked.
            passwordRules().zip(imageViewRules).forEach { (ruleFunction, imageView) ->
                val isValid = ruleFunction(text)
                rulesMap[imageView] = isValid
            }
            // A new map is built on each call, so observers get every icon's state at once.
            ruleIconVisibility.value = rulesMap
        }
    }

    fun requestPasswordReset(newPassword: String, otpSessionId: String, externalCustomerId: String) {
        viewModelScope.launch {
            // This is tracked once per request, before the reset call and whatever its outcome.
            accountEventsAnalytics.trackBrandSelection(brand.brandCode)
            otpResetPasswordUseCase.resetPassword(
                externalCustomerId,
                newPassword,
                otpSessionId,
                brand.brandCode
            ).collect { resultState ->
                val state =
                    if (resultState is Success) PasswordResetState.PasswordResetSuccess
                    else {
                        val message = (resultState as Failure).error.message

                        // Only this message, found anywhere in the text with case ignored, means
                        // the password was used before. Any other failure, or a null message,
                        // becomes the general error through the == true check.
                        if (message?.contains(
                                "REQUEST_FAILED, The provided new password cannot be the same as the current password or any password in the user's password history",
                                ignoreCase = true
                            ) == true
                        ) {
                            PasswordResetState.PreviouslyUsedPasswordError
                        } else {
                            PasswordResetState.GeneralPasswordResetError
                        }
                    }
                // Each emission overwrites the previous state, so observers that subscribe later
                // see only the last one.
                resultStateMutableData.value = state
            }
        }
    }
}
