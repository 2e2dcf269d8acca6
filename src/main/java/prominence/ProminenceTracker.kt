/*
 * Defines analytics calls for page views, promo model content, banner display events and clearing
 * state, implemented by ProminenceTrackerImpl.
 */
package prominence

import promo.banner.PromoProminenceDataModel

interface ProminenceTracker {

    fun trackPageView(
        pageType: String,
        pageName: String,
        marketingTag: String?,
        colorPaletteSeasonCode: String?,
        promoBannerApp: String,
        productCCIdApp: String?,
        productPageType: String?,
        soldOutProduct: String?
    )

    fun trackProminenceModel(
        prominenceModel: PromoProminenceDataModel,
        screenName: String
    )

    fun clear()

    fun trackProminenceBannerDisplayed(
        prominenceScreen: ProminenceScreen,
        isBannerDisplayed: String,
        pageName:String? = null
    )
}
