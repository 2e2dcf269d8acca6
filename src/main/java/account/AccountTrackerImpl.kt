/*
 * Turns account-screen tracking calls into analytics records. Each method builds one event object
 * from its arguments, or from fixed strings such as "Account", and passes it to AnalyticsStorage.
 * Three methods go through logView and the rest through logEvent. Only trackAccountUpdated does a
 * second step: after its event it saves a list of user attribute keys. The class keeps no state
 * beyond the storage reference, so calls can arrive in any order.
 */
package account

import app.analytics.storage.AnalyticsStorage
import analytics.events2.AnalyticsEvent
import analytics.events2.BiometricAnalyticsEvent
import analytics.events2.BrandEvent
import analytics.events2.BrandPageTypeEvent
import analytics.events2.BuyItAgainEvent
import analytics.events2.PageEvent
import experiments.AbTestVariation
import signin.SignInUpEvent

internal class AccountTrackerImpl(
    private val analyticsService: AnalyticsStorage
) : AccountTracking {

    /**
     * Passes ten fixed attribute key names, all ending in "_app", to saveKeys in one call. The
     * method takes no input and rebuilds the list on every call.
     */
    private fun sendUserAttributes() {
        val attributes = listOf(
            "cardholder_status_app",
            "email_address_app",
            "first_name_app",
            "has_gapcash_app",
            "has_rewards_app",
            "has_supercash_app",
            "last_name_app",
            "mtl_status_app",
            "signin_status_app",
            "ext_customer_id_app"
        )
        analyticsService.saveKeys(attributes)
    }
    private fun sendAccountEvent(accountEvent: AnalyticsEvent) = analyticsService.logEvent(accountEvent)
    private fun sendSignInUpEvent(signInUpEvent: SignInUpEvent) = analyticsService.logEvent(signInUpEvent)

    /**
     * This method is not declared in AccountTracking, so it can only be reached through the
     * concrete class. It logs a page view rather than an event.
     */
    fun trackCustomPage(pageType: String, pageName: String) {
        analyticsService.logView(PageEvent.PageView(pageType, pageName))
    }

    /**
     * Sends a BiometricLoginUsed record carrying brandApp and pageName through logView, the same
     * channel the page views use.
     */
    override fun trackBrandPageView(brandApp: String, pageName: String) {
        analyticsService.logView(BiometricAnalyticsEvent.BiometricLoginUsed(brandApp, pageName))
    }

    override fun trackScreenLocation(screen: String, location: String) {
        sendAccountEvent(AnalyticsEvent.FavoritesTapped(screen, location))
    }

    override fun trackAccountView() {
        sendAccountEvent(AnalyticsEvent.PaymentMethodsTapped("Account"))
    }

    /**
     * Logs a SignOutTapped event tagged "Account" first and then saves the user attribute keys, so
     * every call produces both the event and the key save.
     */
    override fun trackAccountUpdated() {
        sendAccountEvent(AnalyticsEvent.SignOutTapped("Account"))
        sendUserAttributes()
    }

    override fun trackAccountTap() {
        sendAccountEvent(AnalyticsEvent.FeedbackTapped)
    }

    override fun trackBrandCode(brandCode: String) {
        analyticsService.logEvent(BrandEvent.BrandCode(brandCode))
    }

    override fun trackPageEvent(pageType: String, pageName: String) {
        analyticsService.logView(PageEvent.PageAction(pageType, pageName))
    }

    override fun trackAccountReset() {
        sendAccountEvent(AnalyticsEvent.MyOrdersTapped)
    }

    override fun trackSignInUpView() {
        sendSignInUpEvent(SignInUpEvent.SignInTappedEvent("Account"))
    }

    override fun trackAccountDismiss() {
        sendAccountEvent(AnalyticsEvent.ShippingAddressTapped)
    }

    override fun trackBrandApp(brandApp: String) {
        analyticsService.logEvent(BrandEvent.BrandApp(brandApp))
    }

    override fun trackExperimentExposure(
        currentBrand: String,
        experimentIdVariationId: AbTestVariation
    ) {
        // The page name is fixed to "Account", so every exposure logged here carries that page
        // whatever the caller passes.
        analyticsService.logEvent(BuyItAgainEvent.BuyItAgainVariationEvent(currentBrand, "Account", experimentIdVariationId))
    }

    override fun trackBrandSelection(brandApp: String) {
        analyticsService.logEvent(BrandEvent.BrandSelection(brandApp))
    }

    override fun trackBrandAction(brandApp: String, brandCode: String) {
        sendAccountEvent(AnalyticsEvent.AccountSecurityTapped(brandApp, brandCode))
    }

    override fun trackAccountSignOut() {
        sendAccountEvent(AnalyticsEvent.StoreLocatorTapped)
    }

    override fun trackAccountLink() {
        sendAccountEvent(AnalyticsEvent.CustomerServiceTapped)
    }

    override fun trackBrandPageType(brandApp: String, brandCode: String, pageType: String) {
        analyticsService.logEvent(BrandPageTypeEvent.PageType(brandApp, brandCode, pageType))
    }

    override fun trackUserAuthStatus(brandCode: String, userAuthStatus: String) {
        analyticsService.logEvent(BrandEvent.UserAuthStatus(brandCode, userAuthStatus))
    }
}
