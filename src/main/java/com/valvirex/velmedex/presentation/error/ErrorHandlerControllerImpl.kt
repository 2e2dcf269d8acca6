/*
 * Turns error events from an ErrorHandler into an error fragment that is added to or removed from
 * one container in a screen's fragment manager. initialize must run first: it stores its
 * collaborators in nullable fields, registers fragment lifecycle callbacks and subscribes to error
 * and success events. Connection, server and authorization errors record a breadcrumb and add the
 * fragment, while navigation, success events and unmatched events remove it. A RefreshSession
 * event collects the session refresh flow, retrying on success and showing a server error on
 * failure. On destroy the observer unregisters the callbacks and clears the fields, so later calls
 * find null collaborators and do nothing.
 */
package com.valvirex.velmedex.presentation.error

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import errorhandling.ErrorCode
import errorhandling.ErrorHandler
import errorhandling.ErrorHandlerFragmentLifecycleCallbacks
import account.AccountUseCase
import session.AuthenticationServiceManager
import session.BagState
import settings.AppSettings
import errors.ErrorEvent
import com.valvirex.velmedex.barclays.domain.utils.result.Failure as FailureResult
import com.valvirex.velmedex.barclays.domain.utils.result.Result as ResultWrapper
import com.valvirex.velmedex.barclays.domain.utils.result.Success as SuccessResult
import monitoring.NewRelicClient
import breadcrumbs.ErrorBreadcrumb

class ErrorHandlerControllerImpl : ErrorHandlerController {

    private var fragmentManager: FragmentManager? = null
    private var errorHandler: ErrorHandler? = null
    private var accountUseCase: AccountUseCase? = null
    private var sessionManager: BagState? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var authenticationServiceManager: AuthenticationServiceManager? = null
    private var featureFlagHelper: AppSettings? = null
    private var newRelicClient: NewRelicClient? = null
    /**
     * Reading this before initialize assigns it throws IllegalStateException, so
     * removeErrorFragment and showErrorFragment depend on initialize having run.
     */
    private var containerErrorFragment by Delegates.notNull<Int>()

    private lateinit var errorHandlerFragmentLifecycleCallbacks: ErrorHandlerFragmentLifecycleCallbacks

