package com.valvirex.velmedex.domain.home.buy.cart.mapper

import com.valvirex.velmedex.domain.Brand
import com.valvirex.velmedex.domain.home.buy.cart.model.OutOfStockItem
import com.valvirex.velmedex.domain.home.buy.cart.model.PricesData
import com.valvirex.velmedex.domain.home.buy.model.MyBagModel
import di.CheckoutDisplayUtils

/**
 * currentBrandCode sets parentBrand on every mapped item, while itemBrand comes from each item's
 * own product brand abbreviation.
 */
class OutOfStockItemMapper(
    private val currentBrandCode: String,
) {
    /**
     * Returns one bag item per out-of-stock item, in the same order; an empty list gives an empty
     * list. Quantity fields are zero or null.
     */
    fun mapToItemDomainModels(items: List<OutOfStockItem>): List<MyBagModel.MyBagItem> {
        // Totals in PricesData reuse the single-unit SKU prices, so a SKU priced 20.0 gives
        // eachRegularPrice and totalRegularPrice both 20.0.
        return items.map { item ->

            MyBagModel.MyBagItem(
                id = item.id,
                imageUrl = CheckoutDisplayUtils.getImageUrl(item.product.imageResources.zero),
                itemBrand = Brand.fromAbbrName(item.product.brand.abbrName),
                itemName = item.name,
                skuId = item.skuId,
                colorHexCode = null,
                color = item.sku.color,
                size = item.sku.size,
                maxAllowedQuantityToBuy = 0,
                quantityDeselected = 0,
                initialRegularPriceValue = item.sku.price,
                initialDiscountedPriceValue = item.sku.discountedPrice,
                globalId = null,
                itemIdForBag = item.id,
                groupId = emptyList(),
                isAddedFromWishList = false,
                isEligibleForFulfillmentPurchase = false,
                thirdPartyDetails = null,
                isRestrictedItem = item.isRestrictedItem,
                quantitySelected = null,
                isLoading = false,
                itemSavings = null,
                skuSavings = null,
                allowedQuantity = null,
                adjustments = null,
                discountedPrice = null,
                pricesData = PricesData(
                    eachDiscountedPrice = item.sku.discountedPrice,
                    eachRegularPrice = item.sku.price,
                    totalDiscountedPrice = item.sku.discountedPrice,
                    totalRegularPrice = item.sku.price,
                ),
                itemActualPrice = item.sku.price,
                isItemOrderable = true,
                categoryId = item.product.categoryId,
                parentBrand = Brand.fromAbbrName(currentBrandCode),
            )
        }
    }
}
