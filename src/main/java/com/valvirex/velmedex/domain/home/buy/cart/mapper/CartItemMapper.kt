/*
 * Turns cart items into bag display items, one output per input in the same order, copying plain
 * fields and rebuilding nested adjustments, adjustment flags, product flags, info messages and
 * savings into their checkout and bag model types. Two private toSavings overloads are chosen by
 * argument type, SavingsData to Savings and ItemSavingsData to ItemSavings, and both reuse
 * toSkuSavings for per-SKU entries. The only state is the constructor brand code, so one instance
 * can map any number of lists.
 */
package com.valvirex.velmedex.domain.home.buy.cart.mapper

import com.valvirex.velmedex.domain.Brand
import com.valvirex.velmedex.domain.home.buy.cart.model.CartItem
import com.valvirex.velmedex.domain.home.buy.cart.model.InfoMessageData
import com.valvirex.velmedex.domain.home.buy.cart.model.ItemSavingsData
import com.valvirex.velmedex.domain.home.buy.cart.model.SavingsData
import com.valvirex.velmedex.domain.home.buy.cart.model.SkuSavingData
import com.valvirex.velmedex.domain.home.buy.checkout.model.Adjustment
import com.valvirex.velmedex.domain.home.buy.checkout.model.Flag
import com.valvirex.velmedex.domain.home.buy.checkout.model.ItemSavings
import com.valvirex.velmedex.domain.home.buy.checkout.model.Savings
import com.valvirex.velmedex.domain.home.buy.checkout.model.SkuSaving
import com.valvirex.velmedex.domain.home.buy.model.InfoMessage
import com.valvirex.velmedex.domain.home.buy.model.MyBagModel
import com.valvirex.velmedex.domain.home.buy.model.ProductFlag
import di.CheckoutDisplayUtils

/**
 * currentBrandCode sets currentBrand on every mapped item, apart from each product's own brand.
 */
class CartItemMapper(private val currentBrandCode: String) {

    /**
     * Null in gives null out; otherwise every SKU saving is converted in order, so two entries in
     * skuSavings give two SkuSaving values in the same positions.
     */
    private fun toSavings(savingsData: SavingsData?): Savings? = savingsData?.let {
        Savings(
            totalSavingsOfSku = savingsData.totalSavingsOfSku,
            totalSavingsOfSingleSku = savingsData.totalSavingsOfSingleSku,
            markdownSavings = savingsData.markdownSavings,
            rewardSavings = savingsData.rewardSavings,
            skuSavings = savingsData.skuSavings.map { toSkuSavings(it) }
        )
    }

    /**
     * Same null handling as the other overload, but the result carries only the item total, the
     * discount-price savings and the SKU entries, with no markdown or reward fields.
     */
    private fun toSavings(itemSavingsData: ItemSavingsData?): ItemSavings? = itemSavingsData?.let {
        ItemSavings(
            totalItemSavings = itemSavingsData.totalItemSavings,
            discountPriceSavings = itemSavingsData.discountPriceSavings,
            skuSavings = it.skuSavings.map { skuSaving -> toSkuSavings(skuSaving) }
        )
    }

    /**
     * map returns a new list holding the same message elements unchanged, so the InfoMessage does
     * not hold the input list instance itself.
     */
    private fun mapInfoMessages(infoMessageData: InfoMessageData): InfoMessage {
        return InfoMessage(
            infoMessageData.infoType,
            infoMessageData.messages.map { messageData ->
                messageData
            }
        )
    }

    /**
     * Field-for-field copy, used by both savings overloads so SKU entries look the same in either
     * result.
     */
    private fun toSkuSavings(skuSavingsData: SkuSavingData): SkuSaving = SkuSaving(
        code = skuSavingsData.code,
        amount = skuSavingsData.amount,
        displayName = skuSavingsData.displayName,
        promotionDescription = skuSavingsData.promotionDescription
    )

    /**
     * An empty input gives an empty list, and item order is kept because items are appended in
     * loop order.
     */
    fun mapToItemDomainModels(items: List<CartItem>): List<MyBagModel.MyBagItem> {
        val itemList = mutableListOf<MyBagModel.MyBagItem>()
        // The product brand and currentBrand both go through Brand.fromAbbrName, the image URL
        // comes from CheckoutDisplayUtils applied to the zero entry of the product's image
        // resources, vendorName and vendorId are null whenever thirdPartyDetails is absent, and
        // productURL takes factoryWebViewUrl.
        for (item in items) {
            // isCodeApplied is true only if some adjustment has a non-null, non-empty code.
            // isDralatixEnabled is true exactly when shipToNode is set. pickupStore always
            // starts as null. productFlags stays null when the product has none, and price is
            // turned into a Double.
            itemList.add(
                MyBagModel.MyBagItem(
                    id = item.id,
                    imageUrl = CheckoutDisplayUtils.getImageUrl(item.product.imageResources.zero),
                    brand = Brand.fromAbbrName(item.product.brand.abbrName),
                    name = item.product.name,
                    skuId = item.sku.id,
                    styleId = item.product.styleId,
                    colorName = item.sku.color,
                    size = item.sku.size,
                    quantity = item.quantity,
                    maxAllowedQuantity = item.maxAllowedQuantity,
                    price = item.product.price.toDouble(),
                    discountedPrice = item.product.discountedPrice,
                    salePrice = item.product.salePrice,
                    productId = item.product.id,
                    adjustments = item.adjustments.map { adj ->
                        Adjustment(
                            id = adj.id,
                            amount = adj.amount,
                            code = adj.code,
                            plcc = adj.plcc,
                            associate = adj.associate,
                            orderLevel = adj.orderLevel,
                            lineAndBrand = adj.lineAndBrand,
                            automatic = adj.automatic,
                            displayName = adj.displayName,
                            promotionDescription = adj.promotionDescription,
                            adjustmentFlags = adj.adjustmentFlags.map { flag ->
                                Flag(
                                    type = flag.type,
                                    name = flag.name,
                                    code = flag.code,
                                    message = flag.message
                                )
                            }
                        )
                    },
                    shippingNode = item.shipToNode,
                    productFlags = item.product.productFlags?.map { productFlagData ->
                        ProductFlag(
                            flagType = productFlagData.flagType,
                            messages = productFlagData.messages,
                            displayMessages = productFlagData.displayMessages,
                            infoMessage = productFlagData.infoMessage?.let { mapInfoMessages(it) }
                        )
                    },
                    isCodeApplied = item.adjustments.any { !it.code.isNullOrEmpty() },
                    isDralatixEnabled = item.shipToNode != null,
                    isRestrictedItem = item.isRestrictedItem,
                    isGiftCard = item.product.isGiftCard,
                    vendorName = item.thirdPartyDetails?.webVendorName,
                    vendorId = item.thirdPartyDetails?.vendorId,
                    productURL = item.factoryWebViewUrl,
                    savings = toSavings(item.savings),
                    itemSavings = toSavings(item.itemSavings),
                    prices = item.prices,
                    totalPrice = item.totalPrice,
                    isDralatixEligible = item.product.dralatixEligible,
                    pickupStore = null,
                    currentBrand = Brand.fromAbbrName(currentBrandCode)
                )
            )
        }
        // The mutable list is handed back typed as a read-only List.
        return itemList
    }
}
