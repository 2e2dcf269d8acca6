/*
 * Converts the cart's network response models into domain models, field by field. toCartItems is
 * the only public entry point. It builds each item inline and hands the info message, prices,
 * savings, item savings and third-party details to private helpers, calling each helper only when
 * its source value is non-null. The class holds no state, so one instance can be reused across
 * calls. Nothing is validated or recomputed along the way.
 */
package data.checkout.mapper

import com.valvirex.velmedex.data.home.buy.model.CartItemResponse
import com.valvirex.velmedex.data.home.buy.model.InfoMessageResponse
import com.valvirex.velmedex.data.home.buy.model.ItemSavingsResponse
import com.valvirex.velmedex.data.home.buy.model.PricesResponse
import com.valvirex.velmedex.data.home.buy.model.SavingsResponse
import com.valvirex.velmedex.data.home.buy.model.ThirdPartyDetailsResponse
import com.valvirex.velmedex.domain.home.mybag.cart.model.BrandData
import com.valvirex.velmedex.domain.home.buy.cart.model.CartItem
import com.valvirex.velmedex.domain.home.buy.cart.model.ImageResourceData
import com.valvirex.velmedex.domain.home.buy.cart.model.ImageResourcesData
import com.valvirex.velmedex.domain.home.buy.cart.model.InfoMessageData
import com.valvirex.velmedex.domain.home.buy.cart.model.ItemSavingsData
import com.valvirex.velmedex.domain.home.buy.cart.model.PricesData
import com.valvirex.velmedex.domain.home.buy.cart.model.ProductData
import com.valvirex.velmedex.domain.home.buy.cart.model.ProductFlagData
import com.valvirex.velmedex.domain.home.buy.cart.model.SavingsData
import com.valvirex.velmedex.domain.home.buy.cart.model.SkuData
import com.valvirex.velmedex.domain.home.buy.cart.model.SkuSavingData
import com.valvirex.velmedex.domain.home.buy.cart.model.ThirdPartyDetails
import com.valvirex.velmedex.domain.home.buy.checkout.model.Adjustment
import com.valvirex.velmedex.domain.home.buy.checkout.model.Flag

/**
 * The class has no fields or constructor parameters, so each result depends only on the input
 * list. Null entries in the product's zero-named image list are dropped before mapping; three
 * images with one null yield two ImageResourceData.
 */
class CartMapper {
    /**
     * Produces one CartItem per response item in the same order, so an empty list maps to empty.
     * Nullable parts such as productFlags, infoMessage, thirdPartyDetails, savings and itemSavings
     * stay null rather than becoming empty values. Only prices gets a default when absent: both
     * regular prices are 0.0 and both discounted prices are null. Prices on product, sku and item
     * are copied as they are, with no recalculation.
     */
    fun toCartItems(response: List<CartItemResponse>): List<CartItem> = response.map { item ->
        CartItem(
            id = item.id,
            product = ProductData(
                id = item.product.id,
                name = item.product.name,
                price = item.product.price,
                discountedPrice = item.product.discountedPrice,
                salePrice = item.product.salePrice,
                brand = BrandData(
                    id = item.product.brand.id,
                    abbrName = item.product.brand.abbrName
                ),
                imageResources = ImageResourcesData(
                    zero = item.product.imageResources.`0`.filterNotNull().map { img ->
                        ImageResourceData(
                            url = img.url,
                            usage = img.usage
                        )
                    }
                ),
                isGiftCard = item.product.isGiftCard,
                productFlags = item.product.productFlags?.map { flag ->
                    ProductFlagData(
                        flagType = flag.flagType,
                        messages = flag.messages,
                        displayMessages = flag.displayMessages,
                        infoMessage = flag.infoMessage?.let { toInfoMessageData(it) }
                    )
                },
                styleId = item.product.styleId,
                dralatixEligible = item.product.dralatixEligible
            ),
            shipToNode = item.shipToNode,
            quantity = item.quantity,
            maxAllowedQuantity = item.maxAllowedQuantity,
            isRestrictedItem = item.isRestrictedItem,
            sku = SkuData(
                id = item.sku.id,
                color = item.sku.color,
                size = item.sku.size,
                isAvailable = item.sku.isAvailable,
                price = item.sku.price,
                discountedPrice = item.sku.discountedPrice
            ),
            prices = item.prices?.let { toPricesData(it) } ?: PricesData(
                eachDiscountedPrice = null,
                eachRegularPrice = 0.0,
                totalDiscountedPrice = null,
                totalRegularPrice = 0.0
            ),
            totalPrice = item.totalPrice,
            totalDiscountedPrice = item.totalDiscountedPrice,
            adjustments = item.adjustments.map { adjustment ->
                Adjustment(
                    id = adjustment.id,
                    amount = adjustment.amount,
                    code = adjustment.code,
                    plcc = adjustment.plcc,
                    associate = adjustment.associate,
                    orderLevel = adjustment.orderLevel,
                    lineAndBrand = adjustment.lineAndBrand,
                    automatic = adjustment.automatic,
                    displayName = adjustment.displayName,
                    promotionDescription = adjustment.promotionDescription,
                    adjustmentFlags = adjustment.flags.map { flag ->
                        Flag(
                            type = flag.type,
                            name = flag.name,
                            code = flag.code,
                            message = flag.message
                        )
                    }
                )
            },
            thirdPartyDetails = item.thirdPartyDetails?.let { toThirdPartyDetails(it) },
            groupId = item.groupId,
            factoryWebViewUrl = item.factoryWebViewUrl,
            savings = item.savings?.let { toSavingsData(it) },
            itemSavings = item.itemSavings?.let { toItemSavingsData(it) }
        )
    }

