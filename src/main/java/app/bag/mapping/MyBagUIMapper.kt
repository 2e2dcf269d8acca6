/*
 * Turns a composed cart into the bag screen model. toMyBagContents builds the bag rows first, then
 * buildContents adds header and footer rows, copies the cart's price and shipping fields and works
 * out the checkout button text. Subclasses supply mapTotal and the three row builders, and can
 * call the public helpers here to build totals, recommendations, scarcity banners and shipping
 * banners. The current brand decides which marketing flags show and which scarcity icon is used.
 * The Context is held only through a weak reference for string lookups.
 */
package app.bag.mapping

import android.content.Context
import app.core.Brand
import app.core.util.formatCurrency
import app.ui.util.getFormattedStringOrEmpty
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.velmedex.domain.home.buy.cart.model.CartDataComposedWithNewData
import com.valvirex.velmedex.domain.home.buy.cart.model.RecommendationInfo
import com.valvirex.velmedex.domain.home.buy.cart.model.ShippingHeaderInfo
import com.valvirex.velmedex.domain.home.buy.model.MyBagModel
import com.valvirex.velmedex.presentation.home.buy.bag.mapper.ShippingBannerTextMapper
import com.valvirex.velmedex.presentation.home.buy.bag.model.BagRecommendationUIModel
import com.valvirex.velmedex.presentation.home.mybag.model.MyBagUIContentsModel
import com.valvirex.velmedex.presentation.home.buy.bag.model.ShippingBannerModel
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.mobile.gap.R
import app.bag.product.ProductTypeMapperHelper
import java.lang.ref.WeakReference

