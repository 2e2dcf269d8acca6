/*
 * Implements ProminenceTracker by sending events through three trackers built from the config's
 * analytics client. Page views go to screenTracker, and promo model content and most banner
 * display events go to bannerTracker. clear only resets pageViewTracker.
 * trackProminenceBannerDisplayed picks a bannerTracker method and a page name for each screen, and
 * every name starts with the lowercased brand code.
 */
package prominence

import app.analytics.productdetail.ProductDetailAnalyticsTracker
import app.analytics2.AnalyticsTracker
import app.analytics2.FeaturedContentAnalytics
import app.core.UrlParamHelpers
import app.ui.BrandConfig
import com.valvirex.velmedex.config.VelmedexConfig
import promo.banner.PromoProminenceDataModel
import tracking.PageViewTracker

class ProminenceTrackerImpl(
    appContainer: VelmedexConfig
) : ProminenceTracker {
    /**
     * Each tracker gets the value from its own appContainer.getAnalyticsClient() call.
     */
    private val pageViewTracker = PageViewTracker(appContainer.getAnalyticsClient())
    private val bannerTracker = AnalyticsTracker(appContainer.getAnalyticsClient())
    private val screenTracker = ProductDetailAnalyticsTracker(appContainer.getAnalyticsClient())

    override fun trackPageView(
        pageType: String,
        pageName: String,
        marketingTag: String?,
        colorPaletteSeasonCode: String?,
        promoBannerApp: String,
        productCcIdApp: String?,
        productPageType: String?,
        soldOutProduct: String?
    ) {

        // Passes all eight arguments through unchanged and in the same order.
        screenTracker.trackPageView(
            pageType,
            pageName,
            marketingTag,
            colorPaletteSeasonCode,
            promoBannerApp,
            productCcIdApp,
            productPageType,
            soldOutProduct
        )
    }

    override fun trackProminenceModel(
        prominenceModel: PromoProminenceDataModel,
        screenName: String
    ) {
        // The CTA link is parsed with UrlParamHelpers.parseLink before sending, the content type
        // is fixed as "Marketing Asset", and screenName is passed through.
        bannerTracker.trackFeaturedContent(
            FeaturedContentAnalytics(
                UrlParamHelpers.parseLink(
                    prominenceModel.getCtaLink()
                ), prominenceModel.getTitle(), prominenceModel.getTrackingId(), "Marketing Asset",
                screenName
            )
        )
    }

    override fun clear() {
        pageViewTracker.clear()
    }

    override fun trackProminenceBannerDisplayed(
        prominenceScreen: ProminenceScreen,
        isBannerDisplayed: String,
        pageName:String?
    ) {
        // A new ProminenceScreen value needs its own branch here to be tracked.
        when (prominenceScreen) {
            ProminenceScreen.HOME -> {
                bannerTracker.trackPromoBannerDismissed(
                    "Home",
                    "${BrandConfig.getDefault().getBrand().brandCode.lowercase()}:browse:Home",
                    isBannerDisplayed
                )
            }
            ProminenceScreen.SHOP -> {
                bannerTracker.trackPromoBannerLoaded(
                    "Shop",
                    "${BrandConfig.getDefault().getBrand().brandCode.lowercase()}:browse:Shop",
                    isBannerDisplayed
                )
            }
            ProminenceScreen.DIVISION -> {
                bannerTracker.trackPromoBannerShown(
                    "Division", "${BrandConfig.getDefault().getBrand().brandCode.lowercase()}"+"$pageName",
                    isBannerDisplayed
                )
            }
            ProminenceScreen.CATEGORY -> {
                bannerTracker.trackCategoryPromoBanner(
                    "Category",
                    "${BrandConfig.getDefault().getBrand().brandCode.lowercase()}"+"$pageName",
                    isBannerDisplayed
                )
            }
            ProminenceScreen.PRODUCT -> {
                // This branch ignores isBannerDisplayed and pageName and sends a page view with
                // empty strings and a null soldOutProduct.
                screenTracker.trackPageView("","","","","","","",null
                )
            }
            ProminenceScreen.FAVORITE -> {

                // Favorites is reported under the "Profile" page type.
                bannerTracker.trackPromoBannerTapped(
                    "Profile",
                    "${BrandConfig.getDefault().getBrand().brandCode.lowercase()}:Favorites", isBannerDisplayed
                )

            }
            ProminenceScreen.SEARCH -> {

                        // Search uses the same brand:browse:Screen naming pattern as Home and
                        // Shop.
                        bannerTracker.trackSearchPromoBanner(
                            "Search", "${BrandConfig.getDefault().getBrand().brandCode.lowercase()}:browse:Search", isBannerDisplayed

                        )

            }
        }
    }
}
