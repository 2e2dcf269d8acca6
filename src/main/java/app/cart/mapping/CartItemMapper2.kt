/*
 * Converts a cart line item in both directions between its domain form (CartItem and the *Data
 * types) and its Parcelable form from the presentation layer. toCartItem and toCartItemParcelable
 * are the entry points. Each copies scalar fields directly and hands every nested object (product,
 * brand, images, flags, SKU, prices, adjustments, seller details, savings) to a private helper
 * going the same way, so the two halves mirror each other. The class holds no fields, so one
 * instance can serve any number of calls in any order. Nullable sub-objects go through ?.let, so a
 * null on one side stays null on the other.
 */
package app.cart.mapping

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
import com.valvirex.velmedex.presentation.home.buy.checkout.model.AdjustmentParcelable
import com.valvirex.velmedex.presentation.home.buy.bag.model.BrandParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.CartItemParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.FlagParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.ImageResourceViewEntity
import com.valvirex.velmedex.presentation.home.buy.checkout.model.ImageResourcesParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.InfoMessageParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.ItemSavingsParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.PricesParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.ProductFlagParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.ProductParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.SavingsParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.SkuParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.SkuSavingParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.ThirdPartyDetailsParcelable

/**
 * The two item-level entry points and the two adjustment converters are public; the rest are
 * private. toAdjustment and toAdjustmentParcelable can therefore convert adjustment lists on their
 * own, outside a cart item.
 */
class CartItemMapper2 {
    /**
     * Builds the domain item from the parcelable. The item-level totalPrice and
     * totalDiscountedPrice are copied as given and are not recomputed from prices or quantity.
     * Adjustments are mapped one by one in list order, so an empty list gives an empty list.
     */
    fun toCartItem(cartItemParcelable: CartItemParcelable): CartItem {
        return CartItem(
            id = cartItemParcelable.id,
            product = toProductData(cartItemParcelable.product),
            shipToNode = cartItemParcelable.shipToNode,
            quantity = cartItemParcelable.quantity,
            maxAllowedQuantity = cartItemParcelable.maxAllowedQuantity,
            isRestrictedItem = cartItemParcelable.isRestrictedItem,
            sku = toSkuData(cartItemParcelable.sku),
            prices = toPricesData(cartItemParcelable.prices),
            totalPrice = cartItemParcelable.totalPrice,
            totalDiscountedPrice = cartItemParcelable.totalDiscountedPrice,
            adjustments = cartItemParcelable.adjustments.map { toAdjustment(it) },
            thirdPartyDetails = cartItemParcelable.thirdPartyDetails?.let {
                // thirdPartyDetails is optional: a parcelable with none gives a domain item with
                // null. Otherwise all six vendor fields are copied.
                toThirdPartyDetailsData(it)
            },
            groupId = cartItemParcelable.groupId,
            factoryWebViewUrl = cartItemParcelable.factoryWebViewUrl,
            savings = cartItemParcelable.savings?.let { toSavingsData(it) },
            itemSavings = cartItemParcelable.itemSavings?.let { toItemSavingsData(it) }
        )
    }

    /**
     * Uses the same field list as toCartItem, in the reverse direction. A field added to CartItem
     * needs an entry in both methods, and a pair of helpers if it is nested. Example: an item with
     * two adjustments, null savings and non-null itemSavings comes out with two
     * AdjustmentParcelables in the same order, savings null and itemSavings converted.
     */
    fun toCartItemParcelable(cartItem: CartItem): CartItemParcelable {
        return CartItemParcelable(
            id = cartItem.id,
            product = toProductParcelable(cartItem.product),
            shipToNode = cartItem.shipToNode,
            quantity = cartItem.quantity,
            maxAllowedQuantity = cartItem.maxAllowedQuantity,
            isRestrictedItem = cartItem.isRestrictedItem,
            sku = toSkuParcelable(cartItem.sku),
            prices = toPricesParcelable(cartItem.prices),
            totalPrice = cartItem.totalPrice,
            totalDiscountedPrice = cartItem.totalDiscountedPrice,
            adjustments = cartItem.adjustments.map { toAdjustmentParcelable(it) },
            thirdPartyDetails = cartItem.thirdPartyDetails?.let {
                toThirdPartyDetailsParcelable(it)
            },
            groupId = cartItem.groupId,
            factoryWebViewUrl = cartItem.factoryWebViewUrl,
            savings = cartItem.savings?.let { toSavingsParcelable(it) },
            itemSavings = cartItem.itemSavings?.let { toItemSavingsParcelable(it) }
        )
    }

