/*
 * Holds the state of a password-reset screen that starts by asking for an email address.
 * Construction starts a coroutine that loads the current account, which records its logged status
 * and supplies a prefilled email if there is one. Form field edits and validity are passed through
 * to a FieldHolder built from the given view ids. requestPasswordReset waits for that load, tracks
 * the auth status, then looks up reset options for the email and turns each result into a
 * ResetPasswordState on resultLiveData.
 */
package com.valvirex.velmedex.presentation.session.profile.signin.password.otp

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.session.AccountSessionCoordinator
import app.core.Brand
import app.core.util.postOrSetValue
import app.session.SingleLiveData
import account.AccountTracking
import com.valvirex.velmedex.domain.home.account.model.AccountLoggedStatus
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.domain.session.otp.OtpResetPasswordUseCase
import recoverpassword.FieldHolder
import recoverpassword.RecoverPasswordContract
import com.valvirex.wallet.barclays.app.presentation.common.forms.Field as FieldState
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OtpResetPasswordViewModel(
    private val accountUseCase: AccountSessionCoordinator,
    private val otpResetPasswordUseCase: OtpResetPasswordUseCase,
    private val accountAnalytics: AccountTracking,
    fieldsIds: List<Int>
) : ViewModel(), RecoverPasswordContract {
    /**
     * Assigned only once loadAccount's coroutine finishes; requestPasswordReset waits for that and
     * treats a still unassigned status as anonymous.
     */
    private lateinit var accountStatus: AccountLoggedStatus
    /**
     * Kept so requestPasswordReset can join the account load before reading accountStatus.
     */
    private var loadJob: Job? = null
    private val fieldsDelegate = FieldHolder(fieldsIds)
    private val emailState = SingleLiveData<String>()
    private val resultState = SingleLiveData<ResetPasswordState>()

    val email: LiveData<String> get() = emailState
    val resultLiveData: LiveData<ResetPasswordState> get() = resultState
    override fun isFormValid(): LiveData<Boolean> = fieldsDelegate.formValidity()

    override fun fieldState(): LiveData<FieldState> = fieldsDelegate.fieldState()

    /**
     * Starting the load here means both the email prefill and accountStatus are usually ready
     * before the user submits.
     */
    init {
        loadAccount()
    }

    override fun onFieldChanged(viewId: Int, fieldType: FieldType, text: CharSequence?) {
        fieldsDelegate.onFieldChanged(viewId, fieldType, text)
    }

    private fun loadAccount() {
        loadJob = viewModelScope.launch {
            val account = accountUseCase.fetchAccount()
            if (account == null) {
                accountStatus = AccountLoggedStatus.AnonymousStatus
            } else {
                accountStatus = account.userLoggedStatus
                // Email is published only for an account that has one, so for anonymous or
                // email-less accounts the email LiveData never gets a value.
                account.userEmail?.let { email ->
                    emailState.postOrSetValue(email)
                }
            }
        }
    }

    fun requestPasswordReset(email: String, currentBrand: Brand) {
        viewModelScope.launch {
            // join returns at once if the load has already finished, so repeated requests do not
            // wait again.
            loadJob?.join()
            val status = if (::accountStatus.isInitialized) accountStatus else AccountLoggedStatus.AnonymousStatus
            // Tracking runs on every request and comes before the lookup, so it is recorded even
            // when the lookup fails.
            accountAnalytics.trackUserAuthStatus(
                currentBrand.brandCode,
                status.sessionRecognitionStatusAnalytics
            )
            // collect suspends until the flow completes, and each emission overwrites resultState
            // in turn.
            otpResetPasswordUseCase.getResetPasswordOptions(email).collect { result ->
                resultState.value = when (result) {
                    is Success -> {
                        when {
                            // Both null and "" count as missing, so a phone of "" yields
                            // OnExistingAccountLocatedWithoutPhoneNumber(email).
                            result.data.phoneNumber.isNullOrEmpty() -> ResetPasswordState.OnExistingAccountLocatedWithoutPhoneNumber(email)
                            else -> {
                                result.data.phoneNumber?.let { phone ->
                                    ResetPasswordState.OnExistingAccountLocated(email, phone)
                                }
                            }
                        }
                    }
                    is Failure -> {
                        when {
                            // This is a case-insensitive substring check. A message of "EMAIL
                            // ADDRESS NOT FOUND." maps to OnAccountNotFoundError, while a null
                            // message or any other text maps to OnExistingAccountLocationError.
                            result.error.message?.contains("Email address not found", true) == true -> ResetPasswordState.OnAccountNotFoundError
                            else -> ResetPasswordState.OnExistingAccountLocationError
                        }
                    }
                }
            }
        }
    }

    /**
     * Each outcome of a reset request; the two located states carry the email and phone the next
     * step needs.
     */
    sealed class ResetPasswordState {
        data object OnAccountNotFoundError : ResetPasswordState()
        data object OnExistingAccountLocationError : ResetPasswordState()
        data class OnExistingAccountLocatedWithoutPhoneNumber(
            val email: String
        ) : ResetPasswordState()
        data class OnExistingAccountLocated(
            val email: String,
            val phone: String
        ) : ResetPasswordState()
    }

    companion object
}
