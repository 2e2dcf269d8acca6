/*
 * Shows and removes a full-screen error fragment in one container in response to errors emitted by
 * an ErrorHandler, and records a breadcrumb for each error routed to the error screen.
 * initErrorHandlerController must run first: it stores the collaborators in nullable fields,
 * registers fragment callbacks, and subscribes to the handler's LiveData and to navigation
 * changes. Each error is mapped to a screen type, a credentials request or a password-reset
 * callback, while other values, retry-visibility emissions and destination changes remove the
 * fragment. On the owner's ON_DESTROY the observer unregisters itself and clears the stored
 * references.
 */
package com.valvirex.velmedex.presentation.error

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import app.account.session.AccountSessionCoordinator
import app.analytics.errors.FullScreenErrorDisplayed
import app.analytics4.NewRelicTracker
import app.authentication.sdk.AuthenticationClient
import app.authentication.sdk.SessionManager
import result.ApiError
import kotlinx.coroutines.launch
import optimizely.OptimizelyClient
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.properties.Delegates
import resiliency.ErrorHandler
import resiliency.ResiliencyErrorType as ErrorType
import resiliency.ResiliencyFragmentCallbacks

/**
 *
 * Presenter of [ErrorFragment].
 * inject the dependencies required to control the common errors on the application.
 * inject the [FragmentManager] needed to commit any transaction for show/hide [ErrorFragment].
 * inject the FragmentID to show the error Fragment when it is required.
 * inject the [ErrorHandler] used for commons errors on the app.
 * inject [LifecycleOwner] needed to remove [ResiliencyFragmentCallbacks] on destroy.
 * inject [NewRelicTracker] to submit errors if needed.
 * inject [AccountSessionCoordinator] to get the account status.
 *
 */
class ErrorFragmentPresenter : ErrorHandlerInitializer {
    private var accountUseCase: AccountSessionCoordinator? = null
    private var errorHandler: ErrorHandler? = null
    private var fragmentManager: FragmentManager? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var authenticationServiceManager: AuthenticationClient? = null
    private var featureFlagHelper: OptimizelyClient? = null
    private var newRelicClient: NewRelicTracker? = null
    private var sessionServiceManager: SessionManager? = null

