/*
 * Builds PayPal auth SDK tracking events, either impressions or errors, from an event name, an
 * outcome and optional details.
 */
package tracking

import com.paypal.android.platform.authsdk.authcommon.analytics.TrackingEvent

internal object TrackingEventFactory {
    fun createImpression(
        eventName: String,
        outcome: String,
        infoMsg: String? = "",
        correlationId: String? = ""
    ): TrackingEvent {
        return TrackingEvent.Impression(eventName, outcome, infoMsg, correlationId = correlationId)
    }

    fun createError(
        eventName: String,
        outcome: String,
        errorMessage: String?,
        errorCode: String?,
        correlationId: String?
    ): TrackingEvent {
        // A null error message becomes "error", and the message is passed before the outcome here,
        // unlike in the impression call.
        return TrackingEvent.Error(
            eventName,
            errorMessage ?: "error",
            outcome,
            errorCode = errorCode,
            correlationId = correlationId
        )
    }
}
