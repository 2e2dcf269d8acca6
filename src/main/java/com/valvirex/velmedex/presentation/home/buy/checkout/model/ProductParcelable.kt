/*
 * Writes and reads a cart item's product by hand, with its brand, image resources and product
 * flags written inline in the same parcel. The CREATOR reads the values back strictly in write
 * order, and it calls the nested types' creators at the same points where writeToParcel wrote
 * them. Nullable doubles carry a 0 or 1 presence int, and the flag list carries a count.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.valvirex.velmedex.presentation.home.buy.bag.model.BrandParcelable

/**
 * The product of a cart item, written inline by CartItemParcelable. The flag is named
 * isDralatixEligible here and dralatixEligible in the domain model.
 */
data class ProductParcelable(
    val id: String,
    val name: String,
    val price: Double,
    val discountedPrice: Double?,
    val salePrice: Double?,
    val brand: BrandParcelable,
    val imageResources: ImageResourcesParcelable,
    val isGiftCard: Boolean,
    val productFlags: List<ProductFlagParcelable>?,
    val styleId: String?,
    val isDralatixEligible: Boolean
) : Parcelable {

    /** Order must match createFromParcel; nullable values get a presence flag first. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeDouble(price)
        // The order is discountedPrice, then salePrice: (null, 19.99) writes 0, then 1, 19.99.
        listOf(discountedPrice, salePrice).forEach { value ->
            if (value == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeDouble(value)
            }
        }
        // Nested objects are written inline, not through writeParcelable, so no class name goes
        // into the parcel and the reader calls their creators directly.
        brand.writeToParcel(dest, flags)
        imageResources.writeToParcel(dest, flags)
        dest.writeInt(if (isGiftCard) 1 else 0)
        // An empty list writes 0 and no flags, and it reads back as an empty list, not null.
        if (productFlags == null) dest.writeInt(-1) else {
            dest.writeInt(productFlags.size)
            productFlags.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(styleId)
        dest.writeInt(if (isDralatixEligible) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductParcelable> {
            // readString()!! throws if id or name reads as null; both are non-null in the
            // constructor, so this only happens when the parcel is read out of step.
            override fun createFromParcel(parcel: Parcel) = ProductParcelable(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                BrandParcelable.createFromParcel(parcel),
                ImageResourcesParcelable.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                // A count of -1 stands for a null list, so null and empty stay apart.
                parcel.readInt().let { count ->
                    if (count < 0) null else (0 until count).map { ProductFlagParcelable.CREATOR.createFromParcel(parcel) }
                },
                parcel.readString(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<ProductParcelable?> = arrayOfNulls(size)
        }
    }
}