    /**
     * The Parcelable names the flag isDralatixEligible and the domain model names it dralatixEligible.
     * The mismatch is deliberate on each side, so keep both names when renaming either one.
     */
    private fun toProductData(productParcelable: ProductParcelable): ProductData {
        // A null productFlags list stays null, while an empty list maps to an empty list, so "no
        // flags sent" stays distinct from "zero flags".
        return ProductData(
            id = productParcelable.id,
            name = productParcelable.name,
            price = productParcelable.price,
            discountedPrice = productParcelable.discountedPrice,
            salePrice = productParcelable.salePrice,
            brand = toBrandData(productParcelable.brand),
            imageResources = toImageResourcesData(productParcelable.imageResources),
            isGiftCard = productParcelable.isGiftCard,
            productFlags = productParcelable.productFlags?.let { toProductFlagDataList(it) },
            styleId = productParcelable.styleId,
            dralatixEligible = productParcelable.isDralatixEligible
        )
    }

    /**
     * brand and imageResources go straight to helpers with non-null parameters, so every product
     * carries both here. productFlags is the only optional nested part.
     */
    private fun toProductParcelable(productData: ProductData): ProductParcelable {
        return ProductParcelable(
            id = productData.id,
            name = productData.name,
            price = productData.price,
            discountedPrice = productData.discountedPrice,
            salePrice = productData.salePrice,
            brand = toBrandParcelable(productData.brand),
            imageResources = toImageResourcesParcelable(productData.imageResources),
            isGiftCard = productData.isGiftCard,
            productFlags = productData.productFlags?.let { toProductFlagParcelables(it) },
            styleId = productData.styleId,
            isDralatixEligible = productData.dralatixEligible
        )
    }

    /**
     * Only id and abbrName cross between the two brand types in this mapper.
     */
    private fun toBrandData(brandParcelable: BrandParcelable): BrandData {
        return BrandData(
            id = brandParcelable.id,
            abbrName = brandParcelable.abbrName
        )
    }

    private fun toBrandParcelable(brandData: BrandData): BrandParcelable {
        return BrandParcelable(
            id = brandData.id,
            abbrName = brandData.abbrName
        )
    }

    /**
     * The image list lives in a property named zero on both sides. Each entry is rebuilt from url
     * and usage in list order, so two images in give two images out and an empty list gives an
     * empty list.
     */
    private fun toImageResourcesData(imageResourcesParcelable: ImageResourcesParcelable): ImageResourcesData {
        return ImageResourcesData(
            zero = imageResourcesParcelable.zero.map {
                ImageResourceData(it.url, it.usage)
            }
        )
    }

    /**
     * The parcelable side is built positionally, and its elements are ImageResourceViewEntity. Its
     * single argument is the list that toImageResourcesData later reads back as zero.
     */
    private fun toImageResourcesParcelable(imageResourcesData: ImageResourcesData): ImageResourcesParcelable {
        return ImageResourcesParcelable(
            imageResourcesData.zero.map {
                ImageResourceViewEntity(it.url, it.usage)
            }
        )
    }

    private fun toProductFlagDataList(productFlagParcelables: List<ProductFlagParcelable>): List<ProductFlagData> {
        // Inside the inner ?.let, it refers to the flag's info message, not the flag, so
        // toInfoMessageData receives the message itself. A flag without infoMessage keeps null.
        return productFlagParcelables.map {
            // ProductFlagData is built with positional arguments, so flagType, messages,
            // displayMessages, infoMessage must follow the constructor's parameter order. If
            // messages and displayMessages share a type, swapping them here would still compile
            // and silently exchange the two.
            ProductFlagData(
                it.flagType,
                it.messages,
                it.displayMessages,
                it.infoMessage?.let { toInfoMessageData(it) }
            )
        }
    }

    /**
     * Copies infoType and messages unchanged. It is reached only for flags whose infoMessage is
     * non-null.
     */
    private fun toInfoMessageData(infoMessageParcelable: InfoMessageParcelable): InfoMessageData {
        return InfoMessageData(
            infoType = infoMessageParcelable.infoType,
            messages = infoMessageParcelable.messages
        )
    }

    /**
     * Reverse of toProductFlagDataList. It keeps list order and the null-preserving handling of
     * infoMessage.
     */
    private fun toProductFlagParcelables(productFlagDataList: List<ProductFlagData>): List<ProductFlagParcelable> {
        return productFlagDataList.map {
            // This is also positional, so the argument order must match ProductFlagParcelable's
            // constructor just as the forward direction must match ProductFlagData.
            ProductFlagParcelable(
                it.flagType,
                it.messages,
                it.displayMessages,
                it.infoMessage?.let { toInfoMessageParcelable(it) }
            )
        }
    }