    @Suppress("LongMethod")
    override fun initialize(
        fragmentManager: FragmentManager,
        containerErrorFragment: Int,
        errorHandler: ErrorHandler,
        lifecycleOwner: LifecycleOwner,
        navController: NavController,
        authenticationServiceManager: AuthenticationServiceManager,
        featureFlagHelper: AppSettings,
        newRelicClient: NewRelicClient,
        accountUseCase: AccountUseCase,
        sessionManager: BagState?,
        onMessage: ((String?) -> Unit)?,
        onAction: (() -> Unit)?
    ) {
        this.fragmentManager = fragmentManager
        this.containerErrorFragment = containerErrorFragment
        this.errorHandler = errorHandler
        this.lifecycleOwner = lifecycleOwner
        this.accountUseCase = accountUseCase
        this.sessionManager = sessionManager
        this.authenticationServiceManager = authenticationServiceManager
        this.featureFlagHelper = featureFlagHelper
        this.newRelicClient = newRelicClient

        // Built from the same errorHandler, so fragment lifecycle changes reach the handler that
        // produces the events below.
        errorHandlerFragmentLifecycleCallbacks = ErrorHandlerFragmentLifecycleCallbacks(errorHandler)

        // Passing true makes the callbacks fire for nested child fragments as well as top-level
        // ones.
        fragmentManager.registerFragmentLifecycleCallbacks(
            errorHandlerFragmentLifecycleCallbacks,
            true
        )

        // Any navigation to a new destination clears a visible error screen, so it never carries
        // over to another page.
        navController.addOnDestinationChangedListener { _, _, _ ->
            removeErrorFragment()
        }

        errorHandler.errorEvents().observe(lifecycleOwner, { errorEvent ->
            when (errorEvent) {
                is ErrorEvent.PoorConnection -> {
                    showErrorFragment(ErrorCode.POOR_CONNECTION, errorEvent)
                }
                is ErrorEvent.ServerError -> {
                    showErrorFragment(ErrorCode.SERVER_ERROR, errorEvent)
                }
                is ErrorEvent.AuthorizationCancelled -> {
                    showErrorFragment(ErrorCode.AUTHORIZATION_CANCELLED, errorEvent)
                }
                is ErrorEvent.Dismissed -> {
                    // Dismissed passes null so the receiver can clear whatever message it is
                    // showing.
                    onMessage?.invoke(null)
                }
                is ErrorEvent.Message -> {
                    onMessage?.invoke(errorEvent.text)
                }
                is ErrorEvent.Action -> {
                    onAction?.invoke()
                }
                is ErrorEvent.RefreshSession -> {
                    refreshSession()
                }
                else -> {
                    removeErrorFragment()
                }
            }
        })

        // lifecycleObserver is a property initialised at construction, so it already exists here
        // even though it is declared further down.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        errorHandler.successEvents().observe(lifecycleOwner, {
            // Any success signal clears a visible error screen
            removeErrorFragment()
        })
    }

    /**
     * Returns false once onDestroy has cleared lifecycleOwner, which blocks every later
     * transaction.
     */
    private fun isAtLeastResumed(): Boolean = lifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) ?: false

    private fun removeErrorFragment() {
        fragmentManager?.findFragmentById(containerErrorFragment)?.let { fragment ->
            if (isAtLeastResumed()) {
                fragmentManager
                    ?.beginTransaction()
                    ?.apply {
                        remove(fragment)
                        commit()
                    }
            }
        }
    }

    private val lifecycleObserver = object : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            // Unregistering has to go through fragmentManager, so it happens before that field is
            // cleared.
            fragmentManager?.unregisterFragmentLifecycleCallbacks(errorHandlerFragmentLifecycleCallbacks)
            fragmentManager = null
            errorHandler = null
            // Same ordering as above: the observer is removed through lifecycleOwner before it is
            // set to null.
            lifecycleOwner?.lifecycle?.removeObserver(this)
            lifecycleOwner = null
            authenticationServiceManager = null
            featureFlagHelper = null
            accountUseCase = null
            sessionManager = null
            newRelicClient = null
        }
    }

    override fun retry() {
        errorHandler?.retry()
    }

    private fun refreshSession() {
        // launch returns a Job, so the elvis fallback runs only when lifecycleOwner is null; a
        // null sessionManager inside the coroutine just does nothing.
        lifecycleOwner?.lifecycleScope?.launch {
            sessionManager?.refreshSession()?.collect(StatusFlowCollector(this@ErrorHandlerControllerImpl))
        } ?: showErrorFragment(
            ErrorCode.SERVER_ERROR,
            ErrorEvent.ServerError("error refreshing sessionId.")
        )
    }

    private fun leaveBreadcrumb(error: ErrorEvent, code: String) {
        lifecycleOwner?.lifecycleScope?.launch {
            // The field is read when the coroutine runs, so a destroy that happens in between
            // makes the breadcrumb a no-op.
            val newRelicClient = newRelicClient ?: return@launch
            newRelicClient.recordBreadcrumb(
                ErrorBreadcrumb(
                    error = error,
                    code = code,
                    stackTrace = stackTraceToString(error.throwable),
                    status = getAccountStatusString()
                )
            )
        }
    }

    /**
     * Uses the analytics status only when the status's string form is not blank; a missing
     * account, status or analytics value falls back to the fixed text.
     */
    private suspend fun getAccountStatusString(): String =
        accountUseCase
            ?.getAccount()
            ?.userLoggedStatus?.let {
                if (it.toString().isNotBlank())
                    it.sessionRecognitionStatusAnalytics
                else null
            } ?: "Unable to get AccountStatus"

    /**
     * printStackTrace writes the full trace, including causes, into the in-memory buffer instead
     * of stderr.
     */
    private fun stackTraceToString(throwable: Throwable): String {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        throwable.printStackTrace(pw)

        return sw.toString()
    }

    /**
     * Bridges the refresh flow back to the controller: each Success emission calls retry, and each
     * Failure shows a server error built from the failure's own event.
     */
    private class StatusFlowCollector(private val impl: ErrorHandlerControllerImpl) : FlowCollector<ResultWrapper<Unit, ErrorEvent>> {
        override suspend fun emit(value: ResultWrapper<Unit, ErrorEvent>) {
            when (value) {
                is SuccessResult -> impl.retry()
                is FailureResult -> impl.showErrorFragment(
                    ErrorCode.SERVER_ERROR,
                    value.error
                )
            }
        }
    }

    private fun showErrorFragment(errorCode: ErrorCode, errorEvent: ErrorEvent) {
        // The breadcrumb is recorded even when no fragment ends up being added.
        leaveBreadcrumb(errorEvent, errorCode.name)

        val errorMessage: String = buildErrorMessage(errorEvent)
        val fragment = fragmentManager?.findFragmentById(containerErrorFragment)
        // Adds only when the container is empty, so a second error while one is shown does not
        // stack another fragment; it also adds only while resumed.
        if (fragment == null && isAtLeastResumed()) {
            fragmentManager
                ?.beginTransaction()
                ?.apply {
                    add(
                        containerErrorFragment,
                        ErrorFragment.newInstance(errorCode, errorMessage),
                        ERROR_FRAGMENT_TAG
                    )
                    commit()
                }
        }
    }

    /**
     * For example, code 500 with message Timeout gives "CODE: 500 \nMESSAGE: Timeout", with the
     * newline splitting the two parts.
     */
    private fun buildErrorMessage(errorEvent: ErrorEvent): String =
        "CODE: ${errorEvent.code} \nMESSAGE: ${errorEvent.message}"

    companion object {
        /**
         * Attached when the fragment is added, but lookups in this class find the fragment by
         * container id, not by this tag.
         */
        private const val ERROR_FRAGMENT_TAG = "ERROR_FRAGMENT_TAG"
    }
}
