/*
 * Refreshes the session token according to the account's stored logged status and reports the
 * outcome only through the two callbacks registered with setCallbacks. handleAccountStatus is the
 * single public entry point: it picks one of five refresh routines, and most of them collect a
 * result flow and, on Failure, step down to a weaker session. For example, a failed authenticated
 * refresh falls back to the current token, then to a recognized token fetched by external customer
 * ID, and then to an anonymous token. When the domain is protected, that descent stops before the
 * recognized step and an error is reported instead. The callbacks and recognizedRetryInProgress
 * are mutable state shared by all routines, so setCallbacks has to run before handleAccountStatus
 * or every outcome is dropped.
 */
package app.auth3

import app.account.session.AccountSessionCoordinator
import app.account.session.LoggedStatusResolver
import app.analytics4.NewRelicTracker
import app.authentication.sdk.AuthenticationClient
import app.authentication.sdk.SessionManager
import app.authentication.sdk.SessionRefresher
import app.authentication.sdk.UnauthenticatedAuthenticator
import com.valvirex.velmedex.domain.home.profile.account.model.Account
import com.valvirex.velmedex.domain.home.account.model.AccountLoggedStatus
import com.valvirex.velmedex.barclays.domain.session.model.IdToken
import com.google.gson.JsonObject
import app.analytics.errors.TokenRefreshFailureError
import monitoringevents.AnalyticsEvent
import kotlinx.coroutines.flow.onStart
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success

