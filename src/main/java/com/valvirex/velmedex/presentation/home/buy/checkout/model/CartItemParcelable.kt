/*
 * Serializes a cart item and its nested parcelable parts into one Parcel in a fixed sequence, and
 * the nested Creator reads the same sequence back to rebuild it. Nested objects write themselves
 * inline through their own writeToParcel and are read back through each type's CREATOR, so every
 * part must consume exactly the bytes it wrote. A 0 or 1 int flag comes before the nullable double
 * and each nullable nested object, and the adjustment list is preceded by its size. Any change to
 * the write order has to be mirrored in createFromParcel, or every later field is misread.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable cart item model
 */
data class CartItemParcelable(
    val id: String,
    val product: ProductParcelable,
    val shipToNode: String?,
    val quantity: Int,
    val maxAllowedQuantity: Int,
    val isRestrictedItem: Boolean,
    val sku: SkuParcelable,
    val prices: PricesParcelable,
    @Deprecated("Deprecated")
    val totalPrice: Double,
    @Deprecated("Deprecated")
    val totalDiscountedPrice: Double?,
    val adjustments: List<AdjustmentParcelable>,
    val thirdPartyDetails: ThirdPartyDetailsParcelable?,
    val groupId: String?,
    val factoryWebViewUrl: String?,
    val savings: SavingsParcelable?,
    val itemSavings: ItemSavingsParcelable?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The product is non-nullable, so it is written inline with no presence flag, unlike the
        // optional nested objects further down.
        product.writeToParcel(dest, flags)
        dest.writeString(shipToNode)
        dest.writeInt(quantity)
        dest.writeInt(maxAllowedQuantity)
        dest.writeInt(if (isRestrictedItem) 1 else 0)
        sku.writeToParcel(dest, flags)
        prices.writeToParcel(dest, flags)
        dest.writeDouble(totalPrice)
        // A plain double cannot express null, so a flag comes first: null writes only 0, while
        // 12.5 writes 1 followed by 12.5.
        if (totalDiscountedPrice == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(totalDiscountedPrice)
        }
        // The count lets the reader know how many entries follow: two adjustments write 2 and then
        // both entries, and an empty list writes just 0.
        dest.writeInt(adjustments.size)
        adjustments.forEach { it.writeToParcel(dest, flags) }
        // This follows the same flag pattern as totalDiscountedPrice, here guarding a nested
        // object instead of a double.
        if (thirdPartyDetails == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            thirdPartyDetails.writeToParcel(dest, flags)
        }
        dest.writeString(groupId)
        dest.writeString(factoryWebViewUrl)
        if (savings == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            savings.writeToParcel(dest, flags)
        }
        if (itemSavings == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            itemSavings.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<CartItemParcelable> {
        override fun createFromParcel(parcel: Parcel): CartItemParcelable {
            // The id is asserted non-null, so a parcel carrying a null id throws here.
            val id = parcel.readString()!!
            val product = ProductParcelable.CREATOR.createFromParcel(parcel)
            val shipToNode = parcel.readString()
            val quantity = parcel.readInt()
            val maxAllowedQuantity = parcel.readInt()
            val isRestrictedItem = parcel.readInt() != 0
            val sku = SkuParcelable.CREATOR.createFromParcel(parcel)
            val prices = PricesParcelable.CREATOR.createFromParcel(parcel)
            val totalPrice = parcel.readDouble()
            // Only a flag of 0 means null, so any non-zero flag leads to reading a double.
            val totalDiscountedPrice = if (parcel.readInt() == 0) null else parcel.readDouble()
            val adjCount = parcel.readInt()
            // The list is presized to the count read just before, and repeat then reads exactly
            // that many entries.
            val adjustments = ArrayList<AdjustmentParcelable>(adjCount)
            repeat(adjCount) { adjustments.add(AdjustmentParcelable.CREATOR.createFromParcel(parcel)) }
            val thirdPartyDetails = if (parcel.readInt() == 0) null else ThirdPartyDetailsParcelable.CREATOR.createFromParcel(parcel)
            val groupId = parcel.readString()
            val factoryWebViewUrl = parcel.readString()
            val savings = if (parcel.readInt() == 0) null else SavingsParcelable.CREATOR.createFromParcel(parcel)
            val itemSavings = if (parcel.readInt() == 0) null else ItemSavingsParcelable.CREATOR.createFromParcel(parcel)
            return CartItemParcelable(
                id = id,
                product = product,
                shipToNode = shipToNode,
                quantity = quantity,
                maxAllowedQuantity = maxAllowedQuantity,
                isRestrictedItem = isRestrictedItem,
                sku = sku,
                prices = prices,
                totalPrice = totalPrice,
                totalDiscountedPrice = totalDiscountedPrice,
                adjustments = adjustments,
                thirdPartyDetails = thirdPartyDetails,
                groupId = groupId,
                factoryWebViewUrl = factoryWebViewUrl,
                savings = savings,
                itemSavings = itemSavings
            )
        }

        override fun newArray(size: Int): Array<CartItemParcelable?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartItemParcelable> = Creator()
    }
}
