/*
 * A ViewModel that drives a sign-up form and then signs the new user in. Field edits are validated
 * one at a time, and the valid field types are gathered in filledFields so that formValid turns on
 * only once they cover requiredFields. A registration then passes through registerAccount,
 * RegisterResultCollector, checkAccountExistence, registerWithCredentials and
 * SignInResultCollector. Each step either hands off to the next or ends by clearing loadingState
 * and posting a RegisterEvent or a retryable error. A successful sign-in saves the account as
 * authenticated and asks the screen for a biometric prompt carrying the password.
 */
package com.valvirex.velmedex.presentation.session.profile.register

import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.authentication.sdk.AuthenticationClient
import com.valvirex.velmedex.domain.home.profile.account.model.Account
import com.valvirex.velmedex.domain.home.profile.account.model.RegistrationAccount
import com.valvirex.velmedex.domain.home.account.model.AccountLoggedStatus
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.barclays.domain.session.model.IdToken
import com.valvirex.wallet.authentication.domain.token.model.TokenInformation
import com.valvirex.wallet.barclays.app.presentation.common.forms.Field as FieldState
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType as FieldType2
import app.flags.StateFacade
import app.keystore.KeyStoreCipher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.session.SingleLiveData
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import personalization.PersonalizationService
import registration.RegisterAccountUseCase
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError
import app.account.session.AccountSessionCoordinator
import app.core.util.postOrSetValue
import app.core.util.removeNonDigits
import app.validation2.FormValidator

