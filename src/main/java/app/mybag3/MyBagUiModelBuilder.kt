/*
 * Turns composed cart domain data into the ordered list of UI models that the bag screen renders,
 * by extending MyBagUIMapper and overriding its hooks for bag items, footer, total, header and
 * contents. buildBagItems is the main path. It appends sections in a fixed order: savings header
 * row, scarcity banner, shipping, pickup, out-of-stock tray, savings header, promos, rewards,
 * order summary header, total, recommendations and promo card. Product cards are delegated to
 * BagItemCardMapper, and promos and rewards go to their own mappers. Two constructor flags pick
 * the layout: isOOSFindSimilarEnabled selects the item-grouping helper calls and gates the
 * out-of-stock tray, and isBagCornPriceEnabled selects left-aligned cards over standard ones. All
 * text lookups go through a weakly held context.
 */
package app.mybag3

import com.valvirex.velmedex.presentation.home.mybag.model.MyBagUIContentsModel
import android.content.Context
import com.valvirex.velmedex.domain.home.buy.cart.mapper.CartItemMapper
import com.valvirex.velmedex.domain.home.mybag.cart.model.CartData
import com.valvirex.velmedex.domain.home.buy.cart.model.CartDataComposedWithNewData
import com.valvirex.velmedex.domain.home.buy.cart.model.RecommendationInfo
import com.valvirex.velmedex.domain.home.buy.model.MyBagModel
import com.valvirex.velmedex.domain.home.shared.account.store.model.PickupType
import com.valvirex.velmedex.domain.home.shared.rewards.model.ConversionListItems
import com.valvirex.velmedex.presentation.home.buy.bag.mapper.ShippingBannerTextMapper
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.mobile.gap.R
import app.bag.card.BagItemCardMapper
import app.bag.card.EstDeliveryTextMapper
import app.bag.mapping.MyBagUIMapper
import app.bag.mapping.toCardPromoItem
import app.bag.mapping.toSavingsCalculatorItem
import app.bag.product.ProductTypeMapperHelper
import app.ui.BrandConfig
import app.core.Brand
import app.core.util.applyUnderline
import app.core.util.capitalizeWords
import app.core.util.formatCurrency
import app.checkout.cards.RewardsMyBagMapper
import app.experiments.FeatureFlags
import app.promos.view.PromoRewardsMapper
import text.spannable.SpannableBuilder
import app.ui.util.getFormattedStringOrEmpty
import app.ui.util.getQuantityStringOrEmpty
import app.ui.util.getStringOrEmpty
import java.lang.ref.WeakReference
import kotlin.math.absoluteValue

/**
 * context, shippingBannerMapper and productTypeMapperHelper go straight to the base mapper, and
 * the brand is read once from BrandConfig's default at construction. savingsCalculatorCallback may
 * be null and is only handed on to the promo card item.
 */
