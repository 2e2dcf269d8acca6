/*
 * Turns one bag item from the domain model into one of two product card UI models, a left-aligned
 * card or a standard card, for the shipping section of the bag. Each public method reads prices,
 * savings, seller, size and colour from the item. It formats them through private helpers that
 * resolve string, plural and colour resources through a weakly held context. It hands
 * notification, menu-option and savings-tooltip building to the injected mappers. In both methods
 * the notification list passes through the decoration mapper before it reaches the card, and the
 * methods share no mutable state.
 */
package app.bag.card

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import app.bag.view.ProductNotificationBuilder
import app.core.Brand
import com.valvirex.velmedex.presentation.home.buy.bag.model.toBrand
import app.core.util.capitalizeWords
import app.core.util.doubleOrZero
import app.core.util.formatCurrency
import app.core.util.intOrZero
import app.ui.util.getColor
import app.ui.util.getFormattedStringOrEmpty
import app.ui.util.getQuantityStringOrEmpty
import app.ui.util.getStringOrEmpty
import com.valvirex.velmedex.domain.home.buy.checkout.model.ItemSavings
import com.valvirex.velmedex.domain.home.buy.checkout.model.Savings
import com.valvirex.velmedex.domain.home.buy.checkout.model.SkuSaving
import com.valvirex.velmedex.domain.home.buy.model.MyBagModel.MyBagItem
import com.valvirex.velmedex.domain.home.shared.account.store.model.PickupType.SimpleStoreInfo
import com.valvirex.velmedex.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper
import com.valvirex.velmedex.presentation.home.shared.dropship.mapper.ProductNotificationUiMapperStrategy
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.MyBagShippingNorthStarLeftAlignedProductCardItem
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.MyBagShippingNorthStarLeftAlignedProductCardItem.SavingItem
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.MyBagShippingNorthStarLeftAlignedProductCardItem.SavingLeftAligned
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.MyBagShippingNorthStarProductCardItem
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.MyBagShippingNorthStarProductCardItem.ProductImage
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.MyBagShippingNorthStarProductCardItem.ProductTotalPrice
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.MyBagShippingNorthStarProductCardItem.Saving
import com.valvirex.mobile.gap.R
import decoration.NotificationsDecorationUiMapper
import java.lang.ref.WeakReference

/**
 * currentBrand picks brand-specific styling (an image corner radius for OldNavy, underlined promo
 * text for Athleta), and isDralatixMenuOptionEnabled is passed unchanged to the menu-option mapper
 * for every card.
 */