    /**
     * Copies infoType and rebuilds messages with an identity map, which gives a new list with the
     * same elements in the same order; an empty list stays empty. It is called only for product
     * flags whose infoMessage is present.
     */
    private fun toInfoMessageData(infoMessageData: InfoMessageResponse): InfoMessageData =
        InfoMessageData(
            infoType = infoMessageData.infoType,
            messages = infoMessageData.messages.map { message -> message }
        )

    /**
     * Copies the four price fields one-to-one. A response with eachRegularPrice 12.5 and
     * eachDiscountedPrice null keeps exactly those values, and a null discounted total stays null.
     */
    private fun toPricesData(pricesResponse: PricesResponse): PricesData = PricesData(
        eachDiscountedPrice = pricesResponse.eachDiscountedPrice,
        eachRegularPrice = pricesResponse.eachRegularPrice,
        totalDiscountedPrice = pricesResponse.totalDiscountedPrice,
        totalRegularPrice = pricesResponse.totalRegularPrice
    )

    /**
     * Keeps both totals as given and maps each skuSavings entry in order. The per-sku mapping
     * matches the one in toSavingsData, so a change to SkuSavingData has to be made in both
     * places.
     */
    private fun toItemSavingsData(itemSavingsResponse: ItemSavingsResponse): ItemSavingsData =
        ItemSavingsData(
            totalItemSavings = itemSavingsResponse.totalItemSavings,
            discountPriceSavings = itemSavingsResponse.discountPriceSavings,
            skuSavings = itemSavingsResponse.skuSavings.map { sku ->
                SkuSavingData(
                    code = sku.code,
                    amount = sku.amount,
                    displayName = sku.displayName,
                    promotionDescription = sku.promotionDescription
                )
            }
        )

    /**
     * Copies the four savings totals without checking them against the per-sku amounts. For
     * example, sku savings of 5.0 and 3.0 are not summed into totalSavingsOfSku; whatever the
     * response carries is passed through.
     */
    private fun toSavingsData(savingsResponse: SavingsResponse): SavingsData = SavingsData(
        totalSavingsOfSku = savingsResponse.totalSavingsOfSku,
        totalSavingsOfSingleSku = savingsResponse.totalSavingsOfSingleSku,
        markdownSavings = savingsResponse.markdownSavings,
        rewardSavings = savingsResponse.rewardSavings,
        skuSavings = savingsResponse.skuSavings.map { sku ->
            SkuSavingData(
                code = sku.code,
                amount = sku.amount,
                displayName = sku.displayName,
                promotionDescription = sku.promotionDescription
            )
        }
    )

    /**
     * Copies the vendor details field for field, and showSellerName carries the response's value
     * unchanged.
     */
    private fun toThirdPartyDetails(thirdPartyDetails: ThirdPartyDetailsResponse): ThirdPartyDetails =
        ThirdPartyDetails(
            vendorId = thirdPartyDetails.vendorId,
            webVendorName = thirdPartyDetails.webVendorName,
            showSellerName = thirdPartyDetails.showSellerName,
            vendorStyleNumber = thirdPartyDetails.vendorStyleNumber,
            vendorUpcCode = thirdPartyDetails.vendorUpcCode,
            productTypeName = thirdPartyDetails.productTypeName
        )
}