    /**
     * After this runs, every call guarded by a null check on these fields becomes a no-op, so
     * later hide or show requests do nothing.
     */
    private val lifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            // Must run before fragmentManager is nulled, since the reference is needed for the
            // call; the callbacks are initialized by now because this observer is only added
            // inside initErrorHandlerController.
            fragmentManager?.unregisterFragmentLifecycleCallbacks(errorHandlerFragmentLifecycleCallbacks)
            fragmentManager = null
            errorHandler = null
            // Removing itself keeps the owner's lifecycle from holding a reference to the
            // presenter.
            lifecycleOwner?.lifecycle?.removeObserver(this)
            lifecycleOwner = null
            authenticationServiceManager = null
            featureFlagHelper = null
            accountUseCase = null
            sessionServiceManager = null
            newRelicClient = null
        }
    }

    /**
     * True only in RESUMED; STARTED, CREATED or a missing owner all give false.
     */
    private fun isLifecycleResumed(): Boolean {
        return lifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) ?: false
    }

    /**
     * Must be called before hideErrorFragment or showErrorFragment can run, because
     * containerErrorFragment and errorHandlerFragmentLifecycleCallbacks are assigned only here and
     * throw if read earlier.
     */
    override fun initErrorHandlerController(
        fragmentManager: FragmentManager,
        containerErrorFragment: Int,
        errorHandler: ErrorHandler,
        lifecycleOwner: LifecycleOwner,
        navController: NavController,
        authenticationServiceManager: AuthenticationClient,
        featureFlagHelper: OptimizelyClient,
        newRelicClient: NewRelicTracker,
        accountUseCase: AccountSessionCoordinator,
        sessionServiceManager: SessionManager?,
        requestCredentialsForAuthentication: ((requestCode: String?) -> Unit)?,
        requestResetPassword: (() -> Unit)?
    ) {
        this.fragmentManager = fragmentManager
        this.containerErrorFragment = containerErrorFragment
        this.errorHandler = errorHandler
        this.lifecycleOwner = lifecycleOwner
        this.accountUseCase = accountUseCase
        this.sessionServiceManager = sessionServiceManager
        this.authenticationServiceManager = authenticationServiceManager
        this.featureFlagHelper = featureFlagHelper
        this.newRelicClient = newRelicClient

        // Assigned before registration so onDestroy can unregister the same instance; passing true
        // also applies the callbacks to child fragments.
        errorHandlerFragmentLifecycleCallbacks = ResiliencyFragmentCallbacks(errorHandler)
        fragmentManager.registerFragmentLifecycleCallbacks(errorHandlerFragmentLifecycleCallbacks, true)
        // Any navigation, whatever the destination, removes a visible error fragment.
        navController.addOnDestinationChangedListener { _, _, _ -> hideErrorFragment() }
        // Only the three ApiError types below reach the error screen; credential and password
        // cases go to the optional callbacks, where a null callback means the error is ignored,
        // and any other value, including null, hides the screen.
        errorHandler.errorLiveData.observe(
            lifecycleOwner,
            LiveDataFunctionObserver { error ->
                when (error) {
                    is ApiError.PoorConnectionError -> showErrorFragment(
                        ErrorType.POOR_CONNECTION,
                        error
                    )
                    is ApiError.GenericError -> showErrorFragment(
                        ErrorType.SERVER_ERROR,
                        error
                    )
                    is ApiError.AuthorizationCancelledError -> showErrorFragment(
                        ErrorType.AUTHORIZATION_CANCELLED,
                        error
                    )
                    is ApiError.CredentialsRequiredError -> {
                        requestCredentialsForAuthentication?.invoke(null)
                    }
                    is ApiError.SignInRequiredError -> {
                        // Passes the error's credentials, whereas CredentialsRequiredError above
                        // passes null.
                        requestCredentialsForAuthentication?.invoke(error.credentials)
                    }
                    is ApiError.PasswordResetError -> {
                        requestResetPassword?.invoke()
                    }
                    else -> hideErrorFragment()
                }
            })
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        // Every emission, regardless of its value, hides the error fragment.
        errorHandler.retryVisibility.observe(lifecycleOwner, LiveDataFunctionObserver { hideErrorFragment() })
    }

    override fun clearErrorHandler() {
        errorHandler?.clearError()
    }

    /**
     * Runs in lifecycleScope, so the record is dropped if the owner is destroyed while the account
     * lookup suspends; with no owner nothing is launched at all.
     */
    private fun reportErrorToNewRelic(error: ApiError, screenName: String) {
        lifecycleOwner?.lifecycleScope?.launch {
            newRelicClient?.recordBreadcrumb(
                FullScreenErrorDisplayed(
                    error = error,
                    screenType = screenName,
                    throwableStacktrace = error.throwable.formatStackTrace(),
                    accountStatus = loadAccountStatus()
                )
            )
        }
    }

    /**
     * Delegates.notNull throws IllegalStateException if this is read before
     * initErrorHandlerController assigns it.
     */
    private var containerErrorFragment by Delegates.notNull<Int>()

    private lateinit var errorHandlerFragmentLifecycleCallbacks: ResiliencyFragmentCallbacks

    /**
     * Removal happens only while RESUMED, so a hide requested in STARTED leaves the fragment in
     * place.
     */
    private fun hideErrorFragment() {
        val fragmentWithErrorHandler = fragmentManager?.findFragmentById(containerErrorFragment)
        if (fragmentWithErrorHandler != null && isLifecycleResumed()) {
            fragmentManager?.let {
                val  transaction = it.beginTransaction()
                transaction.remove(fragmentWithErrorHandler)
                transaction.commit()
            }
        }
    }

    /**
     * The breadcrumb is recorded before the checks, so a repeated error while the fragment is
     * already shown is still reported but adds no second fragment; adding requires at least
     * STARTED.
     */
    private fun showErrorFragment(screenType: ErrorType, error: ApiError) {
        reportErrorToNewRelic(error, screenType.name)
        val errorMessage = error.formatErrorMessage()
        if (fragmentManager?.findFragmentById(containerErrorFragment) == null &&
            lifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true
        ) {
            fragmentManager?.let {
                it.beginTransaction()
                    .add(
                        containerErrorFragment,
                        ErrorFragment.newInstance(screenType, errorMessage),
                        ERROR_FRAGMENT_TAG
                    )
                    .commit()

            }
        }
    }

    /**
     * Returns sessionRecognitionStatusAnalytics only when a status exists and its string form is
     * not blank; a missing accountUseCase, account or status gives the fallback text.
     */
    private suspend fun loadAccountStatus(): String {
        val userLoggedStatus = accountUseCase?.fetchAccount()?.userLoggedStatus
        return if (userLoggedStatus != null && userLoggedStatus.toString().isNotBlank()) {
            userLoggedStatus.sessionRecognitionStatusAnalytics
        } else {
            "Unable to get AccountStatus"
        }
    }

    /**
     * For code 404 and message "Not found" this yields "CODE: 404 \nMESSAGE: Not found", with a
     * space before the line break.
     */
    private fun ApiError.formatErrorMessage(): String {
        return "CODE: $code " +
                "\n" +
                "MESSAGE: $message"
    }

    /**
     * Captures the full printed trace, including any causes, as one string.
     */
    private fun Throwable.formatStackTrace(): String {
        val sw = StringWriter()
        printStackTrace(PrintWriter(sw))
        return sw.toString()
    }

    companion object {
        private const val ERROR_FRAGMENT_TAG = "ERROR_FRAGMENT_TAG"
    }

}
