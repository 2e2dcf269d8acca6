/*
 * Wraps the shared AppsFlyerLib instance to set up install attribution, receive deep links and
 * report attribution for opened links. SDK callbacks and failures go to a FullStoryLogger, which
 * is gated by the same showLogs flag that switches SDK debug logging. The calls have an order:
 * initialize configures the instance with the key, the listener and the customer user id, and then
 * startDeepLinking starts it and subscribes for deep links.
 */
package app.tracking2

import android.content.Context
import android.net.Uri
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkResult
import java.net.URI

class AttributionTracker(private val showLogs: Boolean) {

    private val logger = FullStoryLogger(showLogs)

    fun initialize(appsFlyerKey: String, context: Context, visitorId: String) {
        // The listener only logs what it receives; a null map or message produces no entries or a
        // "null" line, and nothing is passed back to callers.
        val conversionListener: AppsFlyerConversionListener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {
                conversionData?.forEach { (key, value) ->
                    logger.logInfo("conversion_attribute:  $key = $value")
                }
            }

            override fun onConversionDataFail(errorMessage: String?) {
                logger.logError("error onAttributionFailure :  $errorMessage")
            }

            override fun onAppOpenAttribution(attributionData: Map<String, String>?) {
                attributionData?.forEach { (key, value) ->
                    logger.logDebug("onAppOpen_attribute: $key = $value")
                }
            }

            override fun onAttributionFailure(errorMessage: String?) {
                logger.logError("error onAttributionFailure :  $errorMessage")
            }
        }

        val appsFlyer = AppsFlyerLib.getInstance()
        appsFlyer.setDebugLog(showLogs)
        // visitorId becomes the AppsFlyer customer user id, which ties SDK data to this visitor.
        appsFlyer.setCustomerUserId(visitorId)
        appsFlyer.init(appsFlyerKey, conversionListener, context)
    }

    fun startDeepLinking(context: Context, callbackAction: (String) -> Unit){
        AppsFlyerLib.getInstance().start(context)
        AppsFlyerLib.getInstance().subscribeForDeepLink { onDeepLink(callbackAction, it) }
    }

    /**
     * Only a non-null deepLinkValue reaches callbackAction; a result with no deep link or no value
     * is dropped silently, and the result status is never checked.
     */
    private fun onDeepLink(
        callbackAction: (String) -> Unit,
        deepLinkResult: DeepLinkResult
    ) {
        val deepLinkObj: DeepLink? = deepLinkResult.deepLink
        val deepLinkValue = deepLinkObj?.deepLinkValue
        deepLinkValue?.let { callbackAction(it) }
    }

    /**
     * The Android Uri is rebuilt as a java.net.URI from its string. URI.create throws
     * IllegalArgumentException on a malformed string, which is caught and logged, so a bad link
     * does not escape to the caller.
     */
    fun performAttribution(context: Context, uri: Uri) {
        try {
            AppsFlyerLib.getInstance().performOnAppAttribution(context, URI.create(uri.toString()))
        } catch (e: IllegalArgumentException) {
            logger.logError("error performAttribution :  ${e.message}")
        }
    }

    /**
     * Adds the fixed pid and is_retargeting values, plus c set to tid, to deep-link URLs that the
     * SDK matches against the "contains" string.
     */
    fun addRetargetingParams(tid: String) {
        AppsFlyerLib.getInstance().appendParametersToDeepLinkingURL("contains", mapOf("pid" to "organic_search", "is_retargeting" to "true", "c" to tid))
    }

    /**
     * A null UID becomes an empty string, so callers always get a non-null value.
     */
    fun getAppsFlyerUid(context: Context) : String {
        return AppsFlyerLib.getInstance().getAppsFlyerUID(context) ?: ""
    }
}