class MyBagUiModelBuilder(
    context: Context,
    shippingBannerMapper: ShippingBannerTextMapper,
    productTypeMapperHelper: ProductTypeMapperHelper,
    private val myBagNorthStarProductCardUIMapper: BagItemCardMapper,
    private val promoRewardsUiMapper: PromoRewardsMapper,
    private val pointsConversionMapper: RewardsMyBagMapper,
    private val cartItemMapper: CartItemMapper,
    private val orderSummaryGetItByDateUIMapper: EstDeliveryTextMapper,
    private val isOOSFindSimilarEnabled: Boolean,
    private val sharedFeatureFlagsHelper: FeatureFlags,
    private val isBagCornPriceEnabled: Boolean,
    private val savingsCalculatorCallback: ((String) -> Unit)?
) : MyBagUIMapper(context, productTypeMapperHelper, shippingBannerMapper, BrandConfig.getDefault().getBrand()) {

    /**
     * The constructor parameter is not a property, so it is kept here for this class's own calls.
     * The base mapper receives the same instance.
     */
    private val productTypeMapperHelper =
        productTypeMapperHelper
    /**
     * Every string lookup in this class goes through this reference. Once the context is cleared,
     * lookups yield empty text, or the affected section is returned empty or left out.
     */
    private val contextReference = WeakReference(context)

    /**
     * Exactly 0.0 gives null so the row can carry no value. Any other amount is negated before
     * formatting: 12.5 is formatted as -12.5, and -3.0 as 3.0.
     */
    private fun formatNegativeSavings(savings: Double): String? =
        if (savings == 0.0) {
            null
        } else {
            (-savings).formatCurrency()
        }

    /**
     * Three outcomes: 0.0 gives the localized "free" string, 7.99 gives the currency-formatted
     * 7.99, and null stays null.
     */
    private fun formatShippingCost(shippingCost: Double?): String? =
        shippingCost?.takeIf { it == 0.0 }?.let {
            getStringOrEmpty(contextReference, R.string.free)
        } ?: shippingCost?.let { it.formatCurrency() }

    /**
     * The estimated-delivery flag is passed along so the text mapper can decide whether the date
     * line below shipping is produced.
     */
    private fun formatShippingGetItByDate(shippingGetItByDate: String?) =
        orderSummaryGetItByDateUIMapper.estimatedDeliveryText(
            shippingGetItByDate = shippingGetItByDate,
            estDeliveryDateEnabled = sharedFeatureFlagsHelper.isEstDeliveryDateBelowShippingLine()
        )

    /**
     * Counts units across store groups: the groups are flattened, non-item entries are dropped,
     * and quantities are summed. Groups [[item qty 2, non-item], [item qty 1]] give 3.
     */
    private fun sumQuantityOfGroups(items: Collection<List<MyBagModel>>) =
        items.flatten().filterIsInstance<MyBagModel.MyBagItem>().sumOf { it.quantity }

    /**
     * Same count for one flat list, evaluated lazily over a sequence. An empty list gives 0.
     */
    private fun sumItemQuantity(items: List<MyBagModel>) =
        items.asSequence().filterIsInstance<MyBagModel.MyBagItem>().sumOf { it.quantity }

    /**
     * Returns an empty list when there are no shipping items. Otherwise it returns a header
     * followed by one card section that holds every shipping item under the shipping banner text.
     */
    fun buildShippingSections(cartDomainData: CartDataComposedWithNewData): List<MyBagUIModel> {

        val umbrellaSections = mutableListOf<MyBagUIModel>()
        // The flag decides which helper groups the shipping items. Both receive the cart data and
        // the stores map.
        val shippingItems = if (isOOSFindSimilarEnabled) {
            productTypeMapperHelper.getNorthStarShippingItems(cartDomainData.cartData, cartDomainData.storesMap)
        } else {
            productTypeMapperHelper.getShippingItems(cartDomainData.cartData, cartDomainData.storesMap)
        }

        // This counts units, not lines: lines with quantities 1 and 3 give 4. The value is passed
        // both as the plural selector and as the format argument.
        val quantity = sumItemQuantity(shippingItems)

        if (shippingItems.isNotEmpty()) {
            // add header
            umbrellaSections.add(
                MyBagUIModel.MyBagNorthStarHeaderItem(
                    header = "Shipping",
                    itemCountText = contextReference.getQuantityStringOrEmpty(
                        R.plurals.north_star_header_item, quantity, quantity
                    )
                )
            )

            // Only the filtered bag items become cards. The header count above was taken from the
            // unfiltered list, restricted to item entries.
            val orderItems = productTypeMapperHelper.filterBagItems(shippingItems)

            val shippingBannerUIModel = createShippingBanner(cartDomainData.shippingHeaderInfo)
            // A missing banner text becomes an empty string so the section constructors always get
            // a non-null value.
            val shippingBannerText = shippingBannerUIModel.bannerText ?: ""

            // Both branches map the same inputs per item. They differ only in the card style and
            // the section type that wraps the cards.
            if (isBagCornPriceEnabled) {
                // add shipping item
                umbrellaSections.add(
                    MyBagUIModel.MyBagNorthStarLeftAlignedItem(
                        shippingBannerText,
                        orderItems.map { orderItem ->
                            myBagNorthStarProductCardUIMapper.toLeftAlignedProductCardItem(
                                orderItem,
                                cartDomainData.outOfStockItems,
                                cartDomainData.storesMap,
                                cartDomainData.isSingleBrandedBagAndMatchesWithCurrentBrand,
                                cartDomainData.cardmemberExclusiveItems
                            )
                        }
                    )
                )
            } else {
                // add shipping item
                umbrellaSections.add(
                    MyBagUIModel.MyBagNorthStarShippingItem(
                        shippingBannerText,
                        orderItems.map { orderItem ->
                            myBagNorthStarProductCardUIMapper.toProductCardItem(
                                orderItem,
                                cartDomainData.outOfStockItems,
                                cartDomainData.storesMap,
                                cartDomainData.isSingleBrandedBagAndMatchesWithCurrentBrand,
                                cartDomainData.cardmemberExclusiveItems
                            )
                        }
                    )
                )
            }
        }

        return umbrellaSections
    }

    /**
     * Always yields a one-element list holding the mapped recommendation section.
     */
    fun buildRecommendationSections(
        recommendationInfo: RecommendationInfo
    ): List<MyBagUIModel> =
        when {
            else -> {
                listOf(
                    mapRecommendations(recommendationInfo)
                )
            }
        }

    /**
     * The out-of-stock product tray is built only when isOOSFindSimilarEnabled is set. A null or
     * empty out-of-stock list yields an empty footer.
     */
    override fun buildFooterItems(cartDataComposedWithNewData: CartDataComposedWithNewData): List<MyBagUIModel> {

        if (!isOOSFindSimilarEnabled) return emptyList()

        // North Star product tray
        val outOfStockItems =
            cartDataComposedWithNewData.cartData.outOfStockItems?.let {
                // A null out-of-stock list stays null here, and the check below then treats it as
                // empty.
                productTypeMapperHelper.toBagItems(it)
            }

        if (!outOfStockItems.isNullOrEmpty()) {
            val footerSections = mutableListOf<MyBagUIModel>()
            // product tray section that shows Out Of Stock items
            footerSections.add(
                MyBagUIModel.MyBagNorthStarOutOfStockItem(
                    outOfStockItems.map {
                        // Each tray card receives the converted tray list itself as its
                        // out-of-stock collection, unlike shipping and pickup cards, which receive
                        // cartDomainData.outOfStockItems. The single-brand argument is left to the
                        // mapper's default.
                        myBagNorthStarProductCardUIMapper.toProductCardItem(
                            it,
                            outOfStockItems,
                            cartDataComposedWithNewData.storesMap,
                            cardmemberExclusiveItems = cartDataComposedWithNewData.cardmemberExclusiveItems
                        )
                    }
                )
            )
            return footerSections
        } else {
            return emptyList()
        }
    }

    /**
     * Builds one of two total models, chosen by the savings-breakdown flag. Both share the
     * shipping description, shipping cost, delivery text, item total and formatted total cost.
     */
    override fun mapTotal(myBagTotal: MyBagModel.MyBagTotal): MyBagUIModel.MyBagUITotal {
        // When the estimated-delivery line is shown below shipping, the option name is dropped.
        // The "no option" string is then used below.
        val shippingOption = myBagTotal.shippingOption?.takeUnless {
            sharedFeatureFlagsHelper.isEstDeliveryDateBelowShippingLine()
        }

        val orderSummaryShippingOption = if (shippingOption.isNullOrEmpty()) {
            getStringOrEmpty(contextReference, R.string.text_order_summary_shipping_no_option)
        } else {
            getFormattedStringOrEmpty(
                contextReference,
                R.string.text_order_summary_shipping_option,
                shippingOption
            )
        }

        // The item-total label is formatted from estimatedTotalCount, while its value comes from
        // subtotal.
        val mybagItemTotal =
            getFormattedStringOrEmpty(
                contextReference,
                R.string.text_order_summary_item_total,
                myBagTotal.estimatedTotalCount
            )

        val mybagShippingCost = formatShippingCost(myBagTotal.shippingCost)
        val mybagOrderShippingGetItByDate =
            formatShippingGetItByDate(myBagTotal.shippingGetItByDate)

        // The breakdown shows markdown, promo and reward savings on separate rows, plus the
        // overall savings. The other model merges markdown and promo into one value: markdown 5.0
        // plus promo 3.0 shows as -8.0 formatted, and 0.0 plus 0.0 gives null.
        return if (sharedFeatureFlagsHelper.isSavingsBreakdownEnabled()) {
            MyBagUIModel.MyBagUITotalWithSavingsBreakdown(
                subtotal = myBagTotal.subtotal,
                savings = myBagTotal.savings,
                shippingCost = myBagTotal.shippingCost,
                estimatedTotal = myBagTotal.estimatedTotal,
                estimatedTotalCount = myBagTotal.estimatedTotalCount,
                afterpayCopyState = myBagTotal.afterpayCopyState,
                itemTotalDescription = mybagItemTotal,
                itemTotal = myBagTotal.subtotal.formatCurrency(),
                savingsValue = formatNegativeSavings(myBagTotal.savings),
                discountPricing =
                    formatNegativeSavings(myBagTotal.savingsSummary.markdownSavings),
                promosDescription =
                    getFormattedStringOrEmpty(
                        contextReference,
                        R.string.text_order_summary_promos,
                        myBagTotal.savingsSummary.promoCount
                    ),
                promosValue =
                    formatNegativeSavings(myBagTotal.savingsSummary.promoSavings),
                rewardsValue =
                    formatNegativeSavings(myBagTotal.savingsSummary.rewardSavings),
                shippingDescription = orderSummaryShippingOption,
                shippingCostValue = mybagShippingCost,
                shippingGetItByDateDescription = mybagOrderShippingGetItByDate,
                totalCost = myBagTotal.estimatedTotal.formatCurrency()
            )
        } else {
            MyBagUIModel.MyBagEnhancementsUITotal(
                subtotal = myBagTotal.subtotal,
                savings = myBagTotal.savings,
                shippingCost = myBagTotal.shippingCost,
                estimatedTotal = myBagTotal.estimatedTotal,
                estimatedTotalCount = myBagTotal.estimatedTotalCount,
                afterpayCopyState = myBagTotal.afterpayCopyState,
                itemTotalDescription = mybagItemTotal,
                itemTotal = myBagTotal.subtotal.formatCurrency(),
                savingsValue =
                    formatNegativeSavings(myBagTotal.savingsSummary.markdownSavings + myBagTotal.savingsSummary.promoSavings),
                rewardsValue =
                    formatNegativeSavings(myBagTotal.savingsSummary.rewardSavings),
                shippingDescription = orderSummaryShippingOption,
                shippingCostValue = mybagShippingCost,
                shippingGetItByDateDescription = mybagOrderShippingGetItByDate,
                totalCost = myBagTotal.estimatedTotal.formatCurrency()
            )
        }
    }

    /** The header savings row already leads the list of buildBagItems, so the header list stays empty. */
    override fun buildHeaderItems(cartDomainData: CartDataComposedWithNewData): List<MyBagUIModel> = emptyList()

    /**
     * When the context is gone, both texts are empty rather than the section being left out, so
     * callers always get a section.
     */
    fun buildHeaderSavingsSections(cartData: CartData): MyBagUIModel.MyBagNorthStarHeaderSavingsSections {

        val context = contextReference.get() ?: return MyBagUIModel.MyBagNorthStarHeaderSavingsSections(
            itemsQuantityContent = "",
            savingsContent = ""
        )

        // savings
        val savings = cartData.totalAdjustments.absoluteValue
        // items
        val itemsQuantity = cartData.itemTotalCount

        // The plural phrase for the item count is inserted into an outer template, so three items
        // become the template filled with the three-item plural text.
        val itemsContent = String.format(
            context.getString(R.string.text_my_bag_north_star_items_quantity),
            context.resources?.getQuantityString(
                R.plurals.north_star_header_item,
                itemsQuantity,
                itemsQuantity
            )
        )
        // The savings text stays empty when the absolute adjustment is exactly zero.
        val savingsContent = if (savings != 0.0) {
            String.format(
                context.getString(R.string.text_my_bag_savings),
                savings.formatCurrency()
            )
        } else {
            ""
        }

        return MyBagUIModel.MyBagNorthStarHeaderSavingsSections(
            itemsQuantityContent = itemsContent,
            savingsContent = savingsContent
        )
    }

    /**
     * Sections are appended in display order. Steps that return lists add zero or more models, and
     * the others add exactly one.
     */
    override fun buildBagItems(
        cartDomainData: CartDataComposedWithNewData
    ): List<MyBagUIModel> {
        val cartSections = mutableListOf<MyBagUIModel>()

        // MyBagNorthStarHeaderSavingsSections
        cartSections.add(buildHeaderSavingsSections(cartDomainData.cartData))

        // scarcity banner
        cartDomainData.cartData.scarcityBannerMessage?.let { scarcityBannerMessage ->
            cartSections.add(
                createScarcityBannerItem(
                    message = scarcityBannerMessage.value
                )
            )
        }

        // shipping section
        cartSections.addAll(buildShippingSections(cartDomainData))

        // pickup section
        cartSections.addAll(buildPickupSections(cartDomainData))

        // footer uimodels such as OOS
        cartSections.addAll(buildFooterItems(cartDomainData))

        // savings header
        cartSections.add(buildSavingsHeader())

        // promos section
        cartSections.add(
            promoRewardsUiMapper.toMyBagPromosItem(
                cartDomainData.cartData,
                cartDomainData.wallet,
                cartDomainData.mtlOffers
            )
        )

        // A missing conversion list is replaced by an empty ConversionListItems so the rewards
        // mapper always gets a list.
        val pointsConversionList = cartDomainData.pointsConversionList ?: ConversionListItems()

        // rewards section
        if (cartDomainData.isAuthenticated) {
            contextReference.get()?.also {
                cartSections.add(
                    pointsConversionMapper.buildRewardsItem(
                        cartDomainData.cartData,
                        cartDomainData.activePoints,
                        pointsConversionList,
                        it
                    )
                )
            }
        } else {
            cartSections.add(
                pointsConversionMapper.buildPotentialRewards(cartDomainData.cartData.points)
            )
        }

        // order summary header
        cartSections.add(buildOrderSummaryHeader())

        // total section
        cartSections.add(createTotalItem(cartDomainData))

        // recommendations
        cartDomainData.cartData.recommendationsInfo?.also { recommendationInfo ->
            cartSections.addAll(buildRecommendationSections(recommendationInfo))
        }
        // promo card
        cartDomainData.cartData.promoCard?.also { promoCard ->
            cartSections.add(
                promoCard.toCardPromoItem().toSavingsCalculatorItem(
                    contextReference,
                    savingsCalculatorCallback,
                    R.string.card_promo_offer_details,
                    SpannableBuilder()
                )
            )
        }
        return cartSections
    }

    /** The bag's contents with its saved-for-later cards (buildSavedItemsSections), which the saved-for-later list shows. */
    override fun buildContents(
        cartDomainData: CartDataComposedWithNewData,
        myBagItems: List<MyBagUIModel>
    ): MyBagUIContentsModel = super.buildContents(cartDomainData, myBagItems)
        .copy(savedItems = buildSavedItemsSections(cartDomainData))

    /**
     * Returns an empty list when the cart has no saved items. Otherwise it returns one product
     * card per saved item, with no header.
     */
    fun buildSavedItemsSections(
        cartDomainData: CartDataComposedWithNewData
    ): List<MyBagUIModel> {
        val savedItemsSections = mutableListOf<MyBagUIModel>()

        val savedItemsSectionsDomainModel =
            cartItemMapper.mapToItemDomainModels(cartDomainData.cartData.savedItems)

        // The saved bag items are fetched only when there is something to show. That list is
        // passed to every card in the slot where shipping cards receive the out-of-stock items.
        if (savedItemsSectionsDomainModel.isNotEmpty()) {
            val items = productTypeMapperHelper.getSavedBagItems(
                cartDomainData = cartDomainData.cartData
            )
            savedItemsSectionsDomainModel.forEach { item ->
                savedItemsSections.add(
                    myBagNorthStarProductCardUIMapper.toProductCardItem(
                        item,
                        items,
                        cartDomainData.storesMap,
                        cardmemberExclusiveItems = cartDomainData.cardmemberExclusiveItems
                    )
                )
            }
        }

        return savedItemsSections
    }

    /**
     * A header with a title only and no item count text.
     */
    fun buildOrderSummaryHeader(): MyBagUIModel.MyBagNorthStarHeaderItem {
        return MyBagUIModel.MyBagNorthStarHeaderItem(
            getStringOrEmpty(contextReference, R.string.text_my_bag_order_summary)
        )
    }

    /**
     * Pickup items arrive grouped by store id. One header covers all stores, followed by one
     * section per store.
     */
    fun buildPickupSections(cartDomainData: CartDataComposedWithNewData): List<MyBagUIModel> {
        val umbrellaSections = mutableListOf<MyBagUIModel>()
        val pickupItems = if (isOOSFindSimilarEnabled) {
            productTypeMapperHelper.getPickupItemsByStore(cartDomainData.cartData)
        } else {
            productTypeMapperHelper.getPickupItemsByStoreLegacy(cartDomainData.cartData)
        }

        if (pickupItems.isNotEmpty()) {
            // The header count spans every store: stores holding 2 and 1 units show 3.
            val quantity = sumQuantityOfGroups(pickupItems.values)
            // pickup header
            umbrellaSections.add(
                MyBagUIModel.MyBagNorthStarHeaderItem(
                    header = "Pickup",
                    itemCountText = contextReference.getQuantityStringOrEmpty(
                        R.plurals.north_star_header_item,
                        quantity,
                        quantity
                    )
                )
            )

            // The two branches differ only in the section type and card style. Store name, brand
            // label and subtitle are derived the same way in both.
            if (isBagCornPriceEnabled) {
                // Sorting the keys fixes the store order regardless of the map's iteration order:
                // ids 204 and 117 come out as 117, then 204.
                pickupItems.keys.sortedBy { it }.forEach { storeId ->
                    pickupItems[storeId]?.also { pickupStoreItems ->
                        // map to Bag items
                        val orderItems = productTypeMapperHelper.filterBagItems(pickupStoreItems)
                        // The brand label for the store section is taken from the first filtered
                        // item of that store.
                        val brandName = orderItems.first().brand.brandId
                        // A store missing from storesMap gives an empty name. The name is
                        // lowercased and then capitalized per word, so "MAIN STREET" becomes "Main
                        // Street". It is underlined unless the configured brand matches the one
                        // excluded below.
                        val storeName =
                            ((cartDomainData.storesMap[storeId] as PickupType.SimpleStoreInfo?)?.storeName ?: "")
                                .lowercase()
                                .capitalizeWords()
                                .let {
                                    if (BrandConfig.getDefault().getBrand() != Brand.OldNavy) {
                                        it.applyUnderline()
                                    } else {
                                        it
                                    }
                                }
                        val brandDisplayName =
                            getFormattedStringOrEmpty(
                                contextReference,
                                R.string.text_my_bag_north_star_brand,
                                brandName
                            )
                        val pickupText =
                            getStringOrEmpty(
                                contextReference,
                                R.string.dralatix_fulfillment_header_pickup_subtitle
                            )

                        // add pickup item
                        umbrellaSections.add(
                            MyBagUIModel.MyBagNorthStarPickupLeftAlignedItem(
                                storeBrand = brandDisplayName,
                                storeName = storeName,
                                message = pickupText,
                                items = orderItems.map { pickupItem ->
                                    myBagNorthStarProductCardUIMapper.toLeftAlignedProductCardItem(pickupItem,
                                        cartDomainData.outOfStockItems,
                                        cartDomainData.storesMap,
                                        cartDomainData.isSingleBrandedBagAndMatchesWithCurrentBrand,
                                        cartDomainData.cardmemberExclusiveItems
                                    )
                                }
                            )
                        )
                    }
                }
            } else {
                // Same per-store derivation as the left-aligned branch, but it produces standard
                // product cards inside a pickup item section.
                pickupItems.keys.sortedBy { it }.forEach { storeId ->
                    pickupItems[storeId]?.also { pickupStoreItems ->
                        // map to Bag items
                        val orderItems = productTypeMapperHelper.filterBagItems(pickupStoreItems)
                        val brandName = orderItems.first().brand.brandId
                        val storeName =
                            ((cartDomainData.storesMap[storeId] as PickupType.SimpleStoreInfo?)?.storeName ?: "")
                                .lowercase()
                                .capitalizeWords()
                                .let {
                                    if (BrandConfig.getDefault().getBrand() != Brand.OldNavy) {
                                        it.applyUnderline()
                                    } else {
                                        it
                                    }
                                }
                        val brandDisplayName =
                            getFormattedStringOrEmpty(
                                contextReference,
                                R.string.text_my_bag_north_star_brand,
                                brandName
                            )
                        val pickupText =
                            getStringOrEmpty(
                                contextReference,
                                R.string.dralatix_fulfillment_header_pickup_subtitle
                            )

                        // add pickup item
                        umbrellaSections.add(
                            MyBagUIModel.MyBagNorthStarPickupItem(
                                storeBrand = brandDisplayName,
                                storeName = storeName,
                                message = pickupText,
                                items = orderItems.map { orderItem ->
                                    myBagNorthStarProductCardUIMapper.toProductCardItem(orderItem,
                                        cartDomainData.outOfStockItems,
                                        cartDomainData.storesMap,
                                        cartDomainData.isSingleBrandedBagAndMatchesWithCurrentBrand,
                                        cartDomainData.cardmemberExclusiveItems
                                    )
                                }
                            )
                        )
                    }
                }
            }
        }

        return umbrellaSections
    }

    /**
     * A title-only header placed between the product sections and the promos section by
     * buildBagItems.
     */
    fun buildSavingsHeader(): MyBagUIModel.MyBagNorthStarHeaderItem {
        return MyBagUIModel.MyBagNorthStarHeaderItem(
            getStringOrEmpty(contextReference, R.string.text_my_bag_north_star_savings)
        )
    }
}
