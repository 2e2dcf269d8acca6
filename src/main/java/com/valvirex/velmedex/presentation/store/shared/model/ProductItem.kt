/*
 * Carries a product's SKU, bag flag, name, shipping node and brand code. writeToParcel flattens
 * these into a Parcel in a fixed field order, and Creator rebuilds the object by reading them back
 * in that same order.
 */
package com.valvirex.velmedex.presentation.store.shared.model

import android.os.Parcel
import android.os.Parcelable

data class ProductItem(
    val skuId: String,
    val fromBag : Boolean = false,
    val name: String? = null,
    val shippingNode: Int? = 0,
    val brandCode: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(skuId)
        parcel.writeInt(if (fromBag) 1 else 0)
        parcel.writeString(name)
        // A null shippingNode is written as a single 0, otherwise as 1 followed by the value
        if (shippingNode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(shippingNode)
        }
        parcel.writeString(brandCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ProductItem> {
        override fun createFromParcel(parcel: Parcel): ProductItem {
            // Reads the fields in exactly the order writeToParcel wrote them. A zero int before
            // the shipping node restores null, and a null skuId throws.
            return ProductItem(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ProductItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductItem> = Creator()
    }
}
