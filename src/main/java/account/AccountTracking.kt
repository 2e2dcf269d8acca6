/*
 * Declares the account-screen analytics calls that callers depend on. Every method returns nothing
 * and takes only strings, apart from the AbTestVariation used for experiment exposure.
 */
package account

import experiments.AbTestVariation

interface AccountTracking {
    fun trackBrandPageView(brandApp: String, pageName: String)
    fun trackScreenLocation(screen: String, location: String)
    fun trackAccountView()
    /**
     * AccountTrackerImpl also saves user attribute keys here, after its event.
     */
    fun trackAccountUpdated()
    fun trackAccountTap()
    fun trackBrandCode(brandCode: String)
    fun trackPageEvent(pageType: String, pageName: String)
    fun trackAccountReset()
    fun trackSignInUpView()
    fun trackAccountDismiss()
    fun trackBrandApp(brandApp: String)
    fun trackExperimentExposure(
        currentBrand: String,
        experimentIdVariationId: AbTestVariation
    )
    fun trackBrandSelection(brandApp: String)
    fun trackBrandAction(brandApp: String, brandCode: String)
    fun trackAccountSignOut()
    fun trackAccountLink()
    fun trackBrandPageType(brandApp: String, brandCode: String, pageType: String)
    fun trackUserAuthStatus(brandCode: String, userAuthStatus: String)
}