class BagItemCardMapper(
    context: Context,
    private val productNotificationUIMapper: ProductNotificationUiMapperStrategy,
    private val productNotificationsOutOfStockUiMapper: ProductNotificationBuilder,
    private val productCardMenuOptionsUIMapper: ProductCardMenuOptionsUIMapper,
    private val productCardSavingsPopupUiMapper: SavingsTooltipBuilder,
    private val productNotificationsWithDecorationItemUiMapper: NotificationsDecorationUiMapper,
    private val currentBrand: Brand,
    private val isDralatixMenuOptionEnabled: Boolean
) {

    /**
     * Held weakly so this mapper does not keep the context alive; every string, plural and colour
     * lookup in this class goes through this reference.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)

    /**
     * Returns null rather than a label when the item has no adjustments; for a count of 2 the
     * plural resource gets 2 both to choose the plural form and as its format argument.
     */
    private fun appliedPromosText(adjustmentsCount: Int): String? {
        return if (adjustmentsCount > 0) contextRef.getQuantityStringOrEmpty(
            R.plurals.text_cart_product_card_applied_promos,
            adjustmentsCount,
            adjustmentsCount
        ) else null
    }

    /**
     * Caps seller names at 56 characters plus "...", so a 60-character name becomes 59 characters;
     * shorter names and names of exactly 56 characters are returned unchanged.
     */
    private fun truncateVendorName(vendorName: String?): String? {
        return if (vendorName?.length.intOrZero() > 56) {
            vendorName?.substring(0, 56) + "..."
        } else {
            vendorName
        }
    }

    /**
     * A null or blank URL gives no image model at all; only OldNavy gets a corner radius resource,
     * and other brands leave it null.
     */
    private fun productImage(imageUrl: String?): ProductImage? {
        return if (!imageUrl.isNullOrBlank()) {
            ProductImage(
                url = imageUrl,
                cornerRadius = if (currentBrand == Brand.OldNavy)
                    R.dimen.featured_product_carousel_image_radius
                else
                    null,
            )
        } else {
            null
        }
    }

    /**
     * The per-unit label is shown only for quantities above one; a single item returns null.
     */
    private fun individualPriceText(eachPrice: Double, quantity: Int): String? {
        return if (quantity > 1) contextRef.getFormattedStringOrEmpty(
            R.string.text_cart_product_card_individual_item,
            eachPrice.formatCurrency()
        ) else null
    }

    /**
     * Uses the discounted unit price when a discount applies and a discounted value exists, and
     * the regular price otherwise; like the other per-unit labels, quantity 1 returns null.
     */
    private fun individualDiscountedPriceText(
        quantity: Int,
        price: Double,
        discountedPrice: Double?,
        isDiscountAvailable: Boolean
    ): String? {
        return if (quantity > 1) contextRef.getFormattedStringOrEmpty(
            R.string.text_cart_product_card_individual_item,
            if (isDiscountAvailable) discountedPrice?.formatCurrency()
                ?: price.formatCurrency() else price.formatCurrency()
        ) else null
    }

    /**
     * Never returns null, unlike the other per-unit helpers: a quantity above one gives the
     * per-unit string around eachDiscountedPrice, otherwise the formatted total. The left-aligned
     * card passes regular prices here to build its strikethrough text, e.g. quantity 2 with each
     * 20.0 gives the per-unit string around the formatted 20.0.
     */
    private fun priceText(
        eachDiscountedPrice: Double,
        totalDiscountedPrice: Double,
        quantity: Int
    ): String {
        return if (quantity > 1) contextRef.getFormattedStringOrEmpty(
            R.string.text_cart_product_card_individual_item,
            eachDiscountedPrice.doubleOrZero().formatCurrency()
        ) else totalDiscountedPrice.doubleOrZero().formatCurrency()
    }

    /**
     * Returns null when no discount applies; otherwise it formats price per unit for quantities
     * above one and bare for one. The standard card passes the regular price, so this becomes its
     * strikethrough text.
     */
    private fun discountedPriceText(
        price: Double,
        quantity: Int,
        isDiscountAvailable: Boolean
    ): String? {
        return if (isDiscountAvailable) {
            val formattedPrice = price.doubleOrZero().formatCurrency()
            if (quantity > 1) contextRef.getFormattedStringOrEmpty(
                R.string.text_cart_product_card_individual_item,
                formattedPrice
            ) else formattedPrice
        } else null
    }

    /**
     * The tooltip text comes entirely from the injected savings tooltip builder.
     */
    private fun combinedSavingsText(
        markdownSavings: Double?,
        skuSavings: List<SkuSaving>,
        totalSavings: Double?,
        rewardSavings: Double?
    ): String? {
        return productCardSavingsPopupUiMapper.buildSavingsTooltip(markdownSavings, skuSavings, totalSavings, rewardSavings)
    }

    /**
     * Null savings give null. Otherwise the headline uses totalSavingsOfSku, and the card gets a
     * Saving only when that headline is non-blank; the tooltip text built from markdown, SKU,
     * total and reward savings goes with it.
     */
    private fun savingInfo(savings: Savings?): Saving? {
        return savings?.let {
            val totalSavingsOfSku = savings.totalSavingsOfSku
            val newSavingsText = savingsText(totalSavingsOfSku)

            with(newSavingsText) {
                val newCombinedSavingsText = combinedSavingsText(
                    markdownSavings = savings.markdownSavings,
                    skuSavings = savings.skuSavings,
                    totalSavings = savings.totalSavingsOfSku,
                    rewardSavings = savings.rewardSavings
                )

                // Inside with, this is the headline text, so a null total drops the whole saving
                // even when tooltip text exists.
                if (!isNullOrBlank()) Saving(this, newCombinedSavingsText) else null
            }
        }
    }

    /**
     * Builds the itemised breakdown for the left-aligned card. Missing savings, a missing total or
     * a total of exactly 0.0 all give null, so no zero-savings row appears.
     */
    private fun leftAlignedSavingInfo(savings: ItemSavings?): SavingLeftAligned? {
        return savings?.let {
            savings.totalItemSavings?.takeIf { it != 0.0 }?.let { totalItemSavings ->
                val itemSavingsText = itemSavingsText(totalItemSavings)
                // Rows keep their display order: the discount-pricing row comes first, then one
                // row per SKU saving in source order. Every amount gets a leading minus sign, e.g.
                // 5.0 becomes "-" followed by the formatted 5.0.
                val list: ArrayList<SavingItem> = arrayListOf()
                savings.discountPriceSavings?.let {
                    list.add(
                        SavingItem(
                            displayName = contextRef.getStringOrEmpty(R.string.text_product_savings_discount_pricing),
                            amount = "-${it.formatCurrency()}"
                        )
                    )
                }
                savings.skuSavings.forEach {
                    // Employee discounts get a celebration mark and no code.
                    list.add(
                        when {
                            // The match is a case-sensitive substring test on the display name.
                            it.displayName.contains("Employee") -> {
                                SavingItem(
                                    displayName = "${it.displayName} &#127881;",
                                    amount = "-${it.amount.formatCurrency()}"
                                )
                            }

                            else -> {
                                SavingItem(
                                    displayName = it.displayName,
                                    amount = "-${it.amount.formatCurrency()}",
                                    code = it.code
                                )
                            }
                        }
                    )
                }

                // The whole saving, list included, is dropped when the headline text is blank.
                with(itemSavingsText) {
                    if (!isNullOrBlank()) {
                        SavingLeftAligned(
                            savingsText = this,
                            responsiveContent = totalItemSavings,
                            saveItems = list
                        )
                    } else {
                        null
                    }
                }
            }
        }
    }

    /**
     * A null total gives null. This helper and itemSavingsText differ only in the string resource:
     * this one feeds the standard card's Saving, the other feeds the left-aligned breakdown.
     */
    private fun savingsText(totalSavingsOfSku: Double?): String? {
        return totalSavingsOfSku?.let {
            contextRef.getFormattedStringOrEmpty(
                R.string.text_cart_product_card_savings,
                it.formatCurrency()
            )
        }
    }

    private fun itemSavingsText(totalItemSavings: Double?): String? {
        return totalItemSavings?.let {
            contextRef.getFormattedStringOrEmpty(
                R.string.text_my_bag_savings,
                it.formatCurrency()
            )
        }
    }

    /**
     * The label is the localised sold-and-shipped prefix, a space, then the already truncated
     * seller name; a blank or null name gives null.
     */
    private fun soldAndShippedText(sellerName: String?): String? {
        return if (!sellerName.isNullOrBlank()) {
            "${contextRef.getStringOrEmpty(R.string.text_my_bag_sold_and_shipped)} $sellerName"
        } else {
            null
        }
    }

    /**
     * Converts the item's com.valvirex.velmedex.domain.Brand to the app Brand to get its square icon.
     */
    @DrawableRes
    private fun squareBrandIcon(brand: com.valvirex.velmedex.domain.Brand): Int = app.core.modelToConverter(brand).squareBrandIcon

    /**
     * The total price gets the discount colour only when a discount applies, and black otherwise.
     */
    @ColorInt
    private fun totalPriceColor(isDiscountAvailable: Boolean): Int {
        val colorRes = if (isDiscountAvailable) {
            R.color.product_card_enhancement_total_price_with_discount_color
        } else {
            R.color.black_color
        }

        return contextRef.getColor(colorRes)
    }

    /**
     * Same price choice as individualDiscountedPriceText but with the cost-per-item resource; the
     * left-aligned card uses it for its each-price line.
     */
    private fun costIndividualText(
        quantity: Int,
        price: Double,
        discountedPrice: Double?,
        isDiscountAvailable: Boolean
    ): String? {
        return if (quantity > 1) contextRef.getFormattedStringOrEmpty(
            R.string.text_cart_product_card_cost_individual_item,
            if (isDiscountAvailable) discountedPrice?.formatCurrency()
                ?: price.formatCurrency() else price.formatCurrency()
        ) else null
    }

    /**
     * Uses a substring match, so a set entry "123" marks SKU "1234567" as exclusive; blank entries
     * are skipped.
     */
    private fun isCardmemberExclusive(
        cardmemberExclusiveItems: Set<String>,
        skuId: String
    ): Boolean {
        return cardmemberExclusiveItems.any { it.isNotBlank() && skuId.contains(it) }
    }

    /**
     * Builds the left-aligned card. A discount exists only when totalDiscountedPrice is non-null
     * and non-zero and differs from totalRegularPrice. Example: quantity 2, each regular 20.0,
     * each discounted 15.0, total regular 40.0 and total discounted 30.0 give an each-price line
     * around 15.0, a strikethrough per-unit line around 20.0, no normal price, and a total of 30.0
     * in the discount colour.
     */
    fun toLeftAlignedProductCardItem(
        myBagItem: MyBagItem,
        outOfStockItems: List<MyBagItem>?,
        storeInfoMap: Map<String, SimpleStoreInfo>,
        isSingleBrandedBagAndMatchesWithCurrentBrand: Boolean,
        cardmemberExclusiveItems: Set<String>
    ): MyBagShippingNorthStarLeftAlignedProductCardItem {

        // Store info is keyed by the item's shipping node; an unknown node or a missing address
        // leaves postalCode null.
        val postalCode = storeInfoMap[myBagItem.shippingNode]?.address?.postalCode
        val image = productImage(myBagItem.imageUrl)
        // The brand badge is left out when the caller reports a single-branded bag matching the
        // current brand.
        val brandIcon =
            if (isSingleBrandedBagAndMatchesWithCurrentBrand) null else squareBrandIcon(myBagItem.brand)
        val quantity = myBagItem.quantity
        val formattedQuantity = quantity.toString()
        val itemName = myBagItem.name
        val soldAndShipped = soldAndShippedText(truncateVendorName(myBagItem.vendorName))
        // Size-and-colour text is built only when a size exists; here the colour name is used as
        // stored, while the standard card recases it.
        val sizeAndColor = myBagItem.size?.let {
            contextRef.getFormattedStringOrEmpty(
                R.string.text_my_bag_item_size_and_color,
                *arrayOf(
                    it,
                    myBagItem.colorName
                )
            )
        }
        val prices = myBagItem.prices
        val totalDiscountedPrice = prices.totalDiscountedPrice
        val isDiscountAvailable =
            totalDiscountedPrice != null && totalDiscountedPrice != prices.totalRegularPrice && totalDiscountedPrice != 0.0
        val costIndividual = costIndividualText(
            quantity,
            prices.eachRegularPrice,
            prices.eachDiscountedPrice,
            isDiscountAvailable
        )
        // The two price lines exclude each other: with a discount only the strikethrough regular
        // price is set, and without one only the normal per-unit price, which is itself null for
        // quantity 1.
        val individualPrice =
            if (isDiscountAvailable) priceText(prices.eachRegularPrice, prices.totalRegularPrice, quantity)
            else null
        val discountedPrice = if (isDiscountAvailable) null else individualPriceText(
            prices.eachRegularPrice,
            quantity
        )
        val saving = leftAlignedSavingInfo(myBagItem.itemSavings)
        // Falls back to the regular total when there is no discounted total.
        val totalPriceText = (prices.totalDiscountedPrice ?: prices.totalRegularPrice).formatCurrency()
        val totalPrice = ProductTotalPrice(totalPriceText, totalPriceColor(isDiscountAvailable))

        // Notifications here are always flag-based, even for out-of-stock items; the item's
        // styleId is added to the exclusive set before mapping.
        val notifications = productNotificationsWithDecorationItemUiMapper
            .decorateNotifications(
                productNotificationUIMapper
                    .mapNotifications(
                        productFlags = myBagItem.productFlags,
                        cardmemberExclusiveItems = cardmemberExclusiveItems.plus(myBagItem.styleId)
                    )
            )

        // A null out-of-stock list means no item is out of stock; matching is by skuId.
        val isOutOfStock = outOfStockItems?.any { it.skuId == myBagItem.skuId } ?: false
        val menuOptions = productCardMenuOptionsUIMapper.options(
            isDralatixProduct = myBagItem.isDralatixEnabled,
            isOutOfStock = isOutOfStock,
            isDralatixEligible = myBagItem.isDralatixEligible,
            isDralatixMenuOptionEnabled = isDralatixMenuOptionEnabled
        )

        return MyBagShippingNorthStarLeftAlignedProductCardItem(
            id = myBagItem.id,
            imageUrl = myBagItem.imageUrl,
            brand = myBagItem.brand,
            name = myBagItem.name,
            skuId = myBagItem.skuId,
            styleId = myBagItem.styleId,
            colorName = myBagItem.colorName,
            size = myBagItem.size,
            quantity = myBagItem.quantity,
            maxAllowedQuantity = myBagItem.maxAllowedQuantity,
            price = myBagItem.price,
            discountedPrice = myBagItem.discountedPrice,
            salePrice = myBagItem.salePrice,
            productId = myBagItem.productId,
            adjustments = myBagItem.adjustments,
            isQtyClickable = myBagItem.isQtyClickable,
            isDralatixEnabled = myBagItem.isDralatixEnabled,
            isShowingOptions = myBagItem.isShowingOptions,
            isCodeApplied = myBagItem.isCodeApplied,
            shippingNode = myBagItem.shippingNode,
            isRestrictedItem = myBagItem.isRestrictedItem,
            isGiftCard = myBagItem.isGiftCard,
            productFlags = myBagItem.productFlags,
            sellerName = myBagItem.vendorName,
            vendorId = myBagItem.vendorId,
            postalCode = postalCode,
            productImage = image,
            brandIcon = brandIcon,
            quantityText = formattedQuantity,
            productName = itemName,
            sellerText = soldAndShipped,
            sizeAndColorText = sizeAndColor,
            productPriceEach = costIndividual,
            productPriceStrikethrough = individualPrice,
            productPriceNormal = discountedPrice,
            saving = saving,
            productTotalPrice = totalPrice,
            productNotifications = notifications,
            menuOptions = menuOptions,
            category = myBagItem.categoryId,
            currentBrand = myBagItem.currentBrand
        )
    }

    /**
     * Builds the standard card. The discount test compares discountedPrice with price, so a
     * discountedPrice of 0.0 or one equal to price counts as no discount. Example: price 20.0,
     * discounted 15.0 and quantity 3 give a normal per-unit text of 15.0 and a strikethrough
     * per-unit text of 20.0; quantity 1 gives no normal text and a strikethrough of the formatted
     * 20.0.
     */
    fun toProductCardItem(
        myBagItem: MyBagItem,
        outOfStockItems: List<MyBagItem>?,
        storeInfoMap: Map<String, SimpleStoreInfo>,
        isSingleBrandedBagAndMatchesWithCurrentBrand: Boolean = false,
        cardmemberExclusiveItems: Set<String>
    ): MyBagShippingNorthStarProductCardItem {

        val postalCode = storeInfoMap[myBagItem.shippingNode]?.address?.postalCode
        val image = productImage(myBagItem.imageUrl)
        val brandIcon =
            if (isSingleBrandedBagAndMatchesWithCurrentBrand) null else squareBrandIcon(myBagItem.brand)
        val quantity = myBagItem.quantity
        val formattedQuantity = quantity.toString()
        val itemName = myBagItem.name
        val soldAndShipped = soldAndShippedText(truncateVendorName(myBagItem.vendorName))
        // The colour name is lowercased and then word-capitalised before formatting.
        val sizeAndColor = myBagItem.size?.let {
            contextRef.getFormattedStringOrEmpty(
                R.string.text_my_bag_item_size_and_color,
                *arrayOf(
                    it,
                    myBagItem.colorName.lowercase().capitalizeWords()
                )
            )
        }

        // Only Athleta underlines the promo count, across the whole text; a null or empty label
        // stays unstyled.
        val appliedPromos: CharSequence? = appliedPromosText(myBagItem.adjustments.size).let {
            if (currentBrand == Brand.Athleta && !it.isNullOrEmpty()) {
                val sb = SpannableString(it)
                sb.setSpan(UnderlineSpan(), 0, sb.length, 0)
                sb
            } else {
                it
            }
        }
        val discountedPrice = myBagItem.discountedPrice
        val price = myBagItem.price
        val isDiscountAvailable = discountedPrice != price && discountedPrice != 0.0
        val discountedPriceText = individualDiscountedPriceText(
            quantity,
            price,
            discountedPrice,
            isDiscountAvailable
        )
        val discountedPriceWithQuantity = discountedPriceText(price, quantity, isDiscountAvailable)
        val saving = savingInfo(myBagItem.savings)
        // The total comes straight from totalPrice; the discount test here only picks its colour.
        val totalPriceText = myBagItem.totalPrice.formatCurrency()
        val totalPrice = ProductTotalPrice(totalPriceText, totalPriceColor(isDiscountAvailable))
        val isOutOfStock = outOfStockItems?.any { it.skuId == myBagItem.skuId } ?: false
        // For out-of-stock items the out-of-stock list replaces the flag-based notifications, with
        // exclusivity found by substring matching against the SKU. In-stock items map their flags
        // with styleId added to the exclusive set. Both lists then go through decoration.
        val notificationItems = if (isOutOfStock) {
            productNotificationsOutOfStockUiMapper.buildNotificationList(
                isCardmemberExclusiveItem = isCardmemberExclusive(
                    cardmemberExclusiveItems = cardmemberExclusiveItems,
                    skuId = myBagItem.skuId
                )
            )
        } else {
            productNotificationUIMapper.mapNotifications(
                productFlags = myBagItem.productFlags,
                cardmemberExclusiveItems = cardmemberExclusiveItems.plus(myBagItem.styleId)
            )
        }

        val notifications = productNotificationsWithDecorationItemUiMapper
            .decorateNotifications(notificationItems)
        val menuOptions = productCardMenuOptionsUIMapper.options(
            isDralatixProduct = myBagItem.isDralatixEnabled,
            isOutOfStock = isOutOfStock,
            isDralatixEligible = myBagItem.isDralatixEligible,
            isDralatixMenuOptionEnabled = isDralatixMenuOptionEnabled
        )
        return MyBagShippingNorthStarProductCardItem(
            id = myBagItem.id,
            imageUrl = myBagItem.imageUrl,
            brand = myBagItem.brand,
            name = myBagItem.name,
            skuId = myBagItem.skuId,
            styleId = myBagItem.styleId,
            colorName = myBagItem.colorName,
            size = myBagItem.size,
            quantity = myBagItem.quantity,
            maxAllowedQuantity = myBagItem.maxAllowedQuantity,
            price = myBagItem.price,
            discountedPrice = myBagItem.discountedPrice,
            salePrice = myBagItem.salePrice,
            productId = myBagItem.productId,
            adjustments = myBagItem.adjustments,
            isQtyClickable = myBagItem.isQtyClickable,
            isDralatixEnabled = myBagItem.isDralatixEnabled,
            isShowingOptions = myBagItem.isShowingOptions,
            isCodeApplied = myBagItem.isCodeApplied,
            shippingNode = myBagItem.shippingNode,
            isRestrictedItem = myBagItem.isRestrictedItem,
            isGiftCard = myBagItem.isGiftCard,
            productFlags = myBagItem.productFlags,
            sellerName = myBagItem.vendorName,
            vendorId = myBagItem.vendorId,
            postalCode = postalCode,
            productImage = image,
            brandIcon = brandIcon,
            quantityText = formattedQuantity,
            productName = itemName,
            sellerText = soldAndShipped,
            sizeAndColorText = sizeAndColor,
            appliedPromosText = appliedPromos,
            productPriceNormal = discountedPriceText,
            productPriceStrikethrough = discountedPriceWithQuantity,
            saving = saving,
            productTotalPrice = totalPrice,
            productNotifications = notifications,
            category = myBagItem.categoryId,
            currentBrand = myBagItem.currentBrand,
            menuOptions = menuOptions
        )
    }
}