internal class RegisterViewModel(
    private val accountUseCase: AccountSessionCoordinator,
    private val registerAccountUseCase: RegisterAccountUseCase,
    private val encryptionHelper: KeyStoreCipher,
    private val authenticationServiceManager: AuthenticationClient,
    private val valueCenterFlagUseCase: StateFacade,
    private val personalizationService: PersonalizationService,
    fieldsIds: List<Int>,
) : ViewModel(), FormValidator, ErrorTriggerSource {

    private val sessionState = ErrorTriggerViewModel()

    /**
     * Each id passed in starts as invalid. Ids come from fieldsIds, so a repeated id collapses
     * into a single entry.
     */
    override val fieldValidity: MutableMap<Int, Boolean> = fieldsIds.associateWith { false }.toMutableMap()
    private val fieldState = MutableLiveData<FieldState>()
    private var loadingState = SingleLiveData<Boolean>()
    private val eventChannel = SingleLiveData<RegisterEvent>()
    private val refreshSignal = MutableLiveData<Unit>()
    private val formValid = MutableLiveData<Boolean>()
    private val imageViewStates = MutableLiveData<Map<ImageView, Boolean>>()
    private val accountState = MutableLiveData<Account>()
    private val emailValue = MutableLiveData<String?>()
    /**
     * Holds the field types whose latest validation passed. It is compared against requiredFields
     * to compute formValid.
     */
    private val filledFields = arrayListOf<FieldType2>()
    /**
     * Starts with the four mandatory types. updateOptionalField can add types to this list or
     * remove them, which changes what formValid demands.
     */
    private val requiredFields = mutableListOf(
        FieldType2.FIRST_NAME_REGISTER,
        FieldType2.LAST_NAME,
        FieldType2.EMAIL,
        FieldType2.PASSWORD,
    )

    // region =========================== PUBLIC API

    fun getFormValid(): MutableLiveData<Boolean> = formValid
    fun getFieldState(): LiveData<FieldState> = fieldState
    fun getAccountState(): MutableLiveData<Account> = accountState
    fun getEventChannel(): LiveData<RegisterEvent> = eventChannel
    fun getRefreshSignal(): MutableLiveData<Unit> = refreshSignal
    fun getEmailValue(): LiveData<String?> = emailValue
    fun getImageViewStates(): MutableLiveData<Map<ImageView, Boolean>> = imageViewStates

    fun getLoadingState(): LiveData<Boolean> = loadingState

    override val errorEvents: LiveData<RetryableError> get() = sessionState.errorEvents

    fun loadAccount() {
        viewModelScope.launch {
            // A null account leaves accountState untouched, so observers keep the previous value.
            accountUseCase.fetchAccount()?.let { account -> accountState.postOrSetValue(account) }
        }
    }

    fun showRetryableError(
        errorType: ApiError,
        retryAction: () -> Unit,
    ) {
        sessionState.postError(errorType, retryAction)
    }

    private fun enablePersonalization() {
        viewModelScope.launch {
            personalizationService.setEnabled(true)
        }
    }

    // endregion

    // region =========================== DOMAIN SPECIFIC LOGIC

    fun updateFieldState(
        fieldId: Int,
        fieldType: FieldType2,
        value: CharSequence?,
    ) {
        // The text is validated with a string, so a null value is passed on as null rather than as
        // an empty string.
        val result = validateField(value?.toString(), fieldType, fieldId)
        fieldState.value = FieldState(fieldType, fieldId, result)
        // The membership checks keep filledFields free of duplicates, and they drop a type whose
        // new value turned invalid. For example, with first name, last name and email valid and
        // the password invalid, formValid is false. A valid password makes containsAll true.
        if (result.isValid && fieldType !in filledFields) {
            filledFields.add(fieldType)
        } else if (!result.isValid && fieldType in filledFields) {
            filledFields.remove(fieldType)
        }
        formValid.value = filledFields.containsAll(requiredFields)
    }

    fun updateImageViewRules(
        imageViews: List<ImageView>,
        fieldId: Int,
        fieldType: FieldType2,
        value: String,
    ) {
        // Main.immediate runs the block at once when already on the main thread. That keeps the
        // setValue calls here and in updateFieldState on the main thread, as LiveData requires.
        viewModelScope.launch(Dispatchers.Main.immediate) {
            val imageViewMap = LinkedHashMap<ImageView, Boolean>()
            // zip pairs rule i with image view i and stops at the shorter list. With five rules
            // and three views, only the first three rules are evaluated.
            createValidationRules().zip(imageViews) { rule, imageView ->
                imageViewMap[imageView] = rule(value)
            }
            // Field state and formValid are published before the per-rule image map.
            updateFieldState(fieldId, fieldType, value)
            imageViewStates.value = imageViewMap
        }
    }

    fun updateOptionalField(
        fieldId: Int,
        fieldType: FieldType2,
        value: CharSequence?,
    ) {
        val result = validateField(value?.toString(), fieldType, fieldId)
        fieldState.value = FieldState(fieldType, fieldId, result)
        // While OPTIONAL_DAY_PHONE is not in requiredFields, the given fieldType is appended,
        // which can add it more than once. A valid result then removes one occurrence. For
        // example, an invalid value appends the type and leaves it there, so formValid stays false
        // unless filledFields also contains it.
        if (FieldType2.OPTIONAL_DAY_PHONE !in requiredFields) {
            requiredFields.add(fieldType)
        }
        if (result.isValid) {
            requiredFields.remove(fieldType)
        }
        formValid.value = filledFields.containsAll(requiredFields)
    }

    fun registerAccount(registrationAccount: RegistrationAccount) {
        viewModelScope.launch {
            val account = registrationAccount.account
            // An empty phone number becomes null, and any other number is reduced to digits only.
            // This changes the account object that is sent.
            account.phoneNumber = account.phoneNumber
                ?.takeIf { it.isNotEmpty() }
                ?.removeNonDigits()
            // Loading is switched on when collection starts. On success it stays on through the
            // sign-in steps that follow.
            registerAccountUseCase.register(registrationAccount)
                .onStart { loadingState.value = true }
                .collect(RegisterResultCollector(registrationAccount))
        }
    }

    /**
     * An inner class, so it can reach the ViewModel's LiveData and keep the original request in
     * case the registration is retried.
     */
    private inner class RegisterResultCollector(
        private val registrationAccount: RegistrationAccount,
    ) : FlowCollector<Result2<Account, ApiError>> {
        override suspend fun emit(value: Result2<Account, ApiError>) {
            handleRegistrationResult(value)
        }

        private suspend fun handleRegistrationResult(result: Result2<Account, ApiError>) {
            when (result) {
                is Success -> {
                    // Uses the password from the request, because the registered Account that
                    // comes back is only used for its email and state.
                    checkAccountExistence(result.value, registrationAccount.account.userPassword)
                }

                is Failure -> {
                    val error = result.error
                    when {
                        error is ApiError.ConflictError -> {
                            // Marks the account as not new before handing it to the screen inside
                            // the event.
                            registrationAccount.account.newAccount = false
                            eventChannel.postOrSetValue(
                                RegisterEvent.EmailAlreadyAssociated(registrationAccount.account),
                            )
                        }
                        // 403 (forbidden) is reported as its own event
                        error is ApiError.GenericError && error.code == 403 -> {
                            eventChannel.postOrSetValue(RegisterEvent.NoAction)
                        }
                        else -> {
                            // Retrying calls registerAccount again with the same object. The phone
                            // number is already digits at that point, so normalizing it again
                            // leaves it as it is.
                            showRetryableError(error) {
                                registerAccount(registrationAccount)
                            }
                        }
                    }
                    // Runs after every failure branch, so loading never stays on once registration
                    // has failed.
                    loadingState.postOrSetValue(false)
                }
            }
        }
    }

    private suspend fun checkAccountExistence(
        account: Account,
        password: String?,
    ) {
        val email = account.userEmail
        // Without both an email and a password no sign-in is attempted. The user only sees the
        // generic error.
        if (email != null && password != null) {
            // Only whether the result is a Success or a Failure matters here. The success value
            // itself is ignored.
            authenticationServiceManager.isReadyToSignIn(emptyMap())
                .onStart { loadingState.postOrSetValue(true) }
                .collect { accountExists ->
                    when (accountExists) {
                        is Success -> {
                            registerWithCredentials(account, email, password)
                        }
                        is Failure -> {
                            loadingState.postOrSetValue(false)
                            emitGenericError()
                        }
                    }
                }
        } else {
            loadingState.postOrSetValue(false)
            emitGenericError()
        }
    }

    private suspend fun registerWithCredentials(
        account: Account,
        userEmail: String,
        userPassword: String,
    ) {
        // catch handles exceptions thrown upstream, while Failure results that are emitted
        // normally reach SignInResultCollector.
        authenticationServiceManager.getAccessToken(userEmail, userPassword, emptyMap())
            .onStart { loadingState.postOrSetValue(true) }
            .catch {
                loadingState.postOrSetValue(false)
                emitGenericError()
            }
            .collect(SignInResultCollector(account, userPassword))
    }

    private inner class SignInResultCollector(
        private val account: Account,
        private val password: String,
    ) : FlowCollector<Result2<Pair<TokenInformation, IdToken>, ApiError>> {
        override suspend fun emit(value: Result2<Pair<TokenInformation, IdToken>, ApiError>) {
            handleAuthResult(value)
        }

        private suspend fun handleAuthResult(result: Result2<Pair<TokenInformation, IdToken>, ApiError>) {
            when (result) {
                is Success -> {
                    // The status is set before saveAccount, so the stored account is already
                    // marked as authenticated.
                    account.userLoggedStatus = AccountLoggedStatus.AuthenticatedStatus
                    accountUseCase.saveAccount(account)
                    valueCenterFlagUseCase.enable()
                    // emailValue is given the account's externalCustomerId rather than userEmail.
                    emailValue.postOrSetValue(account.externalCustomerId)
                    // Loading is not cleared on success. The password travels in the event so the
                    // screen can use it for the biometric step.
                    eventChannel.postOrSetValue(
                        RegisterEvent.SignInBiometricPromptNeeded(password),
                    )
                    enablePersonalization()
                }

                is Failure -> {
                    val error = result.error
                    loadingState.postOrSetValue(false)
                    // A 403 here is handled the same way as during registration, while any other
                    // failure shows the generic sign-in message.
                    if (error is ApiError.GenericError && error.code == 403) {
                        eventChannel.postOrSetValue(RegisterEvent.NoAction)
                    } else {
                        emitGenericError()
                    }
                }
            }
        }
    }

    private fun emitGenericError() {
        eventChannel.postOrSetValue(
            RegisterEvent.AutomaticSignError(R.string.text_generic_error),
        )
    }

    /**
     * The order of the rules fixes which image view each one drives in updateImageViewRules.
     */
    private fun createValidationRules(): List<(String) -> Boolean> {
        return listOf(
            ::hasValidLength,
            ::hasDigit,
            ::hasLowercase,
            ::hasUppercase,
            ::validateContainsSpecialAndNotForbiddenCharacters,
        )
    }

    private fun validateContainsSpecialAndNotForbiddenCharacters(value: String): Boolean {
        // A value passes only if it has a special character and also contains only allowed
        // characters.
        return hasSpecialChar(value) && hasOnlyAllowedChars(value)
    }

    /**
     * One-shot events delivered through eventChannel. NoAction carries no data and is used for 403
     * responses.
     */
    sealed class RegisterEvent {
        data class SignInBiometricPromptNeeded(val password: String) : RegisterEvent()

        data class EmailAlreadyAssociated(val account: Account) : RegisterEvent()

        data class AutomaticSignError(val errorMessageId: Int) : RegisterEvent()

        object NoAction : RegisterEvent()
    }

    // endregion
}