    private fun toInfoMessageParcelable(infoMessageData: InfoMessageData): InfoMessageParcelable {
        return InfoMessageParcelable(
            infoType = infoMessageData.infoType,
            messages = infoMessageData.messages
        )
    }

    /**
     * SKU conversion has no optional parts: all six fields, including isAvailable and both prices,
     * are copied as given.
     */
    private fun toSkuData(skuParcelable: SkuParcelable): SkuData {
        return SkuData(
            id = skuParcelable.id,
            color = skuParcelable.color,
            size = skuParcelable.size,
            isAvailable = skuParcelable.isAvailable,
            price = skuParcelable.price,
            discountedPrice = skuParcelable.discountedPrice
        )
    }

    /**
     * Exact inverse of toSkuData over the same six fields, so a SKU field added on one side needs
     * adding in both helpers.
     */
    private fun toSkuParcelable(skuData: SkuData): SkuParcelable {
        return SkuParcelable(
            id = skuData.id,
            color = skuData.color,
            size = skuData.size,
            isAvailable = skuData.isAvailable,
            price = skuData.price,
            discountedPrice = skuData.discountedPrice
        )
    }

    /**
     * Per-unit (each*) and line totals (total*) are copied independently. Nothing here checks that
     * a total equals the unit price times the item's quantity.
     */
    private fun toPricesData(pricesParcelable: PricesParcelable): PricesData {
        return PricesData(
            eachDiscountedPrice = pricesParcelable.eachDiscountedPrice,
            eachRegularPrice = pricesParcelable.eachRegularPrice,
            totalDiscountedPrice = pricesParcelable.totalDiscountedPrice,
            totalRegularPrice = pricesParcelable.totalRegularPrice
        )
    }

    private fun toPricesParcelable(pricesData: PricesData): PricesParcelable {
        return PricesParcelable(
            eachDiscountedPrice = pricesData.eachDiscountedPrice,
            eachRegularPrice = pricesData.eachRegularPrice,
            totalDiscountedPrice = pricesData.totalDiscountedPrice,
            totalRegularPrice = pricesData.totalRegularPrice
        )
    }

    /**
     * The parcelable's list is named flags and the domain's adjustmentFlags. Each FlagParcelable
     * becomes a Flag with the same type, name, code and message, in the same order. Amount and the
     * plcc, associate, orderLevel, lineAndBrand and automatic values are copied without
     * interpretation.
     */
    fun toAdjustment(adjustmentParcelable: AdjustmentParcelable): Adjustment {
        return Adjustment(
            id = adjustmentParcelable.id,
            amount = adjustmentParcelable.amount,
            code = adjustmentParcelable.code,
            plcc = adjustmentParcelable.plcc,
            associate = adjustmentParcelable.associate,
            orderLevel = adjustmentParcelable.orderLevel,
            lineAndBrand = adjustmentParcelable.lineAndBrand,
            automatic = adjustmentParcelable.automatic,
            displayName = adjustmentParcelable.displayName,
            promotionDescription = adjustmentParcelable.promotionDescription,
            adjustmentFlags = adjustmentParcelable.flags.map {
                Flag(
                    type = it.type,
                    name = it.name,
                    code = it.code,
                    message = it.message
                )
            }
        )
    }

    /**
     * Public like toAdjustment, so adjustments can be converted apart from a cart item. An
     * adjustment with no flags gives an empty flags list, because map always returns a list.
     */
    fun toAdjustmentParcelable(adjustment: Adjustment): AdjustmentParcelable {
        return AdjustmentParcelable(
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
            flags = adjustment.adjustmentFlags.map {
                FlagParcelable(
                    type = it.type,
                    name = it.name,
                    code = it.code,
                    message = it.message
                )

            }
        )
    }

    /**
     * All six vendor fields, including the showSellerName value, are copied unchanged. The null
     * check for a missing seller block happens in the callers, not here.
     */
    private fun toThirdPartyDetailsData(thirdPartyDetailsParcelable: ThirdPartyDetailsParcelable): ThirdPartyDetails {
        return ThirdPartyDetails(
            vendorId = thirdPartyDetailsParcelable.vendorId,
            webVendorName = thirdPartyDetailsParcelable.webVendorName,
            showSellerName = thirdPartyDetailsParcelable.showSellerName,
            vendorStyleNumber = thirdPartyDetailsParcelable.vendorStyleNumber,
            vendorUpcCode = thirdPartyDetailsParcelable.vendorUpcCode,
            productTypeName = thirdPartyDetailsParcelable.productTypeName
        )
    }

