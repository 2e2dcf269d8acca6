/*
 * Turns out-of-stock cart entries into bag item models for display. It copies identity, product
 * and sku fields, sets quantity and max allowed quantity to zero, and leaves checkout-only fields
 * null, empty or false. The brand code passed to the constructor is set as the current brand on
 * every item.
 */
package com.valvirex.velmedex.domain.home.buy.cart.mapper

import com.valvirex.velmedex.domain.Brand
import com.valvirex.velmedex.domain.home.buy.cart.model.OutOfStockItem
import com.valvirex.velmedex.domain.home.buy.cart.model.PricesData
import com.valvirex.velmedex.domain.home.buy.model.MyBagModel
import di.CheckoutDisplayUtils

class OutOfStockItemMapper(
    private val currentBrandCode: String,
) {
    /**
     * Maps each entry one-to-one and keeps their order, so an empty list gives an empty list.
     * Prices are not multiplied by quantity: the each and total fields in PricesData, and
     * totalPrice, all take the sku's unit price. For example, a sku priced 20.0 with a discounted
     * price of 15.0 gives total figures of 20.0 and 15.0.
     */
    fun mapToItemDomainModels(items: List<OutOfStockItem>): List<MyBagModel.MyBagItem> {
        return items.map { item ->

            MyBagModel.MyBagItem(
                id = item.id,
                imageUrl = CheckoutDisplayUtils.getImageUrl(item.product.imageResources.zero),
                brand = Brand.fromAbbrName(item.product.brand.abbrName),
                name = item.name,
                skuId = item.skuId,
                styleId = item.product.styleId,
                colorName = item.sku.color,
                size = item.sku.size,
                quantity = 0,
                maxAllowedQuantity = 0,
                price = item.sku.price,
                discountedPrice = item.sku.discountedPrice,
                salePrice = null,
                productId = item.product.id,
                adjustments = emptyList(),
                shippingNode = null,
                productFlags = null,
                isCodeApplied = false,
                isDralatixEnabled = false,
                isRestrictedItem = item.isRestrictedItem,
                isGiftCard = item.product.isGiftCard,
                vendorName = null,
                vendorId = null,
                productURL = null,
                savings = null,
                itemSavings = null,
                prices = PricesData(
                    eachDiscountedPrice = item.sku.discountedPrice,
                    eachRegularPrice = item.sku.price,
                    totalDiscountedPrice = item.sku.discountedPrice,
                    totalRegularPrice = item.sku.price,
                ),
                totalPrice = item.sku.price,
                isDralatixEligible = false,
                pickupStore = null,
                currentBrand = Brand.fromAbbrName(currentBrandCode),
            )
        }
    }
}