class SessionAuthenticator(
    private val authenticationServiceManager: AuthenticationClient,
    private val unauthenticatedTokenServiceManager: UnauthenticatedAuthenticator,
    private val refreshTokenServiceManager: SessionRefresher,
    private val sessionServiceManager: SessionManager,
    private val signedInStatusUseCase: LoggedStatusResolver,
    private val accountUseCase: AccountSessionCoordinator,
    private val newRelicClient: NewRelicTracker
) {

    /**
     * Stays null until setCallbacks runs; every call site uses ?.invoke, so an unset callback
     * makes success pass silently.
     */
    private var successCallback: (() -> Unit)? = null
    /**
     * Receives a numeric code and a message; the codes are either the fixed ones chosen in this
     * class or the ApiError code passed through by handleRefreshError.
     */
    private var errorCallback: ((Int, String?) -> Unit)? = null
    /**
     * True only while handleRefreshError is re-running refreshRecognizedToken, so that a second
     * 3001 or 3002 ends the loop instead of recursing.
     */
    private var recognizedRetryInProgress = false

    /**
     * Returns nothing; the result arrives through the callbacks, and the when covers all five
     * AccountLoggedStatus values.
     */
    suspend fun handleAccountStatus(isProtectedDomain: Boolean) {
        when (signedInStatusUseCase.fetchSignedInStatus()) {
            AccountLoggedStatus.AnonymousStatus -> refreshAnonymousToken()
            AccountLoggedStatus.AuthenticatedStatus -> refreshAuthenticatedToken(isProtectedDomain)
            AccountLoggedStatus.GuestStatus -> refreshGuestToken(isProtectedDomain)
            AccountLoggedStatus.RecognizedGuestStatus -> refreshRecognizedGuestToken(isProtectedDomain)
            AccountLoggedStatus.RecognizedAuthenticatedStatus -> refreshRecognizedAuthenticatedToken(isProtectedDomain)
        }
    }

    private suspend fun refreshAuthenticatedToken(protectedDomain: Boolean) {
        // onStart logs "started" before the upstream flow runs, and each emitted result is handled
        // separately, so several emissions can fire several callbacks.
        refreshTokenServiceManager.refreshAuthTokenOnExpiry().onStart {
            logAuthEvent("Authenticated token refresh", "started")
        }.collect {
            when (it) {
                is Failure -> {
                    logRefreshError("Authenticated token refresh", it.error)
                    // A failed refresh reports nothing yet; the current-token path below decides
                    // the final outcome.
                    handleReturningCustomer(protectedDomain)
                }
                is Success -> {
                    logAuthEvent("Authenticated token refresh", "completed")
                    successCallback?.invoke()
                }
            }
        }
    }

    private suspend fun handleReturningCustomer(protectedDomain: Boolean) {
        authenticationServiceManager.getCurrentToken().onStart {
            logAuthEvent("Returning customer", "started")
        }.collect {
            when (it) {
                is Failure -> {
                    logRefreshError("Returning customer", it.error)
                    // Sign-in-required and password-reset errors get dedicated handling, and every
                    // other ApiError goes through handleErrorResponse with code 1007.
                    when (val error = it.error) {
                        is ApiError.SignInRequiredError -> handleSignInRequired(protectedDomain, error)
                        is ApiError.PasswordResetError -> handlePasswordResetRequired(error)
                        else -> handleErrorResponse(protectedDomain, error)
                    }
                }
                is Success -> {
                    logAuthEvent("Returning customer", "completed")
                    successCallback?.invoke()
                }
            }
        }
    }

    private fun handlePasswordResetRequired(error: ApiError.PasswordResetError) {
        // The nested template yields the event name "error Password reset required".
        logAuthEvent("Returning customer", "error ${"Password reset required"}")
        // Reported directly with the error's own message, with no fallback to a recognized token
        // even on an unprotected domain.
        errorCallback?.invoke(1008, error.message)
    }

    private suspend fun handleErrorResponse(protectedDomain: Boolean, error: ApiError) {
        logAuthEvent(
            "Returning customer",
            "error %s".format("Code %d Message %s".format(error.code, error.message ?: ""))
        )
        fallbackToRecognized(
            protectedDomain,
            1007,
            "Invalid Refresh Token",
            "Returning customer"
        )
    }

    private suspend fun fallbackToRecognized(
        protectedDomain: Boolean,
        errorCode: Int,
        errorMessage: String,
        sourceLog: String
    ) {
        // On a protected domain the caller gets the supplied code at once; otherwise a recognized
        // token is tried, and that attempt reports its own result through the callbacks.
        if (protectedDomain) {
            errorCallback?.invoke(errorCode, errorMessage)
        } else {
            refreshRecognizedToken()
            // Logged only after refreshRecognizedToken has finished collecting, so this event
            // follows that attempt's own events.
            logAuthEvent(sourceLog, "Moving user to Recognized")
        }
    }

    private suspend fun handleSignInRequired(
        protectedDomain: Boolean,
        error: ApiError.SignInRequiredError,
    ) {
        // For flowId "abc" this logs "error Sign in required FlowId abc".
        logAuthEvent("Returning customer", "error ${"Sign in required FlowId ${error.flowId}"}")
        logAuthEvent("Reauthenticate User", "started")
        // The message and flowId are packed into one JSON object string because the error callback
        // takes only a single String.
        val errorJson = JsonObject().apply {
            addProperty("message", error.message)
            addProperty("flowId", error.flowId)
        }.toString()
        fallbackToRecognized(protectedDomain, 1006, errorJson, "Returning customer")
    }

    private suspend fun refreshRecognizedAuthenticatedToken(protectedDomain: Boolean) {
        // A protected domain never attempts the refresh for this status and fails with 1007
        // immediately.
        if (protectedDomain) {
            logAuthEvent("Recognized Token Refresh", "Sign in needed error")
            errorCallback?.invoke(1007, "Invalid Refresh Token")
        } else {
            refreshTokenServiceManager.refreshAuthToken().onStart {
                logAuthEvent("Recognized Token Refresh", "started")
            }.collect {
                when (it) {
                    is Failure -> {
                        logRefreshError("Recognized Token Refresh", it.error)
                        // Only GenericError carries the 3000-series codes that handleRefreshError
                        // branches on; any other error type ends with 1003.
                        if (it.error is ApiError.GenericError) {
                            handleRefreshError(it.error)
                        } else {
                            errorCallback?.invoke(1003, "Couldn't refresh Recognized token")
                        }
                    }
                    is Success -> {
                        successCallback?.invoke()
                        logAuthEvent("Recognized Token Refresh", "completed")
                    }
                }
            }
        }

    }

    private suspend fun refreshRecognizedToken() {
        logAuthEvent("Getting Recognized Token", "started")
        // Without a stored external customer ID no recognized token can be requested, so the user
        // drops to an anonymous token and this method returns early.
        val externalCustomerId = accountUseCase.fetchAccount()?.externalCustomerId
            ?: run {
                refreshAnonymousToken()
                logAuthEvent("Getting Recognized Token", "Moving user to Anonymous")
                logRefreshError(
                    "Getting Recognized Token",
                    ApiError.GenericError("External Customer ID is null")
                )
                return
            }
        unauthenticatedTokenServiceManager.authenticateWithExternalId(externalCustomerId)
            .collect {
                when (it) {
                    is Failure -> {
                        logRefreshError("Getting Recognized Token", it.error)
                        if (it.error is ApiError.GenericError) {
                            handleRefreshError(it.error)
                        } else {
                            errorCallback?.invoke(1003, "Couldn't retrieve new Recognized token")
                        }
                    }
                    is Success -> {
                        // The second element of the success pair is the IdToken, which may be
                        // null.
                        val idToken = it.value.second
                        if (idToken != null) {
                            val status = signedInStatusUseCase.fetchSignedInStatus()
                            // The account is rewritten from the token unless the status is already
                            // RecognizedAuthenticatedStatus.
                            if (status != AccountLoggedStatus.RecognizedAuthenticatedStatus) updateAccountFromIdToken(
                                idToken
                            )
                            successCallback?.invoke()
                            logAuthEvent("Getting Recognized Token", "completed")
                        } else {
                            // A success without an IdToken is still reported as failure 1003.
                            errorCallback?.invoke(1003, "Couldn't retrieve new Recognized token")
                            logRefreshError(
                                "Getting Recognized Token",
                                ApiError.GenericError("IdToken is null")
                            )
                        }
                    }
                }
            }
    }

    private suspend fun handleRefreshError(apiError: ApiError) {
        when (apiError.code) {
            // 3000 and 3003 downgrade to an anonymous token, which reports through the callbacks
            // itself.
            3000, 3003 -> {
                logAuthEvent("Recognized Token Refresh", "Moving user to Anonymous")
                refreshAnonymousToken()
            }
            // refreshRecognizedToken sends GenericError failures back here, so a repeated 3001 or
            // 3002 during that retry goes to the caller instead of retrying again.
            3001, 3002 -> if (recognizedRetryInProgress) {
                errorCallback?.invoke(apiError.code, apiError.message.orEmpty())
            } else {
                recognizedRetryInProgress = true
                // finally clears the flag even if the retry throws or is cancelled, so a later
                // refresh can retry again.
                try {
                    refreshRecognizedToken()
                } finally {
                    recognizedRetryInProgress = false
                }
            }
            else -> errorCallback?.invoke(apiError.code, apiError.message.orEmpty())
        }
    }

    private suspend fun refreshAnonymousToken() {
        unauthenticatedTokenServiceManager.getUnauthenticatedToken().onStart {
            logAuthEvent("Getting Anonymous Token", "started")
        }.collect {
            when (it) {
                is Failure -> {
                    logRefreshError("Getting Anonymous Token", it.error)
                    errorCallback?.invoke(1003, "Couldn't retrieve new Anonymous token")
                }
                is Success -> {
                    logAuthEvent("Getting Anonymous Token", "completed")
                    val status = signedInStatusUseCase.fetchSignedInStatus()
                    // An account is created from the new token only when the stored status is not
                    // already anonymous; the success callback fires either way.
                    if (status != AccountLoggedStatus.AnonymousStatus) createAccountForIdToken(it.value.second)

                    successCallback?.invoke()
                }
            }
        }
    }

    private suspend fun refreshRecognizedGuestToken(protectedDomain: Boolean) {
        if (protectedDomain) {
            logAuthEvent("Recognized Guest Token Refresh", "Sign in needed error")
            errorCallback?.invoke(1007, "Invalid Refresh Token")
        } else {
            refreshTokenServiceManager.refreshAuthToken().onStart {
                logAuthEvent("Recognized Guest Token Refresh", "started")
            }.collect {
                when (it) {
                    is Failure -> {
                        logRefreshError("Recognized Guest Token Refresh", it.error)
                        logAuthEvent("Recognized Guest Token Refresh", "Moving user to Recognized")
                        // Unlike the recognized-authenticated path, any failure here, whatever its
                        // error type, moves straight to a recognized token.
                        refreshRecognizedToken()
                    }
                    is Success -> {
                        logAuthEvent("Recognized Guest Token Refresh", "completed")
                        successCallback?.invoke()
                    }
                }
            }
        }

    }

    private suspend fun refreshGuestToken(protectedDomain: Boolean) {
        refreshTokenServiceManager.refreshAuthTokenSilently().onStart {
            logAuthEvent("Guest Token Refresh", "started")
        }.collect {
            when (it) {
                is Failure -> {
                    logRefreshError("Guest Token Refresh", it.error)
                    // A failed silent refresh uses the same 1007 or recognized fallback as the
                    // returning-customer path.
                    fallbackToRecognized(
                        protectedDomain,
                        1007,
                        "Invalid Refresh Token",
                        "Guest Token Refresh"
                    )
                }
                is Success -> {
                    logAuthEvent("Guest Token Refresh", "completed")
                    successCallback?.invoke()
                }
            }
        }
    }

    private suspend fun createAccountForIdToken(idToken: IdToken?) {
        // Stores the token's sub as the unknown shopper ID before saving an account whose logged
        // status is set to AnonymousStatus.
        sessionServiceManager.setUnknownShopperId(idToken?.sub.toString())

        val account = Account(
            userType = idToken?.user_type,
            userLoggedStatus = AccountLoggedStatus.AnonymousStatus,
        )
        accountUseCase.saveAccount(account)
    }

    private suspend fun updateAccountFromIdToken(idToken: IdToken) {
        val savedAccount = accountUseCase.fetchAccount()

        // Prefer the token's email, falling back to the stored one
        val updatedEmail: String? = if (idToken.email.isNullOrBlank()) {
            savedAccount?.userEmail
        } else {
            idToken.email
        }

        // The status comes from getLoggedStatus rather than fetchSignedInStatus, which the
        // dispatch code uses.
        val signedInStatus = signedInStatusUseCase.getLoggedStatus()

        val account = Account(
            userType = idToken.user_type,
            userEmail = updatedEmail,
            externalCustomerId = idToken.sub,
            userLoggedStatus = signedInStatus,
            newAccount = false,
        )
        // The rebuilt account, with externalCustomerId taken from the token's sub and newAccount
        // false, is handed to clearAccount.
        accountUseCase.clearAccount(account)
    }

    /**
     * Replaces both callbacks together; each later outcome goes only to the most recently
     * registered pair.
     */
    fun setCallbacks(
        successCallback: (() -> Unit),
        errorCallback: ((Int, String?) -> Unit)
    ) {
        this.successCallback = successCallback
        this.errorCallback = errorCallback
    }

    /**
     * Records an AuthStateEvent whose first field names the refresh path and whose second names
     * the step or outcome.
     */
    private fun logAuthEvent(customerStatus: String, eventName: String) {
        newRelicClient.recordEvent(
            AnalyticsEvent.AuthStateEvent(
                customerStatus,
                eventName,
            )
        )
    }

    /**
     * Failures go to the tracker as breadcrumbs carrying the refresh path name and the full
     * ApiError, separate from the state events above.
     */
    private fun logRefreshError(refreshType: String, errorInformation: ApiError) {
        newRelicClient.recordBreadcrumb(
            TokenRefreshFailureError(
                refreshType,
                errorInformation,
            )
        )
    }
}