abstract class MyBagUIMapper(
    context: Context,
    private val productTypeMapperHelper: ProductTypeMapperHelper,
    private val shippingBannerMapper: ShippingBannerTextMapper,
    private val currentBrand: Brand
) : MyBagItemsMapper<CartDataComposedWithNewData> {
    /**
     * Held weakly so the mapper does not keep the Context alive. String lookups are given the
     * reference itself rather than a strong Context.
     */
    private val contextRef = WeakReference(context)

    companion object {
        private const val BANANA_SCARCITY_BANNER_ICON = R.drawable.ic_hourglass
        private const val SCARCITY_BANNER_ICON = R.drawable.ic_primary_color_clock
    }

    /**
     * Implemented by subclasses; createTotalItem assembles the domain total and hands it here.
     */
    protected abstract fun mapTotal(myBagTotal: MyBagModel.MyBagTotal): MyBagUIModel.MyBagUITotal

    /**
     * Only Old Navy and Gap keep the item's marketing flag; every other brand gets an empty
     * string.
     */
    private fun showMarketingFlag(item: Item): String =
        if (isOldNavyOrGap()) item.marketingFlag else ""

    /**
     * The bag rows are built before the call and passed in, so an override of buildContents
     * receives a ready list.
     */
    override fun toMyBagContents(cartDomainData: CartDataComposedWithNewData): MyBagUIContentsModel {
        return buildContents(cartDomainData, buildBagItems(cartDomainData))
    }

    open fun buildContents(
        cartDomainData: CartDataComposedWithNewData,
        myBagItems: List<MyBagUIModel>
    ): MyBagUIContentsModel {
        // Runs only when the cart has out-of-stock items. The return value is discarded, so any
        // effect stays inside the helper, and it happens before the header and footer rows are
        // built.
        cartDomainData.cartData.outOfStockItems?.let {
            productTypeMapperHelper.mapOutOfStockItems(it)
        }

        // Header rows are built before footer rows, in argument order. The button text uses the
        // same subtotal that is stored in subTotal.
        return MyBagUIContentsModel(
            myBagItems = myBagItems,
            headerItems = buildHeaderItems(cartDomainData),
            footerItems = buildFooterItems(cartDomainData),
            isFreeShipping = cartDomainData.cartData.isFreeShippingCandidate,
            freeShippingThreshold = cartDomainData.freeShippingThreshold,
            bagType = cartDomainData.cartData.bagType,
            subTotal = cartDomainData.cartData.subTotal,
            markdownSubTotal = cartDomainData.cartData.markdownSubTotal,
            costUntilFreeShipping = cartDomainData.cartData.costUntilFreeShipping,
            isPaypalAvailableForBag = cartDomainData.cartData.isPaypalAvailableForBag,
            checkoutButtonTextCopy = getCheckoutButtonText(
                cartDomainData.cartData.isPaypalAvailableForBag,
                cartDomainData.cartData.subTotal
            )
        )
    }

    /**
     * When PayPal is available the plain checkout string is used, otherwise the estimate variant.
     * In both cases the currency-formatted total is the format argument.
     */
    fun getCheckoutButtonText(
        isPaypalAvailableForBag: Boolean,
        bagEstimatedTotal: Double,
    ): String {
        return getFormattedStringOrEmpty(
            contextRef = contextRef,
            stringRes = if (isPaypalAvailableForBag) {
                R.string.text_my_bag_checkout
            } else {
                R.string.text_my_bag_checkout_est
            },
            bagEstimatedTotal.formatCurrency()
        )
    }


    /**
     * Uses the box title as the section title and copies each recommendation into a contents row.
     * The only change is that the marketing flag is filtered by brand.
     */
    fun mapRecommendations(recommendationInfo: RecommendationInfo): MyBagUIModel.MyBagUICertonaRecommendationsItem {
        return MyBagUIModel.MyBagUICertonaRecommendationsItem(
            recommendationInfo.boxTitle,
            recommendationInfo.recommendationsModels.map {
                BagRecommendationUIModel.BagRecommendationContentsUIModel(
                    it.productItem,
                    it.isFavoritesIconVisible,
                    it.isProductPriceVisible,
                    it.productSourceCarousel,
                    marketingFlag = showMarketingFlag(it.productItem)
                )
            }
        )
    }

    /**
     * Banana Republic gets the hourglass icon; every other brand gets the clock icon.
     */
    fun createScarcityBannerItem(message: String): MyBagUIModel.MyBagScarcityBannerMessageItem {
        return if (currentBrand == Brand.BananaRepublic) {
            MyBagUIModel.MyBagScarcityBannerMessageItem(message, BANANA_SCARCITY_BANNER_ICON)
        } else {
            MyBagUIModel.MyBagScarcityBannerMessageItem(message, SCARCITY_BANNER_ICON)
        }
    }

    fun createShippingBanner(shippingHeaderInfo: ShippingHeaderInfo) :ShippingBannerModel {
        // The dynamic tags are wired first with the sign-in and join-now callbacks. The two
        // remaining callback slots get empty lambdas, so nothing runs for them.
        shippingBannerMapper.buildDynamicContentTags(
            shippingHeaderInfo.signInCallback,
            shippingHeaderInfo.joinNowCallBack,
            {},
            {})
        return shippingBannerMapper.createBannerModel(
            shippingHeaderInfo.header,
            shippingHeaderInfo.markdownSubTotal,
            shippingHeaderInfo.costUntilFreeShipping,
            shippingHeaderInfo.freeShippingThreshold
        )
    }

    private fun isOldNavyOrGap() = currentBrand == Brand.OldNavy || currentBrand == Brand.GAP

    /**
     * Packs the order summary, item count, Afterpay state and the selected shipping option into a
     * domain total, then lets the subclass map it.
     */
    fun createTotalItem(
        cartDomainData: CartDataComposedWithNewData
    ): MyBagUIModel.MyBagUITotal {
        val cartData = cartDomainData.cartData
        val orderSummary = cartData.orderSummary
        // Exact, case-sensitive match on "Dralatix".
        val isDralatixBagType = (cartData.bagType == "Dralatix")
        // Dralatix bags pass a null shipping value. All other bag types pass the estimated shipping
        // cost.
        val dralatix = if (isDralatixBagType) null else orderSummary.estimatedShippingCost
        // Takes the first option marked selected. If none is selected, the shipping option name
        // and get-it-by date are both null.
        val selectedShippingOption = cartData.shippingOptions.firstOrNull { it.selected }
        return mapTotal(
            MyBagModel.MyBagTotal(
                subtotal = orderSummary.subtotal,
                savings = orderSummary.estimatedSavings,
                shippingCost = dralatix,
                estimatedTotal = orderSummary.estimatedTotal,
                estimatedTotalCount = cartData.itemTotalCount,
                freeShipping = cartData.freeShippingThreshold,
                afterpayCopyState = cartDomainData.afterpayCopyState,
                shippingOption = selectedShippingOption?.name,
                shippingGetItByDate = selectedShippingOption?.getItByDate,
                savingsSummary = MyBagModel.MyBagSavings(
                    markdownSavings = orderSummary.savingsSummary.markdownSavings,
                    promoSavings = orderSummary.savingsSummary.promoSavings,
                    promoCount = orderSummary.savingsSummary.promoCount,
                    rewardSavings = orderSummary.savingsSummary.rewardSavings
                )
            )
        )
    }
}
