/*
 * Drives a sign-in screen by validating the email and password fields, loading or publishing the
 * stored account, and running the network sign-in. Form input goes through updateFieldState into
 * isFormValid, and credentials go through authenticate to the authentication client's token flow.
 * A failure becomes one SignInEvent, and a success becomes a saved Account followed by a success
 * or biometric-prompt event. startSignIn must run before authenticate when a flow id is used,
 * because it stores the flowId that the token request later sends. Results reach the screen only
 * through LiveData, and each step also records auth-state events to the NewRelic tracker.
 */
package com.valvirex.velmedex.presentation.session.profile.signin

import app.account.session.AccountSessionCoordinator
import state.ActionState
import app.analytics.storage.AnalyticsStorage
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.authentication.sdk.AuthenticationClient
import com.valvirex.velmedex.domain.home.profile.account.model.Account
import com.valvirex.velmedex.domain.home.account.model.AccountLoggedStatus
import com.valvirex.velmedex.presentation.session.profile.SessionAnalyticsTracker
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.barclays.domain.session.model.IdToken
import com.valvirex.wallet.authentication.domain.token.model.TokenInformation
import app.dravanix.BeltatoBridge
import app.dravanix.BeltatoTracker
import monitoringevents.AnalyticsEvent
import com.valvirex.wallet.barclays.app.presentation.common.forms.Field as FieldState
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType as FieldType2
import app.validation.model.FieldValidationResult
import app.flags.StateFacade
import app.beltato.BeltatoApi
import app.keystore.KeyStoreCipher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.session.SingleLiveData
import login.ErrorMapper
import app.analytics4.NewRelicTracker
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import personalization.PersonalizationService
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import tracking.SessionAnalytics
import app.core.util.postOrSetValue
import app.validation2.FieldRule
import app.validation2.FormValidator
import wallet.service.WalletManager

/**
 * SessionAnalytics calls on the view model itself go to a SessionAnalyticsTracker built from
 * analyticsService, while the sessionAnalytics parameter is a separate object that this class
 * calls directly. ErrorTriggerSource delegates to the same errorTrigger that startSignIn posts
 * failures to. The injected dispatcher is used only by loadAccount and startWalletTracking.
 */