    /**
     * Mirror of toThirdPartyDetailsData over the same six fields, called only when the domain item
     * has seller details.
     */
    private fun toThirdPartyDetailsParcelable(thirdPartyDetails: ThirdPartyDetails): ThirdPartyDetailsParcelable {
        return ThirdPartyDetailsParcelable(
            vendorId = thirdPartyDetails.vendorId,
            webVendorName = thirdPartyDetails.webVendorName,
            showSellerName = thirdPartyDetails.showSellerName,
            vendorStyleNumber = thirdPartyDetails.vendorStyleNumber,
            vendorUpcCode = thirdPartyDetails.vendorUpcCode,
            productTypeName = thirdPartyDetails.productTypeName
        )
    }

    /**
     * Builds each SkuSavingData inline, while the reverse direction uses toSkuSavingParcelable. A
     * new sku-saving field therefore has to be added here, in toItemSavingsData and in
     * toSkuSavingParcelable. Example: three skuSavings entries give three SkuSavingData in the
     * same order. totalSavingsOfSku and the other totals are copied, not summed from those
     * entries.
     */
    private fun toSavingsData(savingsParcelable: SavingsParcelable): SavingsData {
        return SavingsData(
            totalSavingsOfSku = savingsParcelable.totalSavingsOfSku,
            totalSavingsOfSingleSku = savingsParcelable.totalSavingsOfSingleSku,
            markdownSavings = savingsParcelable.markdownSavings,
            rewardSavings = savingsParcelable.rewardSavings,
            skuSavings = savingsParcelable.skuSavings.map {
                SkuSavingData(
                    code = it.code,
                    amount = it.amount,
                    displayName = it.displayName,
                    promotionDescription = it.promotionDescription
                )
            }
        )
    }

    /**
     * skuSavings is mapped without a null check, so a SavingsData always yields a list, possibly
     * empty. The whole object is skipped only when the item's savings is null.
     */
    private fun toSavingsParcelable(savingsData: SavingsData): SavingsParcelable {
        return SavingsParcelable(
            totalSavingsOfSku = savingsData.totalSavingsOfSku,
            totalSavingsOfSingleSku = savingsData.totalSavingsOfSingleSku,
            markdownSavings = savingsData.markdownSavings,
            rewardSavings = savingsData.rewardSavings,
            skuSavings = savingsData.skuSavings.map {
                toSkuSavingParcelable(it)
            }
        )
    }

    /**
     * Shared by toSavingsParcelable and toItemSavingsParcelable, so both savings shapes produce
     * identical SkuSavingParcelable entries from the same domain data.
     */
    private fun toSkuSavingParcelable(skuSavingData: SkuSavingData): SkuSavingParcelable {
        return SkuSavingParcelable(
            code = skuSavingData.code,
            amount = skuSavingData.amount,
            displayName = skuSavingData.displayName,
            promotionDescription = skuSavingData.promotionDescription
        )
    }

    /**
     * Uses the same sku-saving mapping as toSavingsData, written inline. totalItemSavings and
     * discountPriceSavings are copied rather than derived from skuSavings.
     */
    private fun toItemSavingsData(itemSavingsParcelable: ItemSavingsParcelable): ItemSavingsData {
        return ItemSavingsData(
            totalItemSavings = itemSavingsParcelable.totalItemSavings,
            discountPriceSavings = itemSavingsParcelable.discountPriceSavings,
            skuSavings = itemSavingsParcelable.skuSavings.map {
                SkuSavingData(
                    code = it.code,
                    amount = it.amount,
                    displayName = it.displayName,
                    promotionDescription = it.promotionDescription
                )
            }
        )
    }

    /**
     * Reverse of toItemSavingsData. It reuses toSkuSavingParcelable for each entry and keeps list
     * order, so an empty skuSavings gives an empty list.
     */
    private fun toItemSavingsParcelable(itemSavingsData: ItemSavingsData): ItemSavingsParcelable {
        return ItemSavingsParcelable(
            totalItemSavings = itemSavingsData.totalItemSavings,
            discountPriceSavings = itemSavingsData.discountPriceSavings,
            skuSavings = itemSavingsData.skuSavings.map {
                toSkuSavingParcelable(it)
            }
        )
    }
}
