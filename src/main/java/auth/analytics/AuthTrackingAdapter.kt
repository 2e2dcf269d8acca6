/*
 * Implements the PayPal auth SDK's ITracker by stamping each incoming TrackingEvent with the
 * tenant name, a fixed SDK version and app name, and two identifiers read from the client config's
 * risk data. It then forwards the same event object to the app's AnalyticsTracker. Click, Error
 * and Impression events receive identical fields, and an event matching none of these branches is
 * forwarded untouched.
 */
package auth.analytics

import com.paypal.android.platform.authsdk.authcommon.analytics.ITracker
import com.paypal.android.platform.authsdk.authcommon.analytics.TrackingEvent
import com.paypal.android.platform.authsdk.authcommon.model.ClientConfig
import com.paypal.android.platform.authsdk.authcommon.utils.toJsonDataId
import tracking.AnalyticsTracker

/**
 * Adapter Pattern : Responsible for mapping PayPal ITracker into our AnalyticsTracker
 */
class AuthTrackingAdapter(
    private val tracker: AnalyticsTracker,
    private val config: ClientConfig
) : ITracker {

    /**
     * The event is mutated in place through its setters, so the object handed to
     * tracker.trackEvent is the one the SDK passed in.
     */
    override fun onTrackEvent(event: TrackingEvent) {
        when (event) {
            is TrackingEvent.Click -> {
                event.apply {
                    tenant = config.tenant.name
                    authSdkVersion = "auth-sdk-thirdParty-1.4.0"
                    appName = "com.paypal.thirdpartysdk"
                    // deviceId and appGuid are looked up by key in riskData through toJsonDataId
                    // on every event rather than cached.
                    deviceId = config.riskData.toJsonDataId("android_id")
                    appGuid = config.riskData.toJsonDataId("app_guid")
                }
            }
            is TrackingEvent.Error -> {
                event.apply {
                    tenant = config.tenant.name
                    authSdkVersion = "auth-sdk-thirdParty-1.4.0"
                    appName = "com.paypal.thirdpartysdk"
                    deviceId = config.riskData.toJsonDataId("android_id")
                    appGuid = config.riskData.toJsonDataId("app_guid")
                }
            }
            is TrackingEvent.Impression -> {
                event.apply {
                    tenant = config.tenant.name
                    authSdkVersion = "auth-sdk-thirdParty-1.4.0"
                    appName = "com.paypal.thirdpartysdk"
                    deviceId = config.riskData.toJsonDataId("android_id")
                    appGuid = config.riskData.toJsonDataId("app_guid")
                }
            }
        }
        // This call runs after the when block for every event, whether or not a branch matched.
        tracker.trackEvent(event)
    }
}
