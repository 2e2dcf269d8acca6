/*
 * Runs the email and SMS password-reset requests for the SMS code screen and publishes their
 * outcomes through three SingleLiveData fields the screen observes. Each public method launches a
 * coroutine in viewModelScope that collects a use-case flow, sets isLoading when collection
 * starts, and maps each Success or Failure result onto a sealed state.
 */
package com.valvirex.velmedex.presentation.session.profile.signin.password.otp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.session.SingleLiveData
import com.valvirex.velmedex.domain.session.otp.OtpResetPasswordUseCase
import recoverpassword.RecoverPasswordUseCase

class OtpSmsCodeViewModel(
    private val otpResetPasswordUseCase: OtpResetPasswordUseCase,
    private val recoverPasswordUseCase: RecoverPasswordUseCase
) : ViewModel() {

    val smsResetState = SingleLiveData<SmsResetState>()
    val emailResetState = SingleLiveData<EmailResetState>()
    val isLoading = SingleLiveData<Boolean>()

    /**
     * The coroutine is cancelled when the ViewModel is cleared; calling this twice runs two
     * separate collections that write the same fields.
     */
    fun recoverPassword(email: String) {
        viewModelScope.launch {
            recoverPasswordUseCase.recoverPassword(email)
                .onStart {
                    // onStart runs before the upstream flow emits anything, so loading is shown
                    // before the request begins.
                    isLoading.value = true
                }
                .catch {
                    // An exception in the request clears loading and posts the error reset state.
                    isLoading.value = false
                    emailResetState.value = EmailResetState.Error
                }
                .collect { result ->
                    when (result) {
                        is Success -> {
                            // The email given to this method is carried in the success state, so
                            // the observer gets it back with the result.
                            emailResetState.value = EmailResetState.Success(email)
                        }

                        is Failure -> {
                            emailResetState.value = EmailResetState.Error
                        }
                    }
                }
        }
    }

    fun requestSmsReset(email: String) {
        viewModelScope.launch {
            otpResetPasswordUseCase.requestSmsCode(email)
                .onStart {
                    isLoading.value = true
                }
                .catch {
                    isLoading.value = false
                    // catch only handles exceptions from the use-case flow and onStart, not from
                    // the collect block below.
                    smsResetState.value = SmsResetState.ErrorSmsReset
                }
                .collect { result ->
                    when (result) {
                        is Success -> {
                            // Both ids are taken from the use case's success value and passed on
                            // unchanged.
                            smsResetState.value = SmsResetState.SuccessSmsReset(
                                deviceId = result.value.deviceId,
                                externalCustomerId = result.value.externalCustomerId
                            )
                        }

                        is Failure -> {
                            smsResetState.value = SmsResetState.ErrorSmsReset
                        }
                    }
                }
        }
    }

    /**
     * Being sealed lets a when over this state be exhaustive; Error is a single object, so every
     * error state is equal.
     */
    sealed class EmailResetState {
        data class Success(val email: String) : EmailResetState()
        data object Error : EmailResetState()
    }

    sealed class SmsResetState {
        data class SuccessSmsReset(val deviceId: String, val externalCustomerId: String) : SmsResetState()
        data object ErrorSmsReset : SmsResetState()
    }
}
