/*
 * Asks the session manager for a new session, logs progress events to the tracker and passes the
 * outcome to callbacks the caller registered beforehand. setRefreshCallbacks should run before
 * refreshSessionId. Otherwise the outcome is still tracked, but no one is told about it.
 */
package app.auth3

import app.analytics.errors.NewSessionIdError
import app.analytics4.NewRelicTracker
import app.authentication.sdk.SessionManager
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import monitoringevents.AnalyticsEvent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart

class SessionRefresher(
    private val sessionServiceManager: SessionManager,
    private val newRelicClient: NewRelicTracker,
) {
    private var successCallback: (() -> Unit)? = null
    private var errorCallback: ((Int, String) -> Unit)? = null

    private fun recordRefreshError(error: ApiError) {
        newRelicClient.recordBreadcrumb(NewSessionIdError(error))
    }

    private fun recordRefreshStatus(state: String) =
        newRelicClient.recordEvent(AnalyticsEvent.SessionIdStatus("Session id refresh", state))

    /**
     * Suspends until the flow returned by getNewSession completes. Each emitted result is handled,
     * so a flow that emits several results fires the callbacks several times.
     */
    suspend fun refreshSessionId() {
        sessionServiceManager.getNewSession(null)
            .onStart { recordRefreshStatus("Session id refresh started") }
            .collect { result ->
                when (result) {
                    is Success -> {
                        recordRefreshStatus("Session id refresh completed")
                        successCallback?.invoke()
                    }

                    is Failure -> {
                        recordRefreshStatus("Session id refresh failed")
                        recordRefreshError(result.error)
                        // The caller only sees the fixed code 1002 and this message. The
                        // underlying ApiError goes only to the tracker, as a breadcrumb.
                        errorCallback?.invoke(1002, "Couldn't retrieve new session id")
                    }
                }
            }
    }

    fun setRefreshCallbacks(
        successCallback: () -> Unit,
        errorCallback: (Int, String) -> Unit
    ) {
        this.successCallback = successCallback
        this.errorCallback = errorCallback
    }
}
