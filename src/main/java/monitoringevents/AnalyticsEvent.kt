package monitoringevents

/**
 * Custom events sent to the monitoring tracker; app.analytics5 gives each its event name and
 * properties.
 */
sealed class AnalyticsEvent {
    data class ResponseCode(val responseCode: String) : AnalyticsEvent()

    data class SessionIdStatus(val source: String, val status: String) : AnalyticsEvent()

    data class AuthStateEvent(val identityFlow: String, val state: String) : AnalyticsEvent()

    data class BagCustom(val source: String, val state: String) : AnalyticsEvent()

    data class NetworkCustom(val networkSource: String, val networkType: String) : AnalyticsEvent()

    data class TrackEvent(val source: String, val state: String) : AnalyticsEvent()

    data class ErrorEvent(val error: String) : AnalyticsEvent()
}
