/*
 * Declares the analytics events a product detail screen can report, from page views and exits
 * through add-to-bag, favorites, sharing, tab interactions and experiments, and leaves how each
 * event is delivered to the implementation. Every method returns Unit, so callers fire events
 * without waiting on a result. Several methods take a Braze instance that may be null.
 */
package app.analytics.productdetail

import com.braze.Braze
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ProductOptionsModel
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.SkuModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailAnalyticsModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailModel

interface ProductDetailTracker {
    fun trackReviewsOpen()

    fun trackSizeGuideOpen()

    /**
     * promoBannerApp is non-null while the other descriptive Strings here are nullable, so every
     * caller has to supply a value for it.
     */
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

    fun trackAction(actionTypeApp: String, brandApp: String, styleId: String, screenApp: String)

    fun trackStyle(styleId: String)

    fun setExperimentVariation(experimentVariation: String)

    fun trackExperiment(experimentVariation: String)

    fun trackFilterOpen()

    fun trackSortOption(sortOption: String)

    fun trackPage(pageType: String, pageName: String)

    fun trackProductSwipe()

    /**
     * skuModel may be null but fitSize must always be a list, even an empty one; braze is
     * nullable, as it is in trackProductViewed.
     */
    fun trackAddToBag(
        isDralatix: Boolean,
        productDetail: ProductDetailModel,
        skuModel: List<SkuModel>?,
        fitSize: List<ProductOptionsModel>,
        quantity: Int,
        skuId: String,
        productDetailAnalytics: ProductDetailAnalyticsModel,
        braze: Braze?,
        isBeltatoSlider: Boolean,
        marketingTag: String?,
        seasonCode: String?
    )

    fun trackProductFavorite(productId: String)

    /**
     * trackProductDetailsTabClick, trackProductDetailsTabOpen and trackProductDetailsTabClose take
     * the same four Strings in the same order, so one caller can pass the same values to all
     * three.
     */
    fun trackProductDetailsTabClick(
        brandApp: String,
        productId: String,
        screenName: String,
        productDetailsTabApp: String
    )

    fun trackExperimentView(experimentVariation: String)

    fun trackProductDetailsTabOpen(
        brandApp: String,
        productId: String,
        screenName: String,
        productDetailsTabApp: String
    )

    /**
     * isBeltatoSlider is the only parameter with a default, and it sits mid-list. A caller that
     * omits it must pass the later arguments by name.
     */
    fun trackProductViewed(
        productViewedAnalytics: ProductDetailAnalyticsModel,
        isFromSearch: Boolean,
        internalSearch: String?,
        braze: Braze?,
        screenApp: String?,
        productStyle: String?,
        isBeltatoSlider: Boolean = false,
        marketingTag: String?,
        seasonCode: String?,
        productCCIdApp: String?,
        soldOutProduct: String?,
        navType: String?
    )

    fun trackFavoriteToggle()

    fun trackShare(brandApp: String, productId: String, screenName: String)

    fun trackPageExit(pageType: String, pageName: String)

    fun trackLoginPrompt()

    fun trackImageZoom()

    fun trackProductDetailsTabClose(
        brandApp: String,
        productId: String,
        screenName: String,
        productDetailsTabApp: String
    )

    fun resetState()

    fun trackColorSwatchClick()
}
