/*
 * Turns each monitoring event variant into a flat map of string properties and picks the name it
 * is reported under. Most variants give two fields. The name switch names only three variants and
 * sends every other one to a shared default.
 */
package app.analytics5

import monitoringevents.AnalyticsEvent

fun AnalyticsEvent.toProperties(): Map<String, String> {
    return when (this) {
        is AnalyticsEvent.ResponseCode -> mapOf("response_code" to this.responseCode)
        is AnalyticsEvent.SessionIdStatus -> mapOf("source" to this.source) + mapOf("status" to this.status)
        is AnalyticsEvent.AuthStateEvent -> mapOf("source" to this.identityFlow) + mapOf("state" to this.state)
        is AnalyticsEvent.BagCustom -> mapOf("source" to this.source) + mapOf("state" to this.state)
        is AnalyticsEvent.NetworkCustom -> mapOf("network_source" to this.networkSource) + mapOf("network_type" to this.networkType)
        is AnalyticsEvent.TrackEvent -> mapOf("source" to this.source) + mapOf("state" to this.state)
        is AnalyticsEvent.ErrorEvent -> mapOf("error" to this.error)
    }
}
/**
 * ResponseCode, AuthStateEvent, TrackEvent and ErrorEvent all fall to the login status name.
 */
val AnalyticsEvent.eventName: String
    get() = when (this) {
        is AnalyticsEvent.BagCustom -> "NativeMobileBagCustomEvent"
        is AnalyticsEvent.NetworkCustom -> "NativeMobileNetworkCustomEvent"
        is AnalyticsEvent.SessionIdStatus -> "SessionIdStatus"
        else -> "NativeMobileLoginStatus"
    }