internal class SignInViewModel(
    private val accountUseCase: AccountSessionCoordinator,
    private val valueCenterFlagUseCase: StateFacade,
    private val sessionAnalytics: SessionAnalytics,
    private val walletUseCase: WalletManager,
    fieldsIds: List<Int>,
    private val encryptionHelper: KeyStoreCipher,
    private val authenticationServiceManager: AuthenticationClient,
    private val analyticsService: AnalyticsStorage,
    private val newRelicClient: NewRelicTracker,
    private val beltatoManager: BeltatoApi?,
    private val personalizationService: PersonalizationService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val errorTrigger: ErrorTriggerViewModel = ErrorTriggerViewModel(),
) : ViewModel(), SessionAnalytics by SessionAnalyticsTracker(analyticsService), ErrorTriggerSource by errorTrigger, BeltatoTracker by BeltatoBridge(), FormValidator {

    /**
     * Each sign-in outcome is delivered once through events2; authenticate and completeSignIn
     * decide which subclass is posted.
     */
    sealed class SignInEvent {
        /**
         * Carries the trimmed password that was sent to getAccessToken.
         */
        data class SignInBiometricPromptNeeded(val password: String) : SignInEvent()
        object AccessDenied : SignInEvent()
        object AccountLocked : SignInEvent()
        object TemporaryAccountLocked : SignInEvent()
        object GenericError : SignInEvent()
        object WrongCredentials : SignInEvent()
        object PasswordResetRequired : SignInEvent()
        object SignInSuccess : SignInEvent()
    }

    /**
     * Set only by updateAccount; loadAccount prefers it to fetching from accountUseCase.
     */
    private var currentAccount: Account? = null
    private val errorMapper = ErrorMapper()
    /**
     * Every field starts invalid until validation marks it.
     */
    override val fieldValidity: MutableMap<Int, Boolean> = fieldsIds.associateWith { false }.toMutableMap()
    private val _reauthCompleted: MutableLiveData<Boolean> = SingleLiveData()
    private val _errorMessage: MutableLiveData<Int> = SingleLiveData()
    /**
     * Both sign-in paths post to this loading flag, while _loadingStatus below is posted only by
     * startSignIn.
     */
    private var _isLoading = SingleLiveData<Boolean>()
    private var _events2 = SingleLiveData<SignInEvent>()
    private var _accountState = SingleLiveData<Account>()
    val isFormValid = MutableLiveData<Boolean>()
    private val _fieldState = MutableLiveData<FieldState>()
    private val _userIdState = MutableLiveData<String>()
    private val _loadingStatus = SingleLiveData<ActionState>()
    /**
     * Maintained only by updateFieldState; holds field types whose latest input was non-empty and
     * valid.
     */
    private val filledFields = mutableListOf<FieldType2>()
    private val requiredFields = listOf(
        FieldType2.EMAIL,
        FieldType2.MATCH_PASSWORD
    )
    /**
     * Remains empty until startSignIn receives a flow id. authenticate turns the empty value into
     * null, so a plain sign-in sends no flow id.
     */
    var flowId: String = ""
        private set

    val reauthCompleted: LiveData<Boolean>
        get() = _reauthCompleted
    val errorMessage: LiveData<Int>
        get() = _errorMessage
    val isLoading: LiveData<Boolean>
        get() = _isLoading
    val events2: LiveData<SignInEvent>
        get() = _events2
    val accountState: LiveData<Account>
        get() = _accountState
    val fieldState: LiveData<FieldState>
        get() = _fieldState
    val userIdState: LiveData<String>
        get() = _userIdState
    val loadingStatus: LiveData<ActionState>
        get() = _loadingStatus

    /**
     * Publishes the account and caches it, so a later loadAccount republishes it without calling
     * fetchAccount.
     */
    fun updateAccount(account: Account) {
        _accountState.postOrSetValue(account)
        currentAccount = account
    }

    /**
     * Publishes the cached account if there is one. Otherwise it fetches the stored one on the
     * injected dispatcher.
     */
    fun loadAccount() {
        viewModelScope.launch(dispatcher) {
            val cachedAccount = currentAccount
            if (cachedAccount != null) {
                _accountState.postOrSetValue(cachedAccount)
            } else {
                val account = accountUseCase.fetchAccount()
                // A fetched account with a null or empty email is dropped, leaving accountState
                // unchanged.
                if (account != null && account.userEmail.orEmpty().isNotEmpty()) {
                    _accountState.postOrSetValue(account)
                }
            }
        }
    }

    /**
     * Returns the launched Job; the wallet status is read from walletUseCase inside the coroutine.
     */
    fun startWalletTracking() = viewModelScope.launch(dispatcher) {
        sessionAnalytics.trackWalletStatus(walletUseCase)
    }

    /**
     * A null flag is passed on as an empty string, and setLoop(true) runs after applyAltState
     * within the same coroutine.
     */
    fun applyAltFlag(flag: String?) = viewModelScope.launch {
        valueCenterFlagUseCase.applyAltState(flag.orEmpty())
        valueCenterFlagUseCase.setLoop(true)
    }

    /**
     * With no flowId, this checks with the server that sign-in can start. With a flowId, it stores
     * the id and signals reauthCompleted at once, with no network call.
     */
    fun startSignIn(flowId: String? = null, emailEntered: String? = null) {
        if (flowId == null){
            viewModelScope.launch {
                newRelicClient.recordEvent(
                    AnalyticsEvent.AuthStateEvent(
                        identityFlow = "New customer Sign In",
                        state = "started"
                    )
                )

                // A supplied email triggers a sign-out before the readiness check, so the check
                // starts from a signed-out client.
                if (!emailEntered.isNullOrBlank()) {
                    authenticationServiceManager.signOut()
                }

                // onStart raises both loading outputs before the first emission. onCompletion
                // lowers them on success, failure or cancellation, so the spinner cannot stay on.
                authenticationServiceManager.isReadyToSignIn(
                    emptyMap(),
                    emailEntered
                ).onStart {
                    // Plain value assignment works here because viewModelScope launches on the
                    // main thread when no dispatcher is given.
                    _isLoading.value = true
                    _loadingStatus.value = ActionState.AddressEventCreate
                }.onCompletion {
                    _isLoading.value = false
                    _loadingStatus.value = ActionState.AddressEventUpdate
                }.collect { result ->
                    when (result) {
                        is Success -> {
                            newRelicClient.recordEvent(
                                AnalyticsEvent.AuthStateEvent(
                                    identityFlow = "New customer Sign In",
                                    state = "completed"
                                )
                            )

                            _reauthCompleted.postOrSetValue(true)
                        }

                        is Failure -> {
                            val error = result.error
                            newRelicClient.recordEvent(
                                AnalyticsEvent.AuthStateEvent(
                                    identityFlow = "New customer Sign In",
                                    state = String.format("error %s", String.format("Code %d Message %s", error.code, error.message))
                                )
                            )

                            // The retry lambda calls startSignIn with the same email and no
                            // flowId, so a retry takes this path again, including the sign-out.
                            errorTrigger.postError(error) {
                                startSignIn(emailEntered = emailEntered)
                            }
                        }
                    }
                }
            }
        } else {
            // A flow id means the user is re-authenticating inside an existing flow
            this.flowId = flowId

            // Records completed directly because no readiness check runs on this path.
            newRelicClient.recordEvent(
                AnalyticsEvent.AuthStateEvent(
                    identityFlow = "Reauthenticate User",
                    state = "completed"
                )
            )

            _reauthCompleted.postOrSetValue(true)
        }
    }

    fun signOut() = authenticationServiceManager.signOut()

    /**
     * A null or empty email or password posts the general error message resource and sends no
     * request. Otherwise both values are trimmed before authenticating.
     */
    fun signInWithAccount(account: Account, isBiometricEnabledByUser: Boolean) {
        val email = account.userEmail
        val password = account.userPassword
        if (!email.isNullOrEmpty() && !password.isNullOrEmpty()) {
            authenticate(email.trim(), password.trim(), isBiometricEnabledByUser)
        } else {
            _errorMessage.postOrSetValue(R.string.text_sign_in_general_default_error)
        }
    }

    fun signInWithCredentials(userEmail: String, userPassword: String) {
        // Always passes true, so a successful sign-in from here posts SignInSuccess rather than
        // the biometric prompt.
        authenticate(userEmail.trim(), userPassword.trim(), true)
    }

    /**
     * Uses FormValidator's default rules unchanged.
     */
    override fun rulesFor(fieldType: FieldType2): List<FieldRule> = super.rulesFor(fieldType)

    /**
     * Publishes the per-field validation result first, then recomputes form validity from every
     * field entered so far.
     */
    fun updateFieldState(viewID: Int, fieldType: FieldType2, text: CharSequence?) {
        val fieldValidationResult = validateField(
            fieldValue = text?.toString(),
            fieldType = fieldType,
            fieldId = viewID
        )

        _fieldState.value = FieldState(
            fieldType = fieldType,
            viewId = viewID,
            validationResult = fieldValidationResult
        )

        // Removing before the conditional add keeps at most one entry per type. It also lets a
        // field that turns invalid or empty drop out: with email and password both valid the form
        // is valid, and clearing the password makes it invalid.
        filledFields.remove(fieldType)
        if (fieldValidationResult.isValid) {
            if (!text.isNullOrEmpty()) {
                filledFields.add(fieldType)
            }
        }

        // filledFields holds a field type only while its latest text passed validation and was
        // non-empty, so the form counts as valid while EMAIL and MATCH_PASSWORD both do. Duplicate
        // entries do not affect containsAll.
        isFormValid.value = filledFields.containsAll(requiredFields)
    }

    /**
     * Delegates to FormValidator's default validation with the same arguments.
     */
    override fun validateField(fieldValue: String?, fieldType: FieldType2, fieldId: Int): FieldValidationResult {
        return super.validateField(
            fieldValue = fieldValue,
            fieldType = fieldType,
            fieldId = fieldId
        )
    }

    /**
     * Runs the token request and sends each failure to exactly one error event. On success it
     * fetches fresh personalization and hands the tokens to completeSignIn.
     */
    private fun authenticate(email: String, password: String, isBiometricEnabledByUser: Boolean) {
        viewModelScope.launch {
            newRelicClient.recordEvent(
                AnalyticsEvent.AuthStateEvent(
                    identityFlow = "Sign In",
                    state = "started"
                )
            )

            authenticationServiceManager.getAccessToken(
                username = email,
                password = password,
                additionalHeaders = emptyMap(),
                flowId = flowId.ifEmpty { null }
            ).onStart {
                // postOrSetValue is used here, unlike the direct assignments in startSignIn.
                _isLoading.postOrSetValue(true)
            }.onCompletion {
                _isLoading.postOrSetValue(false)
            }.collect { result ->
                when (result) {
                    is Failure -> {
                        val error = result.error
                        // A 403 GenericError is checked before PasswordResetError. Any other
                        // failure is classified by its code in handleSignInError.
                        if (error is ApiError.GenericError && error.statusCode == 403) {
                            trackSignInError("Access denied from Akamai")
                            emitAccessDenied()
                        } else if (error is ApiError.PasswordResetError) {
                            trackSignInError("Password reset required")
                            emitPasswordResetRequired()
                        } else {
                            handleSignInError(error)
                        }
                    }

                    is Success -> {
                        // The personalization is fetched with refresh before the completed event
                        // is recorded; only its customer first name is used, for analytics.
                        val personalization = personalizationService.fetchPersonalizationInfo(refresh = true)

                        newRelicClient.recordEvent(
                            AnalyticsEvent.AuthStateEvent(
                                identityFlow = "Sign In",
                                state = "completed"
                            )
                        )

                        completeSignIn(
                            result = result.value,
                            password = password,
                            isBiometricEnabledByUser = isBiometricEnabledByUser,
                            firstName = personalization.customer.firstName
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs in its own coroutine. The IdToken in result.second supplies the user type, email and
     * subject id for the new Account, while the TokenInformation is not read here.
     */
    private fun completeSignIn(result: Pair<TokenInformation, IdToken>, password: String, isBiometricEnabledByUser: Boolean, firstName: String) {
        viewModelScope.launch {
            // Reads the published accountState value, not the currentAccount field, which this
            // local shadows.
            val currentAccount = accountState.value
            val accountType = result.second.user_type
            val accountEmail = result.second.email
            val numericCustomerId = result.second.sub

            // When an account is already shown, its allowsPush setting is carried over and the
            // clear path is taken. Otherwise the new account is saved.
            if (currentAccount != null) {
                val account = Account(
                    userType = accountType,
                    userEmail = accountEmail,
                    externalCustomerId = numericCustomerId,
                    userLoggedStatus = AccountLoggedStatus.AuthenticatedStatus,
                    allowsPush = currentAccount.allowsPush
                )
                clearAccountAndTrack(account, firstName)
            } else {
                val account = Account(
                    userType = accountType,
                    userEmail = accountEmail,
                    externalCustomerId = numericCustomerId,
                    userLoggedStatus = AccountLoggedStatus.AuthenticatedStatus
                )
                saveAccountAndTrack(account, firstName)
            }

            // Set only after the save or clear and its tracking have finished.
            _userIdState.value = numericCustomerId

            // When the user has not enabled biometrics, the prompt event carries the password so
            // the screen can continue. Otherwise sign-in ends with SignInSuccess.
            if (!isBiometricEnabledByUser) {
                _events2.postOrSetValue(SignInEvent.SignInBiometricPromptNeeded(password))
            } else {
                _events2.postOrSetValue(SignInEvent.SignInSuccess)
            }
        }
    }

    /**
     * Order is save, then analytics with encryptionHelper, then the shopper id. The shopper step
     * is skipped when beltatoManager is null, and a null customer id is sent as an empty string.
     */
    private suspend fun saveAccountAndTrack(account: Account, firstName: String) {
        accountUseCase.saveAccount(account)
        sessionAnalytics.trackAccountData(account, firstName, encryptionHelper)
        beltatoManager?.setShopperId(account.externalCustomerId.orEmpty())
    }

    /**
     * Same sequence as saveAccountAndTrack, except accountUseCase.clearAccount receives the new
     * account in place of saveAccount.
     */
    private suspend fun clearAccountAndTrack(account: Account, firstName: String) {
        accountUseCase.clearAccount(account)
        sessionAnalytics.trackAccountData(account, firstName, encryptionHelper)
        beltatoManager?.setShopperId(account.externalCustomerId.orEmpty())
    }

    /**
     * Maps the numeric error code to a tracked message and an event. For example, 2002 records
     * "Account Locked" and posts AccountLocked, while code 1234 with message "Oops" records "Code
     * 1234 Message Oops" and posts GenericError.
     */
    private fun handleSignInError(error: ApiError) {
        when (error.code) {
            2000 -> {
                trackSignInError("Wrong credentials")
                emitWrongCredentials()
            }
            2002 -> {
                trackSignInError("Account Locked")
                emitAccountLocked()
            }
            2003 -> {
                trackSignInError("Temporary Account Locked")
                emitTemporaryAccountLocked()
            }
            else -> {
                trackSignInError(String.format("Code %d Message %s", error.code, error.message))
                emitGenericError()
            }
        }
    }

    /**
     * Each emit helper posts one fixed SignInEvent object to events2.
     */
    private fun emitAccessDenied() {
        _events2.postOrSetValue(SignInEvent.AccessDenied)
    }

    private fun emitAccountLocked() {
        _events2.postOrSetValue(SignInEvent.AccountLocked)
    }

    private fun emitTemporaryAccountLocked() {
        _events2.postOrSetValue(SignInEvent.TemporaryAccountLocked)
    }

    private fun emitGenericError() {
        _events2.postOrSetValue(SignInEvent.GenericError)
    }

    private fun emitWrongCredentials() {
        _events2.postOrSetValue(SignInEvent.WrongCredentials)
    }

    private fun emitPasswordResetRequired() {
        _events2.postOrSetValue(SignInEvent.PasswordResetRequired)
    }

    /**
     * Records under the "Sign In" flow with an "error " prefix; for example, "Wrong credentials"
     * becomes "error Wrong credentials".
     */
    private fun trackSignInError(errorMessage: String) {
        newRelicClient.recordEvent(
            AnalyticsEvent.AuthStateEvent(
                identityFlow = "Sign In",
                state = String.format("error %s", errorMessage)
            )
        )
    }
}
